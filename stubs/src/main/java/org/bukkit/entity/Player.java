// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {

	String getName();

	void sendMessage(String[] messages);

	boolean hasPermission(String permission);

}
