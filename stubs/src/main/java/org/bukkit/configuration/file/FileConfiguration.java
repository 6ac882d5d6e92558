// Stand-in for the Bukkit 1.8 API, not the real one: only what the plugin calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** YAML values under dotted paths; a path missing from the file is read from the defaults. */
public class FileConfiguration {
	private final Map<String, Object> values;
	private final Map<String, Object> defaults;
	private boolean copyDefaults;

	public FileConfiguration(File file, URL defaults) {
		try {
			values = load(file.exists() ? new FileInputStream(file) : null);
			this.defaults = load(defaults != null ? defaults.openStream() : null);
		} catch (IOException e) { throw new UncheckedIOException(e); }
	}

	private static Map<String, Object> load(InputStream in) throws IOException {
		if (in == null) return new LinkedHashMap<>();
		try (InputStream stream = in) {
			Map<String, Object> map = new Yaml().load(stream);
			return map != null ? map : new LinkedHashMap<>();
		}
	}

	public FileConfiguration options() { return this; }

	/** Whether save writes the defaults too. */
	public FileConfiguration copyDefaults(boolean copy) {
		copyDefaults = copy;
		return this;
	}

	public String getString(String path) {
		Object value = get(path);
		return value != null ? value.toString() : null;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List) for (Object line : (List<?>) value) list.add(String.valueOf(line));
		return list;
	}

	/**
	 * A value in the file that is not a boolean reads as false here, whereas Bukkit falls back to
	 * the default's boolean.
	 */
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

	private Object get(String path) {
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}

	private static Object find(Object node, String path) {
		for (String key : path.split("\\.")) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
		return node;
	}

	public void save(File file) {
		if (copyDefaults) merge(defaults, values);
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(values, out);
		} catch (IOException e) { throw new UncheckedIOException(e); }
	}

	@SuppressWarnings("unchecked")
	private static void merge(Map<String, Object> from, Map<String, Object> to) {
		for (Map.Entry<String, Object> entry : from.entrySet()) {
			Object present = to.putIfAbsent(entry.getKey(), entry.getValue());
			if (present instanceof Map && entry.getValue() instanceof Map) merge((Map<String, Object>) entry.getValue(), (Map<String, Object>) present);
		}
	}
}
