// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

	private File configFile;
	private Map<String, PluginCommand> commands;
	private FileConfiguration config;

	/**
	 * Called by the server before onEnable, with the data folder and plugin.yml's commands.
	 */
	public void init(File dataFolder, Map<String, PluginCommand> commands) {
		this.configFile = new File(dataFolder, "config.yml");
		this.commands = commands;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public void saveDefaultConfig() {
		if(this.configFile.exists()) {
			return;
		}
		this.configFile.getParentFile().mkdirs();
		try(InputStream in = this.getClass().getClassLoader().getResourceAsStream("config.yml")) {
			Files.copy(in, this.configFile.toPath());
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void reloadConfig() {
		// No defaults from the jar's config.yml are attached here, unlike Bukkit, whose
		// reloadConfig sets them as the configuration's defaults.
		this.config = new FileConfiguration(this.configFile);
	}

	public FileConfiguration getConfig() {
		if(this.config == null) {
			this.reloadConfig();
		}
		return this.config;
	}

	public void saveConfig() {
		this.getConfig().save(this.configFile);
	}

	public PluginCommand getCommand(String name) {
		return this.commands.get(name);
	}

}
