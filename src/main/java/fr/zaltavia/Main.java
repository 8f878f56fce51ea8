package fr.zaltavia;

import fr.zaltavia.commands.MessageCommand;
import fr.zaltavia.listener.ListenerManager;
import fr.zaltavia.player.PlayerInfo;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	private static Main _instance;
	
	@Override
	public void onEnable() {
		
		_instance = this;
		
		new ListenerManager(this).registerListeners();
		
		// Writes the default config only if none exists, then rereads it from disk before the
		// players list is read.
		this.saveDefaultConfig();
		this.reloadConfig();
		
		List<?> players = this.getConfig().getList("players");
		
		// getList returns null when the key is missing, and then no player is loaded. A listed
		// name whose player isn't connected is not tracked.
		if(players != null) {
			for(int i = 0; i < players.size(); i++) {
				Player player = Bukkit.getPlayer((String) players.get(i));
				if(player != null) {
					PlayerInfo.get_instance().addPlayer(player);
				}
			}
		}
		getCommand("message").setExecutor(new MessageCommand(this.getConfig()));
	}
	
	
	
	@Override
	public void onDisable() {
		
	}
	
	public static Main get_instance() {
		return _instance;
	}
	
}
