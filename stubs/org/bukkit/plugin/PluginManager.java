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
    private final List<Object[]> handlers = new ArrayList<>();
    /**
     * The plugin argument is ignored.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods())
            if (method.isAnnotationPresent(EventHandler.class)) handlers.add(new Object[] {listener, method});
    }
    /**
     * Calls every matching handler in registration order, even for a disabled plugin; Bukkit
     * orders handlers by priority and unregisters a plugin's handlers when it is disabled.
     */
    public void callEvent(Event event) {
        for (Object[] handler : handlers) {
            Method method = (Method) handler[1];
            if (!method.getParameterTypes()[0].isInstance(event)) continue;
            try { method.invoke(handler[0], event); }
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
