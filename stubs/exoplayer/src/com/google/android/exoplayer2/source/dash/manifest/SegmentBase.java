// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.source.dash.manifest.SegmentBase (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.source.dash.manifest;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.dash.DashSegmentIndex;
import com.google.android.exoplayer2.util.Util;
import java.util.List;

/** How a representation's media is split: one file (SegmentBase), a SegmentList or a SegmentTemplate. */
public abstract class SegmentBase {

  final RangedUri initialization;
  final long timescale;
  final long presentationTimeOffset;

  public SegmentBase(RangedUri initialization, long timescale, long presentationTimeOffset) {
    this.initialization = initialization;
    this.timescale = timescale;
    this.presentationTimeOffset = presentationTimeOffset;
  }

  public RangedUri getInitialization(Representation representation) {
    return initialization;
  }

  public long getPresentationTimeOffsetUs() {
    return Util.scaleLargeTimestamp(presentationTimeOffset, 1000000, timescale);
  }

  /** A representation held in one file, with an optional index range. */
  public static class SingleSegmentBase extends SegmentBase {

    final long indexStart;
    final long indexLength;

    public SingleSegmentBase(RangedUri initialization, long timescale, long presentationTimeOffset,
        long indexStart, long indexLength) {
      super(initialization, timescale, presentationTimeOffset);
      this.indexStart = indexStart;
      this.indexLength = indexLength;
    }

    public RangedUri getIndex() {
      return indexLength <= 0 ? null : new RangedUri(null, indexStart, indexLength);
    }
  }

  /** One S element of a SegmentTimeline. */
  public static class SegmentTimelineElement {

    final long startTime;
    final long duration;

    public SegmentTimelineElement(long startTime, long duration) {
      this.startTime = startTime;
      this.duration = duration;
    }
  }

  /** Segments numbered from startNumber, of a fixed duration or per a SegmentTimeline. */
  public abstract static class MultiSegmentBase extends SegmentBase {

    final long startNumber;
    final long duration;
    final List<SegmentTimelineElement> segmentTimeline;

    public MultiSegmentBase(RangedUri initialization, long timescale, long presentationTimeOffset,
        long startNumber, long duration, List<SegmentTimelineElement> segmentTimeline) {
      super(initialization, timescale, presentationTimeOffset);
      this.startNumber = startNumber;
      this.duration = duration;
      this.segmentTimeline = segmentTimeline;
    }

    public long getSegmentNum(long timeUs, long periodDurationUs) {
      long firstSegmentNum = getFirstSegmentNum();
      int segmentCount = getSegmentCount(periodDurationUs);
      if (segmentCount == 0) {
        return firstSegmentNum;
      }
      if (segmentTimeline == null) {
        long durationUs = (duration * C.MICROS_PER_SECOND) / timescale;
        long segmentNum = startNumber + timeUs / durationUs;
        return segmentNum < firstSegmentNum ? firstSegmentNum
            : segmentCount == DashSegmentIndex.INDEX_UNBOUNDED ? segmentNum
            : Math.min(segmentNum, firstSegmentNum + segmentCount - 1);
      }
      long segmentNum = firstSegmentNum;
      for (int i = 0; i < segmentTimeline.size(); i++) {
        if (getSegmentTimeUs(firstSegmentNum + i) <= timeUs) {
          segmentNum = firstSegmentNum + i;
        }
      }
      return segmentNum;
    }

    public final long getSegmentDurationUs(long sequenceNumber, long periodDurationUs) {
      if (segmentTimeline != null) {
        long d = segmentTimeline.get((int) (sequenceNumber - startNumber)).duration;
        return (d * C.MICROS_PER_SECOND) / timescale;
      }
      int segmentCount = getSegmentCount(periodDurationUs);
      return segmentCount != DashSegmentIndex.INDEX_UNBOUNDED
          && sequenceNumber == (getFirstSegmentNum() + segmentCount - 1)
          ? (periodDurationUs - getSegmentTimeUs(sequenceNumber))
          : ((duration * C.MICROS_PER_SECOND) / timescale);
    }

    public final long getSegmentTimeUs(long sequenceNumber) {
      long unscaledSegmentTime;
      if (segmentTimeline != null) {
        unscaledSegmentTime = segmentTimeline.get((int) (sequenceNumber - startNumber)).startTime
            - presentationTimeOffset;
      } else {
        unscaledSegmentTime = (sequenceNumber - startNumber) * duration;
      }
      return Util.scaleLargeTimestamp(unscaledSegmentTime, C.MICROS_PER_SECOND, timescale);
    }

    public abstract RangedUri getSegmentUrl(Representation representation, long index);

    public long getFirstSegmentNum() {
      return startNumber;
    }

    public abstract int getSegmentCount(long periodDurationUs);

    public boolean isExplicit() {
      return segmentTimeline != null;
    }
  }

  /** An explicit list of segment URLs. */
  public static class SegmentList extends MultiSegmentBase {

    final List<RangedUri> mediaSegments;

    public SegmentList(RangedUri initialization, long timescale, long presentationTimeOffset,
        long startNumber, long duration, List<SegmentTimelineElement> segmentTimeline,
        List<RangedUri> mediaSegments) {
      super(initialization, timescale, presentationTimeOffset, startNumber, duration, segmentTimeline);
      this.mediaSegments = mediaSegments;
    }

    @Override
    public RangedUri getSegmentUrl(Representation representation, long sequenceNumber) {
      return mediaSegments.get((int) (sequenceNumber - startNumber));
    }

    @Override
    public int getSegmentCount(long periodDurationUs) {
      return mediaSegments.size();
    }

    @Override
    public boolean isExplicit() {
      return true;
    }
  }

  /** Segment URLs made from a template. */
  public static class SegmentTemplate extends MultiSegmentBase {

    final UrlTemplate initializationTemplate;
    final UrlTemplate mediaTemplate;

    public SegmentTemplate(RangedUri initialization, long timescale, long presentationTimeOffset,
        long startNumber, long duration, List<SegmentTimelineElement> segmentTimeline,
        UrlTemplate initializationTemplate, UrlTemplate mediaTemplate) {
      super(initialization, timescale, presentationTimeOffset, startNumber, duration, segmentTimeline);
      this.initializationTemplate = initializationTemplate;
      this.mediaTemplate = mediaTemplate;
    }

    @Override
    public RangedUri getInitialization(Representation representation) {
      if (initializationTemplate != null) {
        String urlString = initializationTemplate.buildUri(representation.format.id, 0,
            representation.format.bitrate, 0);
        return new RangedUri(urlString, 0, C.LENGTH_UNSET);
      }
      return super.getInitialization(representation);
    }

    @Override
    public RangedUri getSegmentUrl(Representation representation, long sequenceNumber) {
      long time;
      if (segmentTimeline != null) {
        time = segmentTimeline.get((int) (sequenceNumber - startNumber)).startTime;
      } else {
        time = (sequenceNumber - startNumber) * duration;
      }
      String uriString = mediaTemplate.buildUri(representation.format.id, sequenceNumber,
          representation.format.bitrate, time);
      return new RangedUri(uriString, 0, C.LENGTH_UNSET);
    }

    @Override
    public int getSegmentCount(long periodDurationUs) {
      if (segmentTimeline != null) {
        return segmentTimeline.size();
      } else if (periodDurationUs != C.TIME_UNSET) {
        long durationUs = (duration * C.MICROS_PER_SECOND) / timescale;
        return Util.ceilDivide(periodDurationUs, durationUs);
      } else {
        return DashSegmentIndex.INDEX_UNBOUNDED;
      }
    }
  }
}
