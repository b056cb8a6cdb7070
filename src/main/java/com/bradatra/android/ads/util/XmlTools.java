/*
 * Static DOM helpers over the JDK's JAXP APIs. Strings are parsed into documents, nodes are
 * deep-copied into new documents, documents are written back to text, and node text and attributes
 * are read. Every call builds a fresh factory, so nothing is shared between calls, and checked
 * parser and transformer failures are rethrown as unchecked exceptions.
 */
package com.bradatra.android.ads.util;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * DOM helpers for the VAST reader and document: parse a string or copy a node into a document,
 * write a document back to text, and read node text and attributes.
 */
public final class XmlTools {

    /**
     * A private constructor: only the static methods are meant to be used.
     */
    private XmlTools() {
    }

    /**
     * Parses XML text into a document. Text that is not well-formed XML throws
     * IllegalArgumentException.
     */
    public static Document stringToDocument(String xml) {
        try {
            // A default factory is neither namespace-aware nor validating, so element names are
            // matched exactly as written, prefixes included.
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            return builder.parse(new InputSource(new StringReader(xml)));
        } catch (Exception e) {
            // Catches everything, a null string and parser setup errors included, so callers see
            // one exception type.
            throw new IllegalArgumentException("Not a readable XML document", e);
        }
    }

    /**
     * Gives the same result as stringToDocument.
     */
    public static Document parseXml(String xml) {
        return stringToDocument(xml);
    }

    /**
     * Copies the node and everything under it into a new document, with the node as its root.
     */
    public static Document nodeToDocument(Node node) {
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            // importNode with deep set to true copies the whole subtree and leaves the source node
            // where it was. A Document node can't be imported, and that failure becomes
            // IllegalArgumentException.
            document.appendChild(document.importNode(node, true));
            return document;
        } catch (Exception e) {
            throw new IllegalArgumentException("Node can't be copied into a document", e);
        }
    }

    public static String xmlDocumentToString(Document document) {
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // The output starts at the root element with no leading XML declaration; encoding and
            // indentation are the transformer's defaults.
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(document), new StreamResult(writer));
            return writer.toString();
        } catch (Exception e) {
            throw new IllegalStateException("Document can't be written", e);
        }
    }

    /**
     * Gives the same result as xmlDocumentToString.
     */
    public static String toXmlString(Document document) {
        return xmlDocumentToString(document);
    }

    /**
     * The text and CDATA children of the node joined and trimmed, e.g. a URL in a CDATA section.
     * A node without text gives an empty string.
     */
    public static String getNodeText(Node node) {
        StringBuilder text = new StringBuilder();
        NodeList children = node.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            // Only direct children count, so text inside child elements is skipped. Example: <A> x
            // <B>y</B><![CDATA[z]]></A> gives "x z".
            if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
                text.append(child.getNodeValue());
            }
        }
        return text.toString().trim();
    }

    /**
     * The value of the named attribute, or null when the node has no such attribute.
     */
    public static String getAttribute(Node node, String name) {
        // Non-element nodes such as text have no attribute map, so they also give null.
        if (node == null || node.getAttributes() == null) {
            return null;
        }
        Node attribute = node.getAttributes().getNamedItem(name);
        return attribute != null ? attribute.getNodeValue() : null;
    }
}
