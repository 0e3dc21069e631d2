// Bukkit stand-in.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final List<Method> handlers = new ArrayList<>();
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                listeners.add(listener);
                handlers.add(method);
            }
        }
    }
    public void callEvent(Event event) {
        for (int i = 0; i < handlers.size(); i++) {
            if (!handlers.get(i).getParameterTypes()[0].isInstance(event)) continue;
            try { handlers.get(i).invoke(listeners.get(i), event); }
            catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
        }
    }
    public JavaPlugin loadPlugin(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        Map<String, String> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main")).newInstance();
        plugin.init(new File(file.getAbsoluteFile().getParent(), description.get("name")));
        plugins.add(plugin);
        return plugin;
    }
    public void enablePlugin(JavaPlugin plugin) { plugin.setEnabled(true); }
    public void disablePlugins() { plugins.forEach(plugin -> plugin.setEnabled(false)); }
}
