/*
 * Turns one VAST XML string into queue entries. process refuses any text containing a DOCTYPE,
 * parses the rest with the platform DOM parser and walks every Ad element. An InLine ad becomes a
 * ChildNode with its tracking URLs, duration and media files, and a Wrapper becomes a MessageNode
 * carrying the next tag URI. Each node is linked to the shared root before its URLs are added, and
 * the nodes enter the queue in document order.
 */
package com.garleno.sdk.core;

import com.garleno.sdk.vast.TaskQueue;
import com.garleno.sdk.vast.TrackingEvent;
import com.garleno.sdk.vast.media.ResolvedMedia;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Parses one VAST document into the queue: every InLine ad becomes a ChildNode, every Wrapper a
 * MessageNode whose message is its VASTAdTagURI. Both get root as parent.
 */
public class VastProcessor {
    /**
     * Parent given to every node this processor creates, so all ads from one document hang under
     * one tracking node.
     */
    private final TaskQueue.TrackingNode root;

    public VastProcessor(TaskQueue.TrackingNode root) {
        this.root = root;
    }

    /**
     * False when the xml is not well-formed (DTDs are refused, so no external entities are read).
     */
    public boolean process(String xml, TaskQueue queue) {
        Document document;
        try {
            // The check is a plain substring match, so a DOCTYPE anywhere in the text, even inside
            // a comment or CDATA, makes the whole document fail.
            if (xml.contains("<!DOCTYPE")) {
                return false;
            }
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            // The DefaultHandler keeps the parser from printing errors itself; a malformed
            // document still throws and lands in the catch.
            builder.setErrorHandler(new DefaultHandler());
            document = builder.parse(new InputSource(new StringReader(xml)));
        } catch (Exception e) {
            return false;
        }
        NodeList ads = document.getElementsByTagName("Ad");
        for (int i = 0; i < ads.getLength(); i++) {
            Element ad = (Element) ads.item(i);
            Element inline = first(ad, "InLine");
            Element wrapper = first(ad, "Wrapper");
            // InLine wins when an Ad holds both; an Ad with neither is skipped.
            // getElementsByTagName searches all descendants, not only direct children.
            if (inline != null) {
                TaskQueue.ChildNode child = new TaskQueue.ChildNode();
                addTracking(child, inline);
                Element duration = first(inline, "Duration");
                child.setOffset(duration == null ? 0 : seconds(duration.getTextContent().trim()));
                List<ResolvedMedia> media = new ArrayList<>();
                NodeList files = inline.getElementsByTagName("MediaFile");
                for (int j = 0; j < files.getLength(); j++) {
                    Element file = (Element) files.item(j);
                    // A missing width, height or bitrate attribute becomes 0 through number.
                    media.add(new ResolvedMedia(file.getTextContent().trim(), file.getAttribute("type"),
                            number(file, "width"), number(file, "height"), number(file, "bitrate")));
                }
                child.addTrackers(media);
                queue.addChild(child);
            } else if (wrapper != null) {
                TaskQueue.MessageNode node = new TaskQueue.MessageNode();
                addTracking(node, wrapper);
                Element tagUri = first(wrapper, "VASTAdTagURI");
                // A Wrapper without a VASTAdTagURI still enters the queue, with a null message.
                node.setMessage(tagUri == null ? null : tagUri.getTextContent().trim());
                queue.addMessage(node);
            }
        }
        return true;
    }

    private void addTracking(TaskQueue.TrackingNode node, Element ad) {
        node.setParent(root);
        addUrls(node, TrackingEvent.Impression, ad, "Impression");
        addUrls(node, TrackingEvent.Error, ad, "Error");
        addUrls(node, TrackingEvent.ClickThrough, ad, "ClickThrough");
        addUrls(node, TrackingEvent.Click, ad, "ClickTracking");
        NodeList trackings = ad.getElementsByTagName("Tracking");
        for (int i = 0; i < trackings.getLength(); i++) {
            Element tracking = (Element) trackings.item(i);
            // A Tracking element is dropped when fromName maps its event attribute to null or when
            // its URL is blank; each kept URL is added as its own one-item list.
            TrackingEvent event = TrackingEvent.fromName(tracking.getAttribute("event"));
            String url = tracking.getTextContent().trim();
            if (event != null && !url.isEmpty()) {
                node.addTracking(event, Collections.singletonList(url));
            }
        }
    }

    /**
     * Collects every non-blank, trimmed text of the tag under the element and adds them all in one
     * call; no call is made when none remain.
     */
    private static void addUrls(TaskQueue.TrackingNode node, TrackingEvent event, Element ad, String tag) {
        List<String> urls = new ArrayList<>();
        NodeList elements = ad.getElementsByTagName(tag);
        for (int i = 0; i < elements.getLength(); i++) {
            String url = elements.item(i).getTextContent().trim();
            if (!url.isEmpty()) {
                urls.add(url);
            }
        }
        if (!urls.isEmpty()) {
            node.addTracking(event, urls);
        }
    }

    private static Element first(Element parent, String tag) {
        NodeList list = parent.getElementsByTagName(tag);
        return list.getLength() > 0 ? (Element) list.item(0) : null;
    }

    /**
     * An absent or blank attribute reads as 0; any other text that is not a whole number throws
     * NumberFormatException.
     */
    private static int number(Element element, String attribute) {
        String value = element.getAttribute(attribute).trim();
        return value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    /**
     * "HH:MM:SS" or "HH:MM:SS.mmm" to whole seconds.
     */
    private static int seconds(String duration) {
        // Example: "00:01:30.500" splits into "00", "01" and "30.500", and 0*3600 + 1*60 + 30
        // gives 90, with the int cast dropping the fraction. Text with fewer than three parts
        // throws ArrayIndexOutOfBoundsException.
        String[] parts = duration.split(":");
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + (int) Double.parseDouble(parts[2]);
    }
}
