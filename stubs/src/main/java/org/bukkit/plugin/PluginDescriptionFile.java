// Stand-in for the Bukkit 1.8 API, not the real one: only what the plugin calls.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** plugin.yml as read from the plugin jar. */
public class PluginDescriptionFile {
	public final Map<String, Object> yml;

	public PluginDescriptionFile(InputStream in) { yml = new Yaml().load(in); }

	public String getVersion() { return String.valueOf(yml.get("version")); }
}
