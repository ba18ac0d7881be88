/* Stand-in for the Brightcove Player SDK (not served by any registry): only the members the app calls. */
package com.brightcove.player.event;

import java.util.HashMap;
import java.util.Map;

/** A player event: a type and its properties. */
public class Event {
    private final String type;
    public final Map<String, Object> properties;

    public Event(String type, Map<String, Object> properties) {
        this.type = type;
        this.properties = properties == null ? new HashMap<String, Object>() : properties;
    }

    public String getType() {
        return type;
    }

    public int getIntegerProperty(String name) {
        Object value = properties.get(name);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }
}
