/*
 * Map of tracking URLs keyed by event name strings, with helpers that take TrackingEvent constants
 * and translate them to those names.
 */
package com.garleno.sdk.vast;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class TrackingEventMap extends HashMap<String, List<String>> implements Serializable {
    HashMap<TrackingEvent, List<String>> toEventMap() {
        return TrackingEvent.mapByEvent(this);
    }

    /**
     * Returns null when no list is stored for the event.
     */
    public List<String> getUrls(final TrackingEvent event) {
        return get(event.getEventName());
    }

    void putUrls(final TrackingEvent event, final List<String> urls){
        put(event.getEventName(), urls);
    }
}
