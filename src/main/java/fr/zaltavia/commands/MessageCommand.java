/*
 * Handles the message command: the first argument names the target and the remaining arguments
 * form the text, which MessageObj delivers to both players. When permissions.actived is true, the
 * sender needs permissions.send and the target needs permissions.receive, and PlayerData.hasPerm
 * reports each refusal. Every reply text comes from the FileConfiguration passed in at
 * construction, with & turned into §.
 */
package fr.zaltavia.commands;

import fr.zaltavia.message.MessageObj;
import fr.zaltavia.player.PlayerData;
import fr.zaltavia.player.PlayerInfo;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class MessageCommand implements CommandExecutor {

	private FileConfiguration config;
	
	public MessageCommand(FileConfiguration config) {
		this.config = config;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(!(sender instanceof Player)) {
			sender.sendMessage("Only players can send private messages.");
			return true;
		}
		
		// getPlayer adds the sender to PlayerInfo when not yet tracked, then returns that entry.
		PlayerData senderData = PlayerInfo.get_instance().getPlayer((Player) sender);
		
		// When permissions.actived is false, any player may use the command. hasPerm sends the
		// configured refusal itself, so returning true only ends the command.
		if(this.config.getBoolean("permissions.actived")) {
			if(!senderData.hasPerm(this.config.getString("permissions.send"), this.config.getString("messages.not-permission-sender"), true)) {
				return true;
			}
		}
		
		
		// For example, "/message Steve hello there" gives args ["Steve", "hello", "there"]. A
		// single argument, or none, falls through to the help branch.
		if(args.length >= 2) {
		
			PlayerData targetData;
			
			if(this.config.getBoolean("permissions.actived")) {
			
				if(!senderData.hasPerm(this.config.getString("permissions.send"), this.config.getString("messages.not-permission-sender"), true)) {
					return true;
				}
				
				// Bukkit.getPlayer resolves the typed name to an online player. hasPlayer is
				// checked first because getPlayer would add an untracked player instead of
				// failing.
				if(PlayerInfo.get_instance().hasPlayer(Bukkit.getPlayer(args[0]))) {
					
					targetData = PlayerInfo.get_instance().getPlayer(Bukkit.getPlayer(args[0]));
				
				} else {
					// {target} is filled with the name exactly as typed, since no player was
					// resolved.
					senderData.message(this.config.getString("messages.player-not-found").replace("{target}", args[0]).replace("&", "§"));
					return true;
				}
				
				if(!targetData.hasPerm(this.config.getString("permissions.receive"), this.config.getString("messages.not-permission-receiver"), true)) {
					return true;
				}
				
			} else {
				
				if(PlayerInfo.get_instance().hasPlayer(Bukkit.getPlayer(args[0]))) {
					
					targetData = PlayerInfo.get_instance().getPlayer(Bukkit.getPlayer(args[0]));
				
				} else {
					senderData.message(this.config.getString("messages.player-not-found").replace("{target}", args[0]).replace("&", "§"));
					return true;
				}
				
			}
			
			// MessageObj skips args[0], the target name, when it builds the text.
			MessageObj messageObj = new MessageObj(senderData, targetData, args);
			messageObj.send();
		
		} else {
			
			// The help lines go out as one array through message(String[]), which does not write
			// them to the log.
			List<?> help = this.config.getList("messages.help");
			
			String[] message = new String[help.size()];
			
			for(int i = 0; i < help.size(); i++) {
				
				message[i] = (String) help.get(i);
				message[i] = message[i].replace("&", "§");
				
			}
			
			senderData.message(message);
			
			
		}
		
		return true;
	}

}
