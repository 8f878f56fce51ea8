// Stand-in for the Bukkit API: only what the plug-in calls.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {

	private record Handler(Listener listener, Method method) {
	}

	private final List<Handler> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		for(Method method : listener.getClass().getMethods()) {
			if(method.isAnnotationPresent(EventHandler.class)) {
				this.handlers.add(new Handler(listener, method));
			}
		}
	}

	/**
	 * Handler exceptions reach the caller here, wrapped; Bukkit logs them instead.
	 */
	public void callEvent(Object event) throws ReflectiveOperationException {
		for(Handler handler : this.handlers) {
			if(handler.method.getParameterTypes()[0].isInstance(event)) {
				handler.method.invoke(handler.listener, event);
			}
		}
	}

}
