/* Stand-in for the Brightcove Player SDK (not served by any registry): only the members the app calls. */
package com.brightcove.player.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Delivers player events to the listeners registered for their type, in order, on the caller's thread. */
public class EventEmitter {
    private final Map<String, List<EventListener>> listeners = new HashMap<>();

    public int on(String type, EventListener listener) {
        List<EventListener> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        list.add(listener);
        return list.size() - 1;
    }

    public void emit(String type) {
        emit(type, null);
    }

    public void emit(String type, Map<String, Object> properties) {
        List<EventListener> list = listeners.get(type);
        if (list == null) return;
        Event event = new Event(type, properties);
        for (EventListener listener : new ArrayList<>(list)) {
            listener.processEvent(event);
        }
    }
}
