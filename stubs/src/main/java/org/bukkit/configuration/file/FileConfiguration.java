// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A YAML file's values, read by dotted paths into nested sections.
 */
public class FileConfiguration {

	private Map<String, Object> values;

	public FileConfiguration(File file) {
		try(Reader reader = Files.newBufferedReader(file.toPath())) {
			this.values = new Yaml().load(reader);
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void save(File file) {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer writer = Files.newBufferedWriter(file.toPath())) {
			new Yaml(options).dump(this.values, writer);
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private Object get(String path) {
		Object value = this.values;
		for(String key : path.split("\\.")) {
			if(!(value instanceof Map)) {
				return null;
			}
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}

	public void set(String path, Object value) {
		// A dotted path is stored here as one top-level key, unlike Bukkit, whose set creates a
		// nested section for each part of the path.
		this.values.put(path, value);
	}

	public String getString(String path) {
		Object value = this.get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(this.get(path));
	}

	public List<?> getList(String path) {
		Object value = this.get(path);
		return value instanceof List ? (List<?>) value : null;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		List<?> values = this.getList(path);
		if(values != null) {
			for(Object value : values) {
				list.add(String.valueOf(value));
			}
		}
		return list;
	}

}
