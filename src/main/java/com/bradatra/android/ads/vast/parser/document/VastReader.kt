/*
 * Wraps one parsed VAST DOM and answers fixed XPath queries on it: the Ad nodes, the ad kind (pod,
 * wrapper or inline), the version, the wrapper's tag URI and the root error URL. It can be built
 * from XML text, from a node that is copied into its own document, or from a document. Each query
 * builds its own XPath object and keeps nothing, so calls may come in any order. XPath failures
 * are printed and give a default instead: -1, an empty list or null.
 */
package com.bradatra.android.ads.vast.parser.document

import com.bradatra.android.ads.util.XmlTools
import org.w3c.dom.Document
import org.w3c.dom.Node
import org.w3c.dom.NodeList
import javax.xml.xpath.XPath
import javax.xml.xpath.XPathConstants
import javax.xml.xpath.XPathExpressionException
import javax.xml.xpath.XPathFactory

/**
 * xPath parser for VAST XML document
 *
 * @param vastDocument the VAST XML document
 */

class VastReader(vastDocument: Document) {
    /**
     * Every query runs against this document, the same object the reader was given.
     */
    private val vastDocument: Document = vastDocument
    /**
     * Holds the same Document as vastDocument; getDocument returns this one.
     */
    private val rootDocument: Document = vastDocument

    /**
     * Paths starting with "//" are absolute, so they search the whole document even when evaluated
     * against a single Ad node.
     */
    private val adPath: String = "//Ad"
    /**
     * Matches only an Error element directly under the VAST root, not one nested inside an Ad.
     */
    private val errorPath: String = "/VAST/Error"
    /**
     * These paths are absolute too, so a query answers for the whole document, not for one ad.
     */
    private val inlinePath: String = "//InLine"
    private val wrapperPath: String = "//Wrapper"
    private val vastAdTagUriPath: String = "//VASTAdTagURI"

    /**
     * Parse the String to a XML {@link org.w3c.dom.Document}
     *
     * @param xmlDocument the VAST/VPAID document
     */
    constructor(xmlDocument: String) : this(XmlTools.stringToDocument(xmlDocument))

    /**
     * Parse the {@link org.w3c.dom.Node} to a XML {@link org.w3c.dom.Document}
     *
     * @param xmlNode the VAST/VPAID document
     */
    constructor(xmlNode: Node) : this(XmlTools.nodeToDocument(xmlNode))

    /**
     * find and return ad type
     *
     * @return 1 for a wrapper ad, 0 for an inline ad, -1 if neither is found
     */
    private fun resolveAdType(): Int {
        // A new XPath for each call; none is kept between calls.
        val xPath = XPathFactory.newInstance().newXPath()
        var adType = -1
        try {
            // Wrapper is checked first, so a document holding both Wrapper and InLine counts as a
            // wrapper (1).
            val wrapperNode = xPath.evaluate(wrapperPath, vastDocument, XPathConstants.NODE)
            if (wrapperNode != null) {
                adType = 1
            } else {
                val inlineNode = xPath.evaluate(inlinePath, vastDocument, XPathConstants.NODE)
                if (inlineNode != null) {
                    adType = 0
                }
            }
        } catch (e: XPathExpressionException) {
            // An expression error leaves -1, neither type.
            e.printStackTrace()
        }

        return adType
    }

    /**
     * read and return sequence attribute value from node.
     *
     * @param node the xml ad node
     * @return sequence attribute value, if not numeric then null is returned.
     */
    fun getSequence(node: Node): Int? {
        var intValue: Int? = null
        // A node without a sequence attribute gives null before any parsing is tried.
        val attr = node.attributes.getNamedItem("sequence") ?: return null
        try {
            // Integer.parseInt rejects surrounding whitespace and decimals such as "1.0", so these
            // give null; "-2" or "+3" parse.
            intValue = Integer.parseInt( attr.nodeValue )
        } catch (e: NumberFormatException) {
            // not numeric, null is returned
        }
        return intValue
    }

    /**
     * get list of ads inside document.
     *
     * @return list of in document including ad tag.
     */
    fun getAds(): MutableList<Node> {
        val xPath : XPath = XPathFactory.newInstance().newXPath()
        val adNodes: MutableList<Node> = mutableListOf()

        try {
            // NODESET results are in document order, so index 0 is the first Ad in the XML.
            val nodeList: NodeList = xPath.evaluate( adPath, vastDocument, XPathConstants.NODESET ) as NodeList
            // An empty node list gives the range 0..-1, so the loop never runs and an empty list
            // is returned.
            for ( i in 0..nodeList.length - 1 ) {
                // Each item is a node of vastDocument itself, so a change made to it shows in the
                // document and in toString.
                adNodes.add( nodeList.item(i) )
            }

        } catch (e: XPathExpressionException) {
            e.printStackTrace()
        }

        return adNodes
    }

    /**
     * find and return ad kind by inspecting the document.
     *
     * @return 2 for an ad pod, otherwise the ad type from [resolveAdType].
     */
    fun getAdKind(): Int {
        var adKind: Int

        // More than one Ad means a pod (2) whatever their types; one or no Ad falls through, and
        // resolveAdType may still return -1.
        if (getAds().size > 1) {
            adKind = 2
        } else  {
            // Example: two Ad elements give 2 whatever their types; one Ad holding a Wrapper gives
            // 1; one Ad holding only an InLine gives 0.
            adKind = resolveAdType()
        }

        return adKind
    }

    /**
     * get the VAST version.
     *
     * @return vast version
     */
    fun getVersion(): String? {
        val xPath: XPath = XPathFactory.newInstance().newXPath()
        // Evaluated from the document root. When the root element isn't VAST, the node list is
        // empty, item(0) is null and getAttribute returns null.
        val nodes: NodeList? = xPath.evaluate("/VAST", vastDocument, XPathConstants.NODESET) as NodeList?

        if (nodes != null) {
            var version : String? = null
            try {
                // Any exception while reading the attribute is swallowed and null is returned.
                version = XmlTools.getAttribute(nodes.item(0), "version")

            } catch (e: Exception) {
                // version not readable, null is returned
            }
            return version

        } else {
            return null
        }
    }

    /**
     * Get the URI of the VAST document to load via VAST tag.
     *
     * @return the uri of the document or null if not found.
     */
    fun getVastAdTagUri(): String? {
        val xPath: XPath = XPathFactory.newInstance().newXPath()
        var uri: String? = null

        try {
            // With no Ad in the document, get(0) throws IndexOutOfBoundsException, which is caught
            // here, so null is returned.
            val adTagUriNode: Node? = xPath.evaluate( vastAdTagUriPath, getAds().get(0), XPathConstants.NODE ) as Node?
            if (adTagUriNode != null) {
                // The text and CDATA parts are joined and trimmed, so whitespace around the URL is
                // dropped.
                uri = XmlTools.getNodeText( adTagUriNode )
            }
        } catch ( e: Exception ) {
            // Any exception, the no-Ad case included, ends here and leaves uri null.
            e.printStackTrace()

        }
        return uri
    }

    /**
     * find and return the error url.
     *
     * @return the error url or `null` if not found.
     */
    fun getErrorUrl(): String? {
        val xPath: XPath = XPathFactory.newInstance().newXPath()
        var errorUrl: String? = null

        try {
            // errorPath is absolute, so it is evaluated against the whole document, which also
            // covers responses with no Ad.
            val node: Node? = xPath.evaluate( errorPath, vastDocument, XPathConstants.NODE ) as Node?
            if (node != null) {
                // When the root holds several Error elements, only the first in document order is
                // read.
                errorUrl = XmlTools.getNodeText( node )
            }
        } catch ( e: Exception ) {
            e.printStackTrace()
        }
        return errorUrl
    }

    /**
     * return the VAST/VPAID document which is passed to VastReader.
     *
     * @return the VAST/VPAID document
     */
    fun getDocument(): Document {
        // The held document itself is returned, so callers share it with this reader.
        return rootDocument
    }

    /**
     * Return Whole document as String a VAST/VPAID xml document.
     */
    override fun toString(): String {
        // Written without an XML declaration; a writing failure throws IllegalStateException from
        // XmlTools.
        return XmlTools.xmlDocumentToString( vastDocument )
    }
}
