/*
 * On each join, adds the player to PlayerInfo and appends the name to the config's players list.
 * It then saves the config so Main can reload the list on the next enable.
 */
package fr.zaltavia.listener.player;

import fr.zaltavia.Main;
import fr.zaltavia.player.PlayerInfo;

import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {

	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent event) {
		
		PlayerInfo.get_instance().addPlayer(event.getPlayer());
		
		List<String> list = Main.get_instance().getConfig().getStringList("players");
		
		list.add(event.getPlayer().getName());
		
		// The edited list is written back under players before the save writes the file to disk.
		Main.get_instance().getConfig().set("players", list);
		Main.get_instance().saveConfig();

		
	}
	
}
