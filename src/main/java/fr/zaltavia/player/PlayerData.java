/*
 * Wraps a Player to send messages, check permissions and append sent lines to the config's log
 * list.
 */
package fr.zaltavia.player;

import fr.zaltavia.Main;

import java.util.List;

import org.bukkit.entity.Player;

public class PlayerData {

	public Player player;
		
	public PlayerData(Player player) {
		this.player = player;
	}
	
	/**
	 * Single-string messages are also logged; the array overload is not.
	 */
	public void message(String message) {
		this.player.sendMessage(message);
		this.log(this, message);
	}
	
	public void message(String[] message) {
		this.player.sendMessage(message);
	}
	
	public boolean hasPerm(String permission, String errorMessage, boolean sendError) {
		
		if(this.player.hasPermission(permission)) {
			return true;
		}
		
		if(sendError) {
			// & is converted before {permission} is inserted, so the permission name is left
			// untouched.
			this.message(errorMessage.replace("&", "§").replace("{permission}", permission));
		} 
		
		return false;
		
	}
	
	/**
	 * Adds "name | message" for the given player and saves the whole config on each call.
	 */
	public void log(PlayerData receiver, String message) {
		
		List<String> log = Main.get_instance().getConfig().getStringList("log");
		
		log.add(receiver.player.getName() + " | " + message);
		
		Main.get_instance().getConfig().set("log", log);
		Main.get_instance().saveConfig();
		
	}
	

	
}
