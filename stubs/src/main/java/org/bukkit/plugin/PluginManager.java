// Stand-in for the Bukkit server API, not the real one: only what the LuckyBlock plug-ins call.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map.Entry;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final List<Entry<Listener, Method>> handlers = new ArrayList<Entry<Listener, Method>>();

	/** Registers each @EventHandler method of the listener that takes one event. */
	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods())
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1)
				handlers.add(new SimpleEntry<Listener, Method>(listener, method));
	}

	/** Hands the event to each registered handler that takes its type. */
	public void callEvent(Object event) throws ReflectiveOperationException {
		for (Entry<Listener, Method> handler : handlers)
			if (handler.getValue().getParameterTypes()[0].isInstance(event))
				handler.getValue().invoke(handler.getKey(), event);
	}
}
