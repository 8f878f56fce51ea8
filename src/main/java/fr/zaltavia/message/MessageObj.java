/*
 * Builds the private message text from the command arguments and sends the messages.for line to
 * the receiver and the messages.by line to the sender.
 */
package fr.zaltavia.message;

import fr.zaltavia.Main;
import fr.zaltavia.player.PlayerData;

import org.bukkit.configuration.file.FileConfiguration;

public class MessageObj {

	public PlayerData sender;
	public PlayerData receiver;
	public String[] messageTable;
	
	public MessageObj(PlayerData sender, PlayerData receiver, String[] messageTable) {
		this.sender = sender;
		this.receiver = receiver;
		this.messageTable = messageTable;
	}
	
	public void send() {
		
		FileConfiguration config = Main.get_instance().getConfig();
		
		String receiverMessage = config.getString("messages.for");
		String senderMessage = config.getString("messages.by");
		
		String message = "";
		
		// Starting at 1 skips the target name: ["Steve", "hi", "all"] gives "hi all " with a
		// trailing space.
		for(int i = 1; i < messageTable.length; i++) {
			message += messageTable[i] + " ";
		}
		
		// & becomes § before {message} is inserted, so any & the player typed stays as written.
		receiver.message(receiverMessage.replace("{player}", sender.player.getName())
				.replace("&", "§")
				.replace("{message}", message));
		
		sender.message(senderMessage.replace("{target}", receiver.player.getName())
				.replace("&", "§")
				.replace("{message}", message));
		
		
	}
	
}
