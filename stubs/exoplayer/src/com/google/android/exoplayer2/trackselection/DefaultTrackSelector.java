// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.trackselection.DefaultTrackSelector (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;

/**
 * Picks video (adaptive over a group when a factory is given, else the best track), audio (the
 * preferred language first, then the default flag, channels, sample rate and bitrate) and text
 * (preferred language, else a default or forced track; otherwise none) per Parameters.
 */
public class DefaultTrackSelector extends MappingTrackSelector {

  /** Builds Parameters. */
  public static final class ParametersBuilder {

    private String preferredAudioLanguage;
    private String preferredTextLanguage;
    private boolean selectUndeterminedTextLanguage;
    private int maxVideoWidth;
    private int maxVideoHeight;
    private int maxVideoBitrate;

    public ParametersBuilder() {
      this(Parameters.DEFAULT);
    }

    private ParametersBuilder(Parameters initialValues) {
      preferredAudioLanguage = initialValues.preferredAudioLanguage;
      preferredTextLanguage = initialValues.preferredTextLanguage;
      selectUndeterminedTextLanguage = initialValues.selectUndeterminedTextLanguage;
      maxVideoWidth = initialValues.maxVideoWidth;
      maxVideoHeight = initialValues.maxVideoHeight;
      maxVideoBitrate = initialValues.maxVideoBitrate;
    }

    public ParametersBuilder setPreferredAudioLanguage(String preferredAudioLanguage) {
      this.preferredAudioLanguage = preferredAudioLanguage;
      return this;
    }

    public ParametersBuilder setPreferredTextLanguage(String preferredTextLanguage) {
      this.preferredTextLanguage = preferredTextLanguage;
      return this;
    }

    public ParametersBuilder setSelectUndeterminedTextLanguage(boolean selectUndeterminedTextLanguage) {
      this.selectUndeterminedTextLanguage = selectUndeterminedTextLanguage;
      return this;
    }

    public ParametersBuilder setMaxVideoSize(int maxVideoWidth, int maxVideoHeight) {
      this.maxVideoWidth = maxVideoWidth;
      this.maxVideoHeight = maxVideoHeight;
      return this;
    }

    public ParametersBuilder setMaxVideoBitrate(int maxVideoBitrate) {
      this.maxVideoBitrate = maxVideoBitrate;
      return this;
    }

    public Parameters build() {
      return new Parameters(preferredAudioLanguage, preferredTextLanguage,
          selectUndeterminedTextLanguage, maxVideoWidth, maxVideoHeight, maxVideoBitrate);
    }
  }

  /** The constraints and preferences of the selection. */
  public static final class Parameters {

    public static final Parameters DEFAULT = new Parameters(null, null, false, Integer.MAX_VALUE,
        Integer.MAX_VALUE, Integer.MAX_VALUE);

    /**
     * Only these six settings exist in this stub; ExoPlayer's Parameters also holds the viewport
     * size, the mixed-MIME and non-seamless adaptiveness switches and the exceed-if-necessary
     * switches.
     */
    public final String preferredAudioLanguage;
    public final String preferredTextLanguage;
    public final boolean selectUndeterminedTextLanguage;
    public final int maxVideoWidth;
    public final int maxVideoHeight;
    public final int maxVideoBitrate;

    Parameters(String preferredAudioLanguage, String preferredTextLanguage,
        boolean selectUndeterminedTextLanguage, int maxVideoWidth, int maxVideoHeight,
        int maxVideoBitrate) {
      this.preferredAudioLanguage = preferredAudioLanguage;
      this.preferredTextLanguage = preferredTextLanguage;
      this.selectUndeterminedTextLanguage = selectUndeterminedTextLanguage;
      this.maxVideoWidth = maxVideoWidth;
      this.maxVideoHeight = maxVideoHeight;
      this.maxVideoBitrate = maxVideoBitrate;
    }

    public ParametersBuilder buildUpon() {
      return new ParametersBuilder(this);
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (!(obj instanceof Parameters)) {
        return false;
      }
      Parameters other = (Parameters) obj;
      return equal(preferredAudioLanguage, other.preferredAudioLanguage)
          && equal(preferredTextLanguage, other.preferredTextLanguage)
          && selectUndeterminedTextLanguage == other.selectUndeterminedTextLanguage
          && maxVideoWidth == other.maxVideoWidth && maxVideoHeight == other.maxVideoHeight
          && maxVideoBitrate == other.maxVideoBitrate;
    }

    @Override
    public int hashCode() {
      int result = preferredAudioLanguage == null ? 0 : preferredAudioLanguage.hashCode();
      result = 31 * result + (preferredTextLanguage == null ? 0 : preferredTextLanguage.hashCode());
      return 31 * result + maxVideoWidth + maxVideoHeight + maxVideoBitrate;
    }

    private static boolean equal(Object a, Object b) {
      return a == null ? b == null : a.equals(b);
    }
  }

  private final TrackSelection.Factory adaptiveTrackSelectionFactory;
  private Parameters params;

  public DefaultTrackSelector() {
    this((TrackSelection.Factory) null);
  }

  public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    this.adaptiveTrackSelectionFactory = adaptiveTrackSelectionFactory;
    params = Parameters.DEFAULT;
  }

  public void setParameters(Parameters params) {
    if (params == null) {
      throw new NullPointerException();
    }
    if (!this.params.equals(params)) {
      this.params = params;
      invalidate();
    }
  }

  public Parameters getParameters() {
    return params;
  }

  @Override
  protected TrackSelection[] selectTracks(RendererCapabilities[] rendererCapabilities,
      TrackGroupArray[] rendererTrackGroupArrays, int[][][] rendererFormatSupports)
      throws ExoPlaybackException {
    int rendererCount = rendererCapabilities.length;
    TrackSelection[] rendererTrackSelections = new TrackSelection[rendererCount];
    boolean selectedAudioTrack = false;
    boolean selectedTextTrack = false;
    for (int i = 0; i < rendererCount; i++) {
      switch (rendererCapabilities[i].getTrackType()) {
        case C.TRACK_TYPE_VIDEO:
          rendererTrackSelections[i] = selectVideoTrack(rendererCapabilities[i],
              rendererTrackGroupArrays[i], rendererFormatSupports[i], params,
              adaptiveTrackSelectionFactory);
          break;
        case C.TRACK_TYPE_AUDIO:
          if (!selectedAudioTrack) {
            rendererTrackSelections[i] = selectAudioTrack(rendererTrackGroupArrays[i],
                rendererFormatSupports[i], params, adaptiveTrackSelectionFactory);
            selectedAudioTrack = rendererTrackSelections[i] != null;
          }
          break;
        case C.TRACK_TYPE_TEXT:
          if (!selectedTextTrack) {
            rendererTrackSelections[i] = selectTextTrack(rendererTrackGroupArrays[i],
                rendererFormatSupports[i], params);
            selectedTextTrack = rendererTrackSelections[i] != null;
          }
          break;
        // Other track types, metadata among them, get no selection in this stub; ExoPlayer's
        // selector picks one track for them too, preferring one flagged default.
        default:
          break;
      }
    }
    return rendererTrackSelections;
  }

  protected TrackSelection selectVideoTrack(RendererCapabilities rendererCapabilities,
      TrackGroupArray groups, int[][] formatSupport, Parameters params,
      TrackSelection.Factory adaptiveTrackSelectionFactory) throws ExoPlaybackException {
    if (adaptiveTrackSelectionFactory != null) {
      TrackGroup bestGroup = null;
      int[] bestTracks = null;
      for (int groupIndex = 0; groupIndex < groups.length; groupIndex++) {
        int[] tracks = videoTracksWithinConstraints(groups.get(groupIndex), formatSupport[groupIndex], params);
        // In this stub any two or more handled tracks within the limits form the adaptive set.
        // ExoPlayer's selector also requires one MIME type unless mixed MIME is allowed, requires
        // the renderer to support adaptiveness, and applies the viewport size.
        if (tracks.length > 1 && (bestTracks == null || tracks.length > bestTracks.length)) {
          bestGroup = groups.get(groupIndex);
          bestTracks = tracks;
        }
      }
      if (bestGroup != null) {
        return adaptiveTrackSelectionFactory.createTrackSelection(bestGroup, bestTracks);
      }
    }
    TrackGroup selectedGroup = null;
    int selectedTrackIndex = 0;
    boolean selectedWithinConstraints = false;
    Format selectedFormat = null;
    for (int groupIndex = 0; groupIndex < groups.length; groupIndex++) {
      TrackGroup trackGroup = groups.get(groupIndex);
      for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
        if (formatSupport[groupIndex][trackIndex] != RendererCapabilities.FORMAT_HANDLED) {
          continue;
        }
        Format format = trackGroup.getFormat(trackIndex);
        boolean withinConstraints = isWithinConstraints(format, params);
        boolean better;
        if (selectedFormat == null) {
          better = true;
        } else if (withinConstraints != selectedWithinConstraints) {
          // Tracks over the size or bitrate limits stay eligible here and win only when none fit;
          // ExoPlayer allows that only while exceedVideoConstraintsIfNecessary is set, which it is
          // by default.
          better = withinConstraints;
        } else {
          int pixels = pixelCount(format) - pixelCount(selectedFormat);
          better = pixels != 0 ? (withinConstraints ? pixels > 0 : pixels < 0)
              : (withinConstraints ? format.bitrate > selectedFormat.bitrate
                  : format.bitrate < selectedFormat.bitrate);
        }
        if (better) {
          selectedGroup = trackGroup;
          selectedTrackIndex = trackIndex;
          selectedWithinConstraints = withinConstraints;
          selectedFormat = format;
        }
      }
    }
    return selectedGroup == null ? null : new FixedTrackSelection(selectedGroup, selectedTrackIndex);
  }

  protected TrackSelection selectAudioTrack(TrackGroupArray groups, int[][] formatSupport,
      Parameters params, TrackSelection.Factory adaptiveTrackSelectionFactory)
      throws ExoPlaybackException {
    int selectedGroupIndex = -1;
    int selectedTrackIndex = -1;
    Format selectedFormat = null;
    for (int groupIndex = 0; groupIndex < groups.length; groupIndex++) {
      TrackGroup trackGroup = groups.get(groupIndex);
      for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
        // Tracks the renderer does not fully handle are skipped outright in this stub; ExoPlayer's
        // selector, with exceedRendererCapabilitiesIfNecessary on by default, still falls back to
        // them when no handled track exists.
        if (formatSupport[groupIndex][trackIndex] != RendererCapabilities.FORMAT_HANDLED) {
          continue;
        }
        Format format = trackGroup.getFormat(trackIndex);
        if (selectedFormat == null || compareAudio(format, selectedFormat, params) > 0) {
          selectedGroupIndex = groupIndex;
          selectedTrackIndex = trackIndex;
          selectedFormat = format;
        }
      }
    }
    if (selectedGroupIndex == -1) {
      return null;
    }
    TrackGroup selectedGroup = groups.get(selectedGroupIndex);
    if (adaptiveTrackSelectionFactory != null) {
      List<Integer> adaptiveTracks = new ArrayList<>();
      for (int i = 0; i < selectedGroup.length; i++) {
        Format format = selectedGroup.getFormat(i);
        if (formatSupport[selectedGroupIndex][i] == RendererCapabilities.FORMAT_HANDLED
            && format.channelCount == selectedFormat.channelCount
            && format.sampleRate == selectedFormat.sampleRate
            && equal(format.sampleMimeType, selectedFormat.sampleMimeType)) {
          adaptiveTracks.add(i);
        }
      }
      if (adaptiveTracks.size() > 1) {
        int[] tracks = new int[adaptiveTracks.size()];
        for (int i = 0; i < tracks.length; i++) {
          tracks[i] = adaptiveTracks.get(i);
        }
        return adaptiveTrackSelectionFactory.createTrackSelection(selectedGroup, tracks);
      }
    }
    return new FixedTrackSelection(selectedGroup, selectedTrackIndex);
  }

  protected TrackSelection selectTextTrack(TrackGroupArray groups, int[][] formatSupport,
      Parameters params) throws ExoPlaybackException {
    TrackGroup selectedGroup = null;
    int selectedTrackIndex = 0;
    int selectedTrackScore = 0;
    for (int groupIndex = 0; groupIndex < groups.length; groupIndex++) {
      TrackGroup trackGroup = groups.get(groupIndex);
      for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
        if (formatSupport[groupIndex][trackIndex] != RendererCapabilities.FORMAT_HANDLED) {
          continue;
        }
        Format format = trackGroup.getFormat(trackIndex);
        boolean isDefault = (format.selectionFlags & C.SELECTION_FLAG_DEFAULT) != 0;
        boolean isForced = (format.selectionFlags & C.SELECTION_FLAG_FORCED) != 0;
        boolean preferredLanguageFound = formatHasLanguage(format, params.preferredTextLanguage);
        int trackScore;
        // Only a null language counts as undetermined in this stub; ExoPlayer also treats an empty
        // language or the code "und" as undetermined.
        if (preferredLanguageFound
            || (params.selectUndeterminedTextLanguage && format.language == null)) {
          trackScore = (isDefault ? 8 : !isForced ? 6 : 4) + (preferredLanguageFound ? 1 : 0);
        } else if (isDefault) {
          trackScore = 3;
        } else if (isForced) {
          trackScore = formatHasLanguage(format, params.preferredAudioLanguage) ? 2 : 1;
        } else {
          continue;
        }
        if (trackScore > selectedTrackScore) {
          selectedGroup = trackGroup;
          selectedTrackIndex = trackIndex;
          selectedTrackScore = trackScore;
        }
      }
    }
    return selectedGroup == null ? null : new FixedTrackSelection(selectedGroup, selectedTrackIndex);
  }

  private static int compareAudio(Format a, Format b, Parameters params) {
    int result = Boolean.compare(formatHasLanguage(a, params.preferredAudioLanguage),
        formatHasLanguage(b, params.preferredAudioLanguage));
    if (result == 0) {
      result = Boolean.compare((a.selectionFlags & C.SELECTION_FLAG_DEFAULT) != 0,
          (b.selectionFlags & C.SELECTION_FLAG_DEFAULT) != 0);
    }
    if (result == 0) {
      result = Integer.compare(a.channelCount, b.channelCount);
    }
    if (result == 0) {
      result = Integer.compare(a.sampleRate, b.sampleRate);
    }
    if (result == 0) {
      result = Integer.compare(a.bitrate, b.bitrate);
    }
    return result;
  }

  private static int[] videoTracksWithinConstraints(TrackGroup group, int[] formatSupport,
      Parameters params) {
    List<Integer> tracks = new ArrayList<>();
    for (int i = 0; i < group.length; i++) {
      if (formatSupport[i] == RendererCapabilities.FORMAT_HANDLED
          && isWithinConstraints(group.getFormat(i), params)) {
        tracks.add(i);
      }
    }
    int[] result = new int[tracks.size()];
    for (int i = 0; i < result.length; i++) {
      result[i] = tracks.get(i);
    }
    return result;
  }

  private static boolean isWithinConstraints(Format format, Parameters params) {
    return (format.width == Format.NO_VALUE || format.width <= params.maxVideoWidth)
        && (format.height == Format.NO_VALUE || format.height <= params.maxVideoHeight)
        && (format.bitrate == Format.NO_VALUE || format.bitrate <= params.maxVideoBitrate);
  }

  private static int pixelCount(Format format) {
    return format.width == Format.NO_VALUE || format.height == Format.NO_VALUE ? 0
        : format.width * format.height;
  }

  /** Whether the format's language is the given one (two- and three-letter codes compare equal). */
  protected static boolean formatHasLanguage(Format format, String language) {
    return language != null && format.language != null
        && normalizeLanguageCode(language).equals(normalizeLanguageCode(format.language));
  }

  private static String normalizeLanguageCode(String language) {
    try {
      return new Locale(language).getISO3Language();
    } catch (MissingResourceException e) {
      return language.toLowerCase(Locale.US);
    }
  }

  private static boolean equal(Object a, Object b) {
    return a == null ? b == null : a.equals(b);
  }
}
