/*
 * On each quit, drops the player from PlayerInfo and removes the name from the config's players
 * list. It then saves the config so the name is not reloaded on the next enable.
 */
package fr.zaltavia.listener.player;

import fr.zaltavia.Main;
import fr.zaltavia.player.PlayerInfo;

import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuit implements Listener {

	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event) {
		PlayerInfo.get_instance().removePlayer(event.getPlayer());
		
		List<String> list = Main.get_instance().getConfig().getStringList("players");
		
		// List.remove(Object) drops only the first entry equal to the name.
		list.remove(event.getPlayer().getName());
		
		Main.get_instance().getConfig().set("players", list);
		Main.get_instance().saveConfig();

		
	}	
	
}
