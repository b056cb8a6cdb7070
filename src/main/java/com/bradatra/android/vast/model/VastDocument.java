/*
 * Wraps a parsed VAST XML DOM and reads ad data out of it with XPath queries. It returns tracking
 * and progress URLs grouped by event or offset, media files, duration, click URLs, impressions,
 * error URLs, the skip offset and a few text fields. Each getter builds its own XPath object and
 * searches the whole document. On an exception most getters log it and return null rather than
 * throw, so callers must tell a failed read (null) apart from an empty result. The DOM itself is
 * carried through Java serialization as an XML string that is parsed again on read.
 */
package com.bradatra.android.vast.model;

import com.bradatra.android.ads.vast.model.MediaFile;
import com.bradatra.android.ads.vast.model.TrackingEvent;
import com.bradatra.android.ads.vast.model.VideoClicks;
import com.bradatra.android.ads.util.Log2;
import com.bradatra.android.ads.util.XmlTools;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class VastDocument implements Serializable {

    /**
     * Transient because a DOM Document is not serializable. Its content travels as an XML string
     * written after the default fields.
     */
    private transient Document document;
    private static String TAG = "a";

    public VastDocument(Document document) {
        this.document = document;
    }

    private void readObject(ObjectInputStream ois
    ) throws ClassNotFoundException, IOException {
        Log2.debug(TAG, "readObject: about to read");
        // The read must mirror writeObject's order: default fields first, then the XML string,
        // which is parsed back into a fresh Document.
        ois.defaultReadObject();
        String vastString = (String) ois.readObject();
        Log2.debug(TAG, "vastString data is:\n" + vastString + "\n");
        this.document = XmlTools.parseXml(vastString);
        Log2.debug(TAG, "done reading");
    }

    private void writeObject(ObjectOutputStream oos)
            throws IOException {
        Log2.debug(TAG, "writeObject: about to write");
        oos.defaultWriteObject();
        // readObject expects exactly one string object right after the default fields, so this
        // write order must stay in step with it.
        oos.writeObject(XmlTools.toXmlString(document));
        Log2.debug(TAG, "done writing");
    }

    public HashMap<TrackingEvent, List<String>> getTrackingEventUrls() {
        Log2.debug(TAG, "getTrackingUrls");

        // Each supported event maps to its URLs in document order. Repeated Tracking elements for
        // the same event append to one list.
        HashMap<TrackingEvent, List<String>> trackingUrlsMap = new HashMap<>();
        TrackingEvent eventKey;

        XPathFactory xPathFactory =
                XPathFactory.newInstance();
        XPath xPath = xPathFactory.newXPath();

        try {
            // The union matches Tracking elements of linear creatives under both InLine and
            // Wrapper ads in this document, so their URLs merge under the same event key.
            NodeList nodes = (NodeList) xPath.evaluate(
                    "//Ad/InLine/Creatives/Creative/Linear/TrackingEvents/Tracking"
                            + "|//Ad/Wrapper/Creatives/Creative/Linear/TrackingEvents/Tracking",
                    document, XPathConstants.NODESET);

            List<String> urlList;
            if (nodes != null) {
                for (int i = 0; i < nodes.getLength(); i++) {
                    Node node = nodes.item(i);

                    // A Tracking element without an event attribute makes this throw, and the
                    // outer catch then returns null for the whole map.
                    String event = node.getAttributes()
                            .getNamedItem("event").getNodeValue();
                    // valueOf needs the attribute to match an enum constant name exactly,
                    // including case. Any other value is logged and skipped rather than failing
                    // the whole read.
                    try {
                        // Attempt to create an enumerated TrackingEvent.
                        eventKey = TrackingEvent.valueOf(event);
                    } catch (IllegalArgumentException iae) {
                        // There's no enumerated TrackingEvent available
                        // for the given string.
                        Log2.warn(TAG, "Event:" + event + " is not valid. Skipping it.");
                        continue;
                    }
                    String nodeValue = XmlTools.getNodeText(node);
                    if (trackingUrlsMap.containsKey(eventKey)) {
                        trackingUrlsMap.get(eventKey).add(nodeValue);
                    } else {
                        urlList = new ArrayList<>();
                        urlList.add(nodeValue);
                        trackingUrlsMap.put(eventKey, urlList);
                    }
                }
            }
        } catch (Exception e) {
            Log2.logException(TAG, e.getMessage(), e);
            return null;
        }
        return trackingUrlsMap;
    }

    public Map<String, List<String>> getProgressUrls() {
        // Keys are the raw offset attribute strings, left unparsed, so two spellings of the same
        // time become separate keys.
        Map<String, List<String>> progressMap = new HashMap<>();

        XPathFactory xPathFactory =
                XPathFactory.newInstance();
        XPath xPath = xPathFactory.newXPath();

        try {
            NodeList nodes = (NodeList) xPath.evaluate(
                    "//Ad/InLine/Creatives/Creative/Linear/TrackingEvents/Tracking"
                            + "|//Ad/Wrapper/Creatives/Creative/Linear/TrackingEvents/Tracking",
                    document, XPathConstants.NODESET);

            List<String> urlList;
            if (nodes != null) {
                for (int i = 0; i < nodes.getLength(); i++) {
                    Node node = nodes.item(i);
                    NamedNodeMap attributes = node.getAttributes();

                    // As in getTrackingEventUrls, a missing event attribute throws and the method
                    // returns null.
                    String event = attributes.getNamedItem("event").getNodeValue();
                    if (!"progress".equals(event)) {
                        // We only care about progress events.
                        continue;
                    }

                    // A Tracking element without an "offset" attribute is skipped.
                    Node offsetNode = attributes.getNamedItem("offset");
                    String offset = (offsetNode == null ? null : offsetNode.getNodeValue());
                    if (offset == null) {
                        continue;
                    }

                    String nodeValue = XmlTools.getNodeText(node);
                    // URLs for an offset string already seen are appended in document order.
                    if (progressMap.containsKey(offset)) {
                        progressMap.get(offset).add(nodeValue);
                    } else {
                        urlList = new ArrayList<>();
                        urlList.add(nodeValue);
                        progressMap.put(offset, urlList);
                    }
                }
            }
        } catch (Exception e) {
            Log2.logException(TAG, e.getMessage(), e);
            return null;
        }
        return progressMap;
    }

    public List<MediaFile> getMediaFiles() {
        Log2.debug(TAG, "getMediaFiles");

        // Holds one MediaFile per MediaFile element anywhere in the document, in document order.
        // Absent attributes stay null on the object.
        List<MediaFile> mediaFiles = new ArrayList<>();
        XPathFactory xPathFactory =
                XPathFactory.newInstance();
        XPath xPath = xPathFactory.newXPath();

        try {
            NodeList nodes =
                    (NodeList) xPath.evaluate("//MediaFile",
                            document, XPathConstants.NODESET);

            MediaFile mediaFile;
            if (nodes != null) {
                for (int i = 0; i < nodes.getLength(); i++) {
                    mediaFile = new MediaFile();

                    Node node = nodes.item(i);
                    NamedNodeMap attributes = node.getAttributes();

                    Node apiFramework = attributes.getNamedItem("apiFramework");
                    String apiFrameworkStringValue =
                            (apiFramework == null ? null : apiFramework.getNodeValue());

                    Node bitrate = attributes.getNamedItem("bitrate");
                    // A bitrate, height or width that is not a plain integer throws
                    // NumberFormatException, and the catch below makes the whole result null.
                    BigInteger bitrateBigIntegerValue =
                            (bitrate == null ? null : new BigInteger(bitrate.getNodeValue()));

                    Node delivery = attributes.getNamedItem("delivery");
                    String deliveryStringValue =
                            (delivery == null ? null : delivery.getNodeValue());

                    Node height = attributes.getNamedItem("height");
                    BigInteger heightBigIntegerValue =
                            (height == null ? null : new BigInteger(height.getNodeValue()));

                    Node id = attributes.getNamedItem("id");
                    String idStringValue = (id == null ? null : id.getNodeValue());

                    Node maintainAspectRatio = attributes.getNamedItem("maintainAspectRatio");
                    // Boolean.valueOf yields true only for "true" in any letter case. Any other
                    // present value becomes false, not null.
                    Boolean maintainAspectRatioBooleanValue =
                            (maintainAspectRatio == null ? null : Boolean.valueOf(maintainAspectRatio.getNodeValue()));

                    Node scalable = attributes.getNamedItem("scalable");
                    Boolean scalableBooleanValue =
                            (scalable == null ? null : Boolean.valueOf(scalable.getNodeValue()));

                    Node type = attributes.getNamedItem("type");
                    String typeStringValue =
                            (type == null ? null : type.getNodeValue());

                    Node width = attributes.getNamedItem("width");
                    BigInteger widthBigIntegerValue =
                            (width == null ? null : new BigInteger(width.getNodeValue()));

                    mediaFile.setApiFramework(apiFrameworkStringValue);
                    mediaFile.setBitrate(bitrateBigIntegerValue);
                    mediaFile.setDelivery(deliveryStringValue);
                    mediaFile.setHeight(heightBigIntegerValue);
                    mediaFile.setId(idStringValue);
                    mediaFile.setMaintainAspectRatio(maintainAspectRatioBooleanValue);
                    mediaFile.setScalable(scalableBooleanValue);
                    mediaFile.setType(typeStringValue);
                    mediaFile.setWidth(widthBigIntegerValue);
                    // The element's own text becomes the value.
                    mediaFile.setValue(XmlTools.getNodeText(node));

                    mediaFiles.add(mediaFile);
                }
            }
        } catch (Exception e) {
            Log2.logException(TAG, e.getMessage(), e);
            return null;
        }
        return mediaFiles;
    }

    public String getDuration() {
        Log2.debug(TAG, "getDuration");
        XPathFactory xPathFactory =
                XPathFactory.newInstance();
        XPath xPath = xPathFactory.newXPath();

        try {
            NodeList nodes =
                    (NodeList) xPath.evaluate("//Duration",
                            document, XPathConstants.NODESET);

            // When several Duration elements exist, the loop keeps the last one in document order.
            // The result is null when there is none.
            String duration = null;
            if (nodes != null) {
                for (int i = 0; i < nodes.getLength(); i++) {
                    Node node = nodes.item(i);
                    duration = XmlTools.getNodeText(node);
                }
            }
            return duration;
        } catch (Exception e) {
            Log2.logException(TAG, e.getMessage(), e);
            return null;
        }
    }

    public VideoClicks getVideoClicks() {
        Log2.debug(TAG, "getVideoClicks");
        XPathFactory xPathFactory =
                XPathFactory.newInstance();
        XPath xPath = xPathFactory.newXPath();

        // The children of every VideoClicks element are merged into this one object.
        VideoClicks videoClicks = new VideoClicks();
        Node temp;

        try {
            NodeList nodes =
                    (NodeList) xPath.evaluate("//VideoClicks",
                            document, XPathConstants.NODESET);
            if (nodes != null) {
                for (int i = 0; i < nodes.getLength(); i++) {
                    NodeList children = nodes.item(i).getChildNodes();
                    for (int j = 0; j < children.getLength(); j++) {
                        temp = children.item(j);
                        String nodeName = temp.getNodeName();
                        // Names are matched ignoring case, and other children, such as whitespace
                        // text nodes, are ignored. ClickTracking and CustomClick values
                        // accumulate, while a later ClickThrough overwrites an earlier one.
                        if (nodeName.equalsIgnoreCase("ClickTracking")) {
                            videoClicks.getClickTracking()
                                    .add(XmlTools.getNodeText(temp));
                        } else if (nodeName.equalsIgnoreCase("ClickThrough")) {
                            videoClicks.setClickThrough(XmlTools.getNodeText(temp));
                        } else if (nodeName.equalsIgnoreCase("CustomClick")) {
                            videoClicks.getCustomClick()
                                    .add(XmlTools.getNodeText(temp));
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log2.logException(TAG, e.getMessage(), e);
            return null;
        }
        return videoClicks;
    }

    public List<String> getImpressions() {
        Log2.debug(TAG, "getImpressions");
        return evaluateXPathList("//Impression");
    }

    /**
     * Gets the text of every node matching the given XPath expression,
     * or null if the evaluation fails.
     */
    private List<String> evaluateXPathList(String xPathExpression) {
        Log2.debug(TAG, "getListFromXPath");
        // Returns an empty list when nothing matches, and null only when the evaluation fails.
        List<String> returnList = new ArrayList<>();
        XPathFactory xPathFactory =
                XPathFactory.newInstance();
        XPath xPath = xPathFactory.newXPath();
        NodeList nodes;
        try {
            nodes = (NodeList) xPath.evaluate(xPathExpression, document,
                    XPathConstants.NODESET);
            if (nodes != null) {
                for (int i = 0; i < nodes.getLength(); i++) {
                    Node node = nodes.item(i);
                    returnList.add(XmlTools.getNodeText(node));
                }
            }
        } catch (Exception e) {
            Log2.logException(TAG, e.getMessage(), e);
            return null;
        }
        return returnList;
    }

    public String getSkipOffset() {
        Log2.debug(TAG, "getLinearAttributes");
        String skipOffset = null;

        XPathFactory xPathFactory =
                XPathFactory.newInstance();
        XPath xPath = xPathFactory.newXPath();

        try {
            NodeList nodes = (NodeList) xPath.evaluate("//Linear",
                    document, XPathConstants.NODESET);
            if (nodes != null) {
                for (int i = 0; i < nodes.getLength(); i++) {
                    Node node = nodes.item(i);
                    // The last Linear element's skipoffset wins, so with several Linear elements
                    // an earlier offset is overwritten.
                    skipOffset = XmlTools.getAttribute(node, "skipoffset");
                }
            }
        } catch (Exception e) {
            Log2.logException(TAG, e.getMessage(), e);
            return null;
        }
        return skipOffset;
    }

    public List<String> getErrorUrls() {
        Log2.debug(TAG, "getErrorUrls");
        List<String> errorUrls = evaluateXPathList("//Error");
        return errorUrls;
    }

    public boolean hasLinear() {
        XPathFactory xPathFactory =
                XPathFactory.newInstance();
        XPath xPath = xPathFactory.newXPath();

        boolean result = false;

        try {
            // NODE evaluation yields the first match or null, so one Linear element anywhere is
            // enough. An evaluation error is printed and treated as false.
            Node nodes = (Node) xPath.evaluate("//Linear",
                    document, XPathConstants.NODE);
            if (nodes != null) {
                result = true;
            }
        } catch (XPathExpressionException e) {
            e.printStackTrace();
        }

        return result;
    }

    public String getAdSystem() {
        List<String> adSystems = evaluateXPathList("//AdSystem");
        // Takes the first AdSystem in document order, or null when there is none.
        return adSystems.isEmpty() ? null : adSystems.get(0);
    }

    public String getAdTitle() {
        List<String> adTitles = evaluateXPathList("//AdTitle");
        // Uses the same first-match rule as getAdSystem, applied to AdTitle.
        return adTitles.isEmpty() ? null : adTitles.get(0);
    }

    public String getDescription() {
        // Uses the same first-match rule, applied to Description.
        List<String> descriptions = evaluateXPathList("//Description");
        return descriptions.isEmpty() ? null : descriptions.get(0);
    }

    /**
     * Returns a string representation of the XML document represented by the
     * DOM Document.
     *
     * @return String of the underlying XML document.
     */
    @Override
    public String toString() {
        return XmlTools.toXmlString(document);
    }
}
