/*
 * Holds two FIFO queues of pending work, child nodes and message nodes, plus the root of a tree of
 * tracking nodes. processEvent passes the XML and this queue to a new VastProcessor built on the
 * root and returns its boolean result. Nodes come in through addChild and addMessage and leave
 * through pollChild and pollMessage, each of which returns null once its queue is empty. Each node
 * links to its parent, and mergeAncestors copies the tracking URLs of the whole chain above a node
 * into that node.
 */
package com.garleno.sdk.vast;

import com.garleno.sdk.core.VastProcessor;
import com.garleno.sdk.vast.media.ResolvedMedia;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class TaskQueue {
    /**
     * Stores the child and message nodes that still need processing across the tracking tree.
     */
    private Queue<ChildNode> childQueue = new LinkedList<>();
    private Queue<MessageNode> messageQueue = new LinkedList<>();
    private TrackingNode root;

    TaskQueue(final TrackingNode root) {
        this.root = root;
    }


    ChildNode pollChild() {
        return childQueue.poll();
    }

    public void addChild( final ChildNode childNode) {
        childQueue.add(childNode);
    }

    public void addMessage(final MessageNode messageNode) {
        messageQueue.add(messageNode);
    }

    boolean processEvent(final String vastXml) {
        return new VastProcessor(root).process(vastXml, this);

    }

    MessageNode pollMessage() {
        return messageQueue.poll();
    }


    /**
     * True only when both queues are empty; one pending message alone keeps it false.
     */
    boolean isEmpty() {
        return childQueue.size() == 0 && messageQueue.size() == 0;
    }

    public static abstract class TrackingNode {

        private final TrackingEventMap trackingMap = new TrackingEventMap();

        private TrackingNode parent = null;

        TrackingNode getParent() {
            return parent;
        }

        /**
         * Converts the other node's string-keyed map to event keys, which skips names that match
         * no TrackingEvent, then appends each list here.
         */
        private void mergeFrom(final TrackingNode otherNode) {
            final HashMap<TrackingEvent, List<String>> parentsMap = otherNode.getTrackingMap().toEventMap();

            for (final Map.Entry<TrackingEvent, List<String>> entry : parentsMap.entrySet()) {
                addTracking(entry.getKey(), entry.getValue());
            }
        }

        /**
         * A null list is ignored. An existing list for the event is extended in place; otherwise a
         * new list copying the URLs is stored, so later changes to the caller's list do not leak
         * in.
         */
        public void addTracking(final TrackingEvent event, final List<String> urls) {
            if (urls != null) {
                final List<String> list = trackingMap.getUrls(event);
                if (list != null) {
                    list.addAll(urls);
                } else {
                    trackingMap.putUrls(event, new ArrayList<String>() {{
                        addAll(urls);
                    }});
                }
            }
        }

        public void setParent(TrackingNode adParent) {
            this.parent = adParent;
        }

        public void addAllTracking(Map<TrackingEvent, List<String>> map) {
            for (Map.Entry<TrackingEvent, List<String>> entry :
                    map.entrySet()) {
                addTracking(entry.getKey(), entry.getValue());
            }
        }

        TrackingEventMap getTrackingMap() {
            return trackingMap;
        }

        /**
         * Counts this node plus each ancestor: a root with no parent gives 1, and a node whose
         * parent is the root gives 2. The parent chain must end in null or the loop never returns.
         */
        int depth() {
            int i = 1;
            TrackingNode currentNode = this;
            while (currentNode.getParent() != null) {
                currentNode = currentNode.getParent();
                i++;
            }

            return i;
        }

        // Merges the tracking urls of every ancestor into this node
        void mergeAncestors() {
            // Walks from the nearest parent up to the root, so a parent's URLs are appended before
            // the grandparent's; calling it twice appends the same URLs again.
            TrackingNode ancestor = this.getParent();
            while (ancestor != null) {
                this.mergeFrom(ancestor);
                ancestor = ancestor.getParent();
            }
        }
    }

    public static class ChildNode extends TrackingNode implements Serializable {

        private String url;
        private int offset;
        /**
         * Starts as an empty list that addTrackers appends to; passing null to addTrackers throws.
         */
        private List<ResolvedMedia> trackers = new LinkedList<>();

        String getUrl() {
            return url;
        }

        public void addTrackers(final List<ResolvedMedia> trackers) {
            this.trackers.addAll(trackers);
        }

        public void setUrl(String parentUrl) {
            this.url = parentUrl;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public int getOffset() {
            return offset;
        }

        List<ResolvedMedia> getTrackers() {
            return trackers;
        }

        boolean hasTrackers() {
            return trackers != null;
        }

    }

    public static class MessageNode extends TrackingNode implements Serializable {
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }


    }

}
