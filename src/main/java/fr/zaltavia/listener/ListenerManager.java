/*
 * Registers the join and quit listeners under the given plugin. Those listeners keep PlayerInfo
 * and the config's players list in step with who is connected.
 */
package fr.zaltavia.listener;

import fr.zaltavia.listener.player.PlayerJoin;
import fr.zaltavia.listener.player.PlayerQuit;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class ListenerManager {

	private Plugin plugin;
	private PluginManager pluginManager;

	public ListenerManager(Plugin plugin) {
		this.plugin = plugin;
		this.pluginManager = Bukkit.getPluginManager();
	}
	
	public void registerListeners() {
		pluginManager.registerEvents(new PlayerJoin(), this.plugin);
		pluginManager.registerEvents(new PlayerQuit(), this.plugin);
	}
	
}
