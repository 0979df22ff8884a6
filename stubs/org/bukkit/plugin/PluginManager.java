// Stand-in for the Bukkit server API: loads the plug-in and hands events to the listeners' @EventHandler methods.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Server server;
    private final File pluginsFolder;
    private final List<Listener> listeners = new ArrayList<Listener>();
    private final List<Method> handlers = new ArrayList<Method>();

    public PluginManager(Server server, File pluginsFolder) {
        this.server = server;
        this.pluginsFolder = pluginsFolder;
    }

    /** Creates the plug-in that plugin.yml on the classpath names, and enables it. */
    public JavaPlugin loadPlugin() {
        // Reads one plugin.yml from the classpath, not plugin jars in the plugins folder as Bukkit
        // does.
        PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
        try {
            JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getConstructor().newInstance();
            plugin.init(server, description, new File(pluginsFolder, description.getName()));
            plugin.setEnabled(true);
            return plugin;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void disablePlugin(JavaPlugin plugin) {
        // Handlers stay registered and keep getting events here; Bukkit unregisters a disabled
        // plug-in's listeners.
        plugin.setEnabled(false);
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                listeners.add(listener);
                handlers.add(method);
            }
        }
    }

    /** Hands the event to each handler that takes it, by priority, then in the order registered. */
    public void callEvent(Object event) {
        for (EventPriority priority : EventPriority.values()) {
            for (int i = 0; i < handlers.size(); i++) {
                Method handler = handlers.get(i);
                if (handler.getAnnotation(EventHandler.class).priority() == priority
                        && handler.getParameterTypes()[0].isInstance(event)) {
                    try {
                        handler.invoke(listeners.get(i), event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
