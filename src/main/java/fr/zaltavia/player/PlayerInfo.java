package fr.zaltavia.player;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class PlayerInfo {
	
	/*
	 * La classe PlayerInfo regroupe les joueurs du serveur.
	 * 
	 * Un joueur se rattache à un objet PlayerData contenant toutes les informations obtenus via l'objet Player de Spigot.
	 * chaque création ou suppression d'un joueur se fait via la méthode addPlayer(Player) et removePlayer(Player).
	 * 
	 */
	
	private static PlayerInfo _instance = null;
	
	/**
	 * Created on the first call, with no locking.
	 */
	public static PlayerInfo get_instance() {

		if(_instance == null) {
			_instance = new PlayerInfo();
		}
		return _instance;
		
	}
	
	private List<PlayerData> playerData = new ArrayList<>();
	
	public void addPlayer(Player player) {
		
		// Keeps at most one entry per Player object.
		if(this.hasPlayer(player)) {
			return;
		}
		
		playerData.add(new PlayerData(player));
		
	}
	
	public void removePlayer(Player player) {
		
		if(!this.hasPlayer(player)) {
			return;
		}
		
		for(int i = 0; i < playerData.size(); i++) {
			// Entries are matched by reference to the Player object, not by name.
			if(playerData.get(i).player == player) {
				playerData.remove(i);
			}
		}
		
	}
	
	public PlayerData getPlayer(Player player) {
		
		// An unknown player is added here, and the recursive call then finds the new entry.
		if(!this.hasPlayer(player)) {
			this.addPlayer(player);
			return this.getPlayer(player);
		}
		
		for(int i = 0; i < playerData.size(); i++) {
			if(playerData.get(i).player == player) {
				return playerData.get(i);
			}
		}
		
		return null;
	}
	
	public boolean hasPlayer(Player player) {
		
		for(int i = 0; i < playerData.size(); i++) {
			if(playerData.get(i).player == player) {
				return true;
			}
		}
		
		return false;
	}
	
}
