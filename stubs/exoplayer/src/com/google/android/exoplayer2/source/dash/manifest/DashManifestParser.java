// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.source.dash.manifest.DashManifestParser (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.source.dash.manifest;

import android.net.Uri;
import android.util.Base64;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Parses an MPD: periods, adaptation sets, representations (bandwidth, width, height, frame rate,
 * codecs, MIME type, language, channels, sampling rate), BaseURLs at every level, SegmentBase,
 * SegmentList and SegmentTemplate (with SegmentTimeline), inherited from Period and AdaptationSet,
 * and Widevine/ClearKey ContentProtection (cenc:pssh) as DrmInitData.
 */
public class DashManifestParser {

  public DashManifest parse(Uri uri, InputStream inputStream) throws IOException {
    Document document;
    try {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      DocumentBuilder builder = factory.newDocumentBuilder();
      document = builder.parse(inputStream);
    } catch (ParserConfigurationException | SAXException e) {
      throw new ParserException(e);
    }
    Element mpd = document.getDocumentElement();
    if (mpd == null || !"MPD".equals(localName(mpd))) {
      throw new ParserException("inputStream does not contain a valid media presentation description");
    }
    try {
      return parseMediaPresentationDescription(mpd, uri.toString());
    } catch (RuntimeException e) {
      throw new ParserException(e);
    }
  }

  private DashManifest parseMediaPresentationDescription(Element mpd, String baseUrl)
      throws ParserException {
    long availabilityStartTime = parseDateTime(mpd, "availabilityStartTime", C.TIME_UNSET);
    long durationMs = parseDuration(mpd, "mediaPresentationDuration", C.TIME_UNSET);
    long minBufferTimeMs = parseDuration(mpd, "minBufferTime", C.TIME_UNSET);
    String typeString = mpd.getAttribute("type");
    boolean dynamic = "dynamic".equals(typeString);
    long minUpdateTimeMs = dynamic ? parseDuration(mpd, "minimumUpdatePeriod", C.TIME_UNSET) : C.TIME_UNSET;
    long timeShiftBufferDepthMs = dynamic ? parseDuration(mpd, "timeShiftBufferDepth", C.TIME_UNSET) : C.TIME_UNSET;
    long suggestedPresentationDelayMs = dynamic
        ? parseDuration(mpd, "suggestedPresentationDelay", C.TIME_UNSET) : C.TIME_UNSET;
    long publishTimeMs = parseDateTime(mpd, "publishTime", C.TIME_UNSET);
    Uri location = null;
    Element locationElement = firstChild(mpd, "Location");
    if (locationElement != null) {
      location = Uri.parse(locationElement.getTextContent().trim());
    }
    baseUrl = parseBaseUrl(mpd, baseUrl);

    List<Period> periods = new ArrayList<>();
    long nextPeriodStartMs = dynamic ? C.TIME_UNSET : 0;
    for (Element periodElement : children(mpd, "Period")) {
      long startMs = parseDuration(periodElement, "start", nextPeriodStartMs);
      if (startMs == C.TIME_UNSET) {
        if (dynamic) {
          // Early access period: playable once the manifest updates; as ExoPlayer does, skipped.
          continue;
        }
        throw new ParserException("Unable to determine start of period " + periods.size());
      }
      long periodDurationMs = parseDuration(periodElement, "duration", C.TIME_UNSET);
      periods.add(parsePeriod(periodElement, baseUrl, startMs, durationMs));
      nextPeriodStartMs = periodDurationMs == C.TIME_UNSET ? C.TIME_UNSET : (startMs + periodDurationMs);
    }
    if (durationMs == C.TIME_UNSET) {
      if (nextPeriodStartMs != C.TIME_UNSET) {
        durationMs = nextPeriodStartMs;
      } else if (!dynamic) {
        throw new ParserException("Unable to determine duration of static manifest.");
      }
    }
    if (periods.isEmpty()) {
      throw new ParserException("No periods found.");
    }
    return new DashManifest(availabilityStartTime, durationMs, minBufferTimeMs, dynamic,
        minUpdateTimeMs, timeShiftBufferDepthMs, suggestedPresentationDelayMs, publishTimeMs,
        location, periods);
  }

  private Period parsePeriod(Element periodElement, String baseUrl, long startMs,
      long manifestDurationMs) throws ParserException {
    String id = periodElement.hasAttribute("id") ? periodElement.getAttribute("id") : null;
    baseUrl = parseBaseUrl(periodElement, baseUrl);
    Element periodSegment = segmentElement(periodElement);
    List<AdaptationSet> adaptationSets = new ArrayList<>();
    for (Element set : children(periodElement, "AdaptationSet")) {
      adaptationSets.add(parseAdaptationSet(set, baseUrl, periodSegment));
    }
    return new Period(id, startMs, adaptationSets);
  }

  private AdaptationSet parseAdaptationSet(Element set, String baseUrl, Element parentSegment)
      throws ParserException {
    int id = parseInt(set, "id", AdaptationSet.ID_UNSET);
    int contentType = parseContentType(set);
    String mimeType = attr(set, "mimeType", null);
    String codecs = attr(set, "codecs", null);
    int width = parseInt(set, "width", Format.NO_VALUE);
    int height = parseInt(set, "height", Format.NO_VALUE);
    float frameRate = parseFrameRate(set, Format.NO_VALUE);
    int audioSamplingRate = parseInt(set, "audioSamplingRate", Format.NO_VALUE);
    int audioChannels = parseAudioChannels(set, Format.NO_VALUE);
    String language = attr(set, "lang", null);
    int selectionFlags = parseSelectionFlags(set);
    List<DrmInitData.SchemeData> drmSchemeDatas = parseContentProtections(set);
    baseUrl = parseBaseUrl(set, baseUrl);
    Element setSegment = segmentElement(set);

    List<Representation> representations = new ArrayList<>();
    for (Element rep : children(set, "Representation")) {
      String repMimeType = attr(rep, "mimeType", mimeType);
      String repCodecs = attr(rep, "codecs", codecs);
      int repWidth = parseInt(rep, "width", width);
      int repHeight = parseInt(rep, "height", height);
      float repFrameRate = parseFrameRate(rep, frameRate);
      int repChannels = parseAudioChannels(rep, audioChannels);
      int repSamplingRate = parseInt(rep, "audioSamplingRate", audioSamplingRate);
      int bandwidth = parseInt(rep, "bandwidth", Format.NO_VALUE);
      String repId = attr(rep, "id", null);
      String repBaseUrl = parseBaseUrl(rep, baseUrl);
      List<DrmInitData.SchemeData> repSchemeDatas = new ArrayList<>(drmSchemeDatas);
      repSchemeDatas.addAll(parseContentProtections(rep));

      Format format = buildFormat(repId, repMimeType, repWidth, repHeight, repFrameRate,
          repChannels, repSamplingRate, bandwidth, language, selectionFlags, repCodecs, contentType);
      if (!repSchemeDatas.isEmpty()) {
        format = format.copyWithDrmInitData(new DrmInitData(repSchemeDatas));
      }
      SegmentBase segmentBase = parseSegmentBase(segmentElement(rep), setSegment, parentSegment);
      representations.add(Representation.newInstance(null, Representation.REVISION_ID_DEFAULT,
          format, repBaseUrl, segmentBase));
    }
    // Here only the first representation decides an unknown type, and mismatched representations
    // go unchecked. ExoPlayer checks every representation's type against the set's and fails when
    // two known types clash.
    if (contentType == C.TRACK_TYPE_UNKNOWN && !representations.isEmpty()) {
      contentType = getContentType(representations.get(0).format);
    }
    return new AdaptationSet(id, contentType, representations);
  }

  private static Format buildFormat(String id, String containerMimeType, int width, int height,
      float frameRate, int audioChannels, int audioSamplingRate, int bitrate, String language,
      int selectionFlags, String codecs, int contentType) {
    String sampleMimeType = getSampleMimeType(containerMimeType, codecs);
    // Unlike ExoPlayer, this stub falls back to the container type as the sample type when the
    // codecs give none, so a video/mp4 set with unknown codecs still becomes a video format here.
    // ExoPlayer builds a plain container format with a null sample type in that case.
    if (sampleMimeType == null && containerMimeType != null) {
      if (contentType == C.TRACK_TYPE_VIDEO || MimeTypes.isVideo(containerMimeType)) {
        sampleMimeType = containerMimeType;
      } else if (contentType == C.TRACK_TYPE_AUDIO || MimeTypes.isAudio(containerMimeType)) {
        sampleMimeType = containerMimeType;
      }
    }
    if (MimeTypes.isVideo(sampleMimeType)) {
      return Format.createVideoContainerFormat(id, containerMimeType, sampleMimeType, codecs,
          bitrate, width, height, frameRate, null, selectionFlags);
    } else if (MimeTypes.isAudio(sampleMimeType)) {
      return Format.createAudioContainerFormat(id, containerMimeType, sampleMimeType, codecs,
          bitrate, audioChannels, audioSamplingRate, null, selectionFlags, language);
    } else if (MimeTypes.isText(sampleMimeType)) {
      return Format.createTextContainerFormat(id, containerMimeType, sampleMimeType, codecs,
          bitrate, selectionFlags, language);
    }
    return Format.createContainerFormat(id, containerMimeType, sampleMimeType, codecs, bitrate,
        selectionFlags, language);
  }

  private static String getSampleMimeType(String containerMimeType, String codecs) {
    if (MimeTypes.isAudio(containerMimeType) || MimeTypes.isVideo(containerMimeType)) {
      return MimeTypes.getMediaMimeType(codecs);
    } else if (MimeTypes.TEXT_VTT.equals(containerMimeType) || MimeTypes.APPLICATION_TTML.equals(containerMimeType)) {
      return containerMimeType;
    } else if (MimeTypes.APPLICATION_MP4.equals(containerMimeType)) {
      // For application/mp4 the codecs string goes straight to getMediaMimeType here. ExoPlayer
      // maps stpp to application/ttml+xml and wvtt to MP4 WebVTT, and gives null for any other
      // codec.
      return MimeTypes.getMediaMimeType(codecs);
    }
    return null;
  }

  private static int getContentType(Format format) {
    String sampleMimeType = format.sampleMimeType;
    if (sampleMimeType == null || sampleMimeType.isEmpty()) {
      return C.TRACK_TYPE_UNKNOWN;
    }
    return MimeTypes.getTrackType(sampleMimeType);
  }

  private static int parseContentType(Element set) {
    String contentType = set.getAttribute("contentType");
    if ("audio".equals(contentType)) {
      return C.TRACK_TYPE_AUDIO;
    } else if ("video".equals(contentType)) {
      return C.TRACK_TYPE_VIDEO;
    } else if ("text".equals(contentType)) {
      return C.TRACK_TYPE_TEXT;
    }
    String mimeType = set.getAttribute("mimeType");
    if (mimeType.startsWith("audio/")) {
      return C.TRACK_TYPE_AUDIO;
    } else if (mimeType.startsWith("video/")) {
      return C.TRACK_TYPE_VIDEO;
    } else if (mimeType.startsWith("text/") || MimeTypes.APPLICATION_TTML.equals(mimeType)) {
      return C.TRACK_TYPE_TEXT;
    }
    return C.TRACK_TYPE_UNKNOWN;
  }

  private static int parseSelectionFlags(Element set) {
    int flags = 0;
    for (Element role : children(set, "Role")) {
      String value = role.getAttribute("value");
      if ("main".equals(value)) {
        flags |= C.SELECTION_FLAG_DEFAULT;
      } else if ("forced_subtitle".equals(value) || "forced-subtitle".equals(value)) {
        flags |= C.SELECTION_FLAG_FORCED;
      }
    }
    return flags;
  }

  private static List<DrmInitData.SchemeData> parseContentProtections(Element element) {
    List<DrmInitData.SchemeData> schemeDatas = new ArrayList<>();
    for (Element protection : children(element, "ContentProtection")) {
      String schemeIdUri = protection.getAttribute("schemeIdUri").toLowerCase(java.util.Locale.US);
      if (!schemeIdUri.startsWith("urn:uuid:")) {
        continue;
      }
      UUID uuid;
      try {
        uuid = UUID.fromString(schemeIdUri.substring("urn:uuid:".length()));
      } catch (IllegalArgumentException e) {
        continue;
      }
      // Without a cenc:pssh child this stub stores an empty array, whereas ExoPlayer leaves the
      // scheme data null.
      byte[] data = new byte[0];
      Element pssh = firstChild(protection, "pssh");
      if (pssh != null) {
        // The decoded atom is used as is here; ExoPlayer takes the UUID from the PSSH atom itself
        // and drops data whose atom cannot be parsed.
        data = Base64.decode(pssh.getTextContent().trim(), Base64.DEFAULT);
      }
      schemeDatas.add(new DrmInitData.SchemeData(uuid, MimeTypes.VIDEO_MP4, data));
    }
    return schemeDatas;
  }

  /** The SegmentBase, SegmentList or SegmentTemplate child, or null. */
  private static Element segmentElement(Element element) {
    for (String name : new String[] {"SegmentTemplate", "SegmentList", "SegmentBase"}) {
      Element child = firstChild(element, name);
      if (child != null) {
        return child;
      }
    }
    return null;
  }

  /** Reads an attribute from the element nearest the representation that has it. */
  private static String inherited(String name, Element... elements) {
    for (Element element : elements) {
      if (element != null && element.hasAttribute(name)) {
        return element.getAttribute(name);
      }
    }
    return null;
  }

  private static Element inheritedChild(String name, Element... elements) {
    for (Element element : elements) {
      if (element != null) {
        Element child = firstChild(element, name);
        if (child != null) {
          return child;
        }
      }
    }
    return null;
  }

  private SegmentBase parseSegmentBase(Element rep, Element set, Element period)
      throws ParserException {
    Element nearest = rep != null ? rep : set != null ? set : period;
    if (nearest == null) {
      return new SegmentBase.SingleSegmentBase(null, 1, 0, 0, 0);
    }
    // Only levels of the same kind inherit from each other.
    String kind = localName(nearest);
    Element[] levels = {
      rep != null && kind.equals(localName(rep)) ? rep : null,
      set != null && kind.equals(localName(set)) ? set : null,
      period != null && kind.equals(localName(period)) ? period : null
    };
    long timescale = parseLong(inherited("timescale", levels), 1);
    long presentationTimeOffset = parseLong(inherited("presentationTimeOffset", levels), 0);
    Element initializationElement = inheritedChild("Initialization", levels);
    RangedUri initialization = initializationElement == null ? null
        : buildRangedUri(initializationElement.getAttribute("sourceURL"),
            initializationElement.getAttribute("range"));

    if ("SegmentBase".equals(kind)) {
      long indexStart = 0;
      long indexLength = 0;
      String indexRange = inherited("indexRange", levels);
      if (indexRange != null) {
        String[] indexRangeParts = indexRange.split("-");
        indexStart = Long.parseLong(indexRangeParts[0]);
        indexLength = Long.parseLong(indexRangeParts[1]) - indexStart + 1;
      }
      return new SegmentBase.SingleSegmentBase(initialization, timescale, presentationTimeOffset,
          indexStart, indexLength);
    }

    long duration = parseLong(inherited("duration", levels), C.TIME_UNSET);
    long startNumber = parseLong(inherited("startNumber", levels), 1);
    List<SegmentBase.SegmentTimelineElement> timeline = null;
    Element timelineElement = inheritedChild("SegmentTimeline", levels);
    if (timelineElement != null) {
      timeline = parseSegmentTimeline(timelineElement);
    }
    if ("SegmentList".equals(kind)) {
      List<RangedUri> segments = new ArrayList<>();
      for (Element level : levels) {
        if (level != null && !children(level, "SegmentURL").isEmpty()) {
          for (Element segmentUrl : children(level, "SegmentURL")) {
            segments.add(buildRangedUri(segmentUrl.getAttribute("media"),
                segmentUrl.getAttribute("mediaRange")));
          }
          break;
        }
      }
      return new SegmentBase.SegmentList(initialization, timescale, presentationTimeOffset,
          startNumber, duration, timeline, segments);
    }
    String media = inherited("media", levels);
    String init = inherited("initialization", levels);
    if (media == null) {
      throw new ParserException("SegmentTemplate without a media attribute");
    }
    return new SegmentBase.SegmentTemplate(initialization, timescale, presentationTimeOffset,
        startNumber, duration, timeline, init == null ? null : UrlTemplate.compile(init),
        UrlTemplate.compile(media));
  }

  private static List<SegmentBase.SegmentTimelineElement> parseSegmentTimeline(Element timeline) {
    List<SegmentBase.SegmentTimelineElement> segmentTimeline = new ArrayList<>();
    long elapsedTime = 0;
    for (Element s : children(timeline, "S")) {
      elapsedTime = parseLong(s.hasAttribute("t") ? s.getAttribute("t") : null, elapsedTime);
      long duration = parseLong(s.getAttribute("d"), 0);
      int count = 1 + (int) parseLong(s.hasAttribute("r") ? s.getAttribute("r") : null, 0);
      for (int i = 0; i < count; i++) {
        segmentTimeline.add(new SegmentBase.SegmentTimelineElement(elapsedTime, duration));
        elapsedTime += duration;
      }
    }
    return segmentTimeline;
  }

  private static RangedUri buildRangedUri(String urlText, String rangeText) {
    long rangeStart = 0;
    long rangeLength = C.LENGTH_UNSET;
    if (rangeText != null && !rangeText.isEmpty()) {
      String[] rangeTextArray = rangeText.split("-");
      rangeStart = Long.parseLong(rangeTextArray[0]);
      if (rangeTextArray.length == 2) {
        rangeLength = Long.parseLong(rangeTextArray[1]) - rangeStart + 1;
      }
    }
    return new RangedUri(urlText, rangeStart, rangeLength);
  }

  private static String parseBaseUrl(Element element, String parentBaseUrl) {
    Element baseUrl = firstChild(element, "BaseURL");
    if (baseUrl == null) {
      return parentBaseUrl;
    }
    return UriResolver.resolve(parentBaseUrl, baseUrl.getTextContent().trim());
  }

  /**
   * This stub ignores schemeIdUri and reads any decimal value as a channel count. ExoPlayer reads
   * the value as a count only under the MPEG channel-configuration scheme.
   */
  private static int parseAudioChannels(Element element, int defaultValue) {
    Element configuration = firstChild(element, "AudioChannelConfiguration");
    if (configuration == null) {
      return defaultValue;
    }
    try {
      return Integer.parseInt(configuration.getAttribute("value"));
    } catch (NumberFormatException e) {
      return defaultValue;
    }
  }

  private static float parseFrameRate(Element element, float defaultValue) {
    String frameRateAttribute = element.getAttribute("frameRate");
    if (frameRateAttribute.isEmpty()) {
      return defaultValue;
    }
    String[] parts = frameRateAttribute.split("/");
    float numerator = Float.parseFloat(parts[0]);
    return parts.length == 2 ? numerator / Float.parseFloat(parts[1]) : numerator;
  }

  private static long parseDuration(Element element, String name, long defaultValue) {
    String value = element.getAttribute(name);
    return value.isEmpty() ? defaultValue : Util.parseXsDuration(value);
  }

  private static long parseDateTime(Element element, String name, long defaultValue)
      throws ParserException {
    String value = element.getAttribute(name);
    return value.isEmpty() ? defaultValue : Util.parseXsDateTime(value);
  }

  private static int parseInt(Element element, String name, int defaultValue) {
    String value = element.getAttribute(name);
    return value.isEmpty() ? defaultValue : Integer.parseInt(value);
  }

  private static long parseLong(String value, long defaultValue) {
    return value == null || value.isEmpty() ? defaultValue : Long.parseLong(value);
  }

  private static String attr(Element element, String name, String defaultValue) {
    return element.hasAttribute(name) ? element.getAttribute(name) : defaultValue;
  }

  private static String localName(Node node) {
    String name = node.getLocalName();
    if (name == null) {
      name = node.getNodeName();
      int colon = name.indexOf(':');
      if (colon >= 0) {
        name = name.substring(colon + 1);
      }
    }
    return name;
  }

  private static List<Element> children(Element element, String name) {
    List<Element> result = new ArrayList<>();
    NodeList nodes = element.getChildNodes();
    for (int i = 0; i < nodes.getLength(); i++) {
      Node node = nodes.item(i);
      if (node.getNodeType() == Node.ELEMENT_NODE && name.equals(localName(node))) {
        result.add((Element) node);
      }
    }
    return result;
  }

  private static Element firstChild(Element element, String name) {
    List<Element> result = children(element, name);
    return result.isEmpty() ? null : result.get(0);
  }
}
