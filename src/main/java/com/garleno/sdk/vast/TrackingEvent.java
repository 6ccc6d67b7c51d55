/*
 * Lists the tracking events with the exact names used as keys in tracking URL maps, and converts
 * those names back to constants.
 */
package com.garleno.sdk.vast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum TrackingEvent {
    Start("start"),
    FirstQuartile("firstQuartile"),
    MidPoint("midpoint"),
    ThirdQuartile("thirdQuartile"),
    Complete("complete"),
    CreativeView("creativeView"),
    Mute("mute"),
    UnMute("unmute"),
    Resume("resume"),
    Pause("pause"),
    Close("close"),
    Click("click"),
    Skip("skip"),
    Impression("impression"),
    /**
     * Unlike the others, this name starts with a capital letter, and matching in fromName is
     * case-sensitive.
     */
    ClickThrough("ClickThrough"),
    Error("error");

    public String getEventName() {
        return eventName;
    }

    private String eventName;

    TrackingEvent(final String eventName) {
        this.eventName = eventName;
    }

    /**
     * Does a linear search over the constants and returns null for an unknown or null name rather
     * than throwing.
     */
    public static TrackingEvent fromName(final String name) {
        for (final TrackingEvent event : TrackingEvent.values()) {
            if (event.getEventName().equals(name)) {
                return event;
            }
        }

        return null;
    }

    /**
     * Keeps only entries whose key matches an event, so {"start": a, "foo": b} becomes {Start: a};
     * the lists are stored as the same objects, not copies.
     */
    public static HashMap<TrackingEvent, List<String>> mapByEvent(final Map<String, List<String>> urlMap) {
        HashMap<TrackingEvent, List<String>> trackingMap = new HashMap<>();
        for (final Map.Entry<String, List<String>> entry : urlMap.entrySet()) {
            final TrackingEvent eventEnum = TrackingEvent.fromName(entry.getKey());
            if (eventEnum != null) {
                trackingMap.put(eventEnum, entry.getValue());
            }
        }
        return trackingMap;
    }
}
