// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.trackselection.MappingTrackSelector (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps each track group to the renderer that plays its type, lets subclasses pick per renderer,
 * and applies the selection overrides set per renderer and TrackGroupArray.
 */
public abstract class MappingTrackSelector extends TrackSelector {

  /** A fixed choice of tracks in one group, in place of the subclass's own pick. */
  public static final class SelectionOverride {

    public final TrackSelection.Factory factory;
    public final int groupIndex;
    public final int[] tracks;
    public final int length;

    public SelectionOverride(TrackSelection.Factory factory, int groupIndex, int... tracks) {
      this.factory = factory;
      this.groupIndex = groupIndex;
      this.tracks = tracks;
      this.length = tracks.length;
    }

    public TrackSelection createTrackSelection(TrackGroupArray groups) {
      return factory.createTrackSelection(groups.get(groupIndex), tracks);
    }

    public boolean containsTrack(int track) {
      for (int overrideTrack : tracks) {
        if (overrideTrack == track) {
          return true;
        }
      }
      return false;
    }
  }

  /** The track groups mapped to each renderer by the latest selection. */
  public static final class MappedTrackInfo {

    public static final int RENDERER_SUPPORT_NO_TRACKS = 0;
    public static final int RENDERER_SUPPORT_PLAYABLE_TRACKS = 3;

    /** The number of renderers. */
    public final int length;
    private final int[] rendererTrackTypes;
    private final TrackGroupArray[] trackGroups;
    private final int[][][] formatSupport;
    private final TrackGroupArray unassociatedTrackGroups;

    MappedTrackInfo(int[] rendererTrackTypes, TrackGroupArray[] trackGroups,
        int[][][] formatSupport, TrackGroupArray unassociatedTrackGroups) {
      this.rendererTrackTypes = rendererTrackTypes;
      this.trackGroups = trackGroups;
      this.formatSupport = formatSupport;
      this.unassociatedTrackGroups = unassociatedTrackGroups;
      this.length = trackGroups.length;
    }

    public TrackGroupArray getTrackGroups(int rendererIndex) {
      return trackGroups[rendererIndex];
    }

    public int getTrackFormatSupport(int rendererIndex, int groupIndex, int trackIndex) {
      return formatSupport[rendererIndex][groupIndex][trackIndex];
    }

    public int getRendererSupport(int rendererIndex) {
      // This stub only reports no tracks or playable tracks. ExoPlayer also reports unsupported
      // tracks and tracks that exceed capabilities.
      return trackGroups[rendererIndex].length == 0 ? RENDERER_SUPPORT_NO_TRACKS
          : RENDERER_SUPPORT_PLAYABLE_TRACKS;
    }

    public TrackGroupArray getUnassociatedTrackGroups() {
      return unassociatedTrackGroups;
    }
  }

  private final Map<Integer, Map<TrackGroupArray, SelectionOverride>> selectionOverrides =
      new HashMap<>();
  private final Map<Integer, Boolean> rendererDisabledFlags = new HashMap<>();
  private MappedTrackInfo currentMappedTrackInfo;

  public MappingTrackSelector() {}

  /** The mapping of the latest selection, or null before the first one. */
  public final MappedTrackInfo getCurrentMappedTrackInfo() {
    return currentMappedTrackInfo;
  }

  public final void setRendererDisabled(int rendererIndex, boolean disabled) {
    if (getRendererDisabled(rendererIndex) == disabled) {
      return;
    }
    rendererDisabledFlags.put(rendererIndex, disabled);
    invalidate();
  }

  public final boolean getRendererDisabled(int rendererIndex) {
    Boolean disabled = rendererDisabledFlags.get(rendererIndex);
    return disabled != null && disabled;
  }

  public final void setSelectionOverride(int rendererIndex, TrackGroupArray groups,
      SelectionOverride override) {
    Map<TrackGroupArray, SelectionOverride> overrides = selectionOverrides.get(rendererIndex);
    if (overrides == null) {
      overrides = new HashMap<>();
      selectionOverrides.put(rendererIndex, overrides);
    }
    // This stub always invalidates here; ExoPlayer's selector returns early when an equal override
    // is already set for these groups.
    overrides.put(groups, override);
    invalidate();
  }

  public final boolean hasSelectionOverride(int rendererIndex, TrackGroupArray groups) {
    Map<TrackGroupArray, SelectionOverride> overrides = selectionOverrides.get(rendererIndex);
    return overrides != null && overrides.containsKey(groups);
  }

  public final SelectionOverride getSelectionOverride(int rendererIndex, TrackGroupArray groups) {
    Map<TrackGroupArray, SelectionOverride> overrides = selectionOverrides.get(rendererIndex);
    return overrides != null ? overrides.get(groups) : null;
  }

  public final void clearSelectionOverride(int rendererIndex, TrackGroupArray groups) {
    Map<TrackGroupArray, SelectionOverride> overrides = selectionOverrides.get(rendererIndex);
    if (overrides == null || !overrides.containsKey(groups)) {
      return;
    }
    overrides.remove(groups);
    if (overrides.isEmpty()) {
      selectionOverrides.remove(rendererIndex);
    }
    invalidate();
  }

  public final void clearSelectionOverrides(int rendererIndex) {
    Map<TrackGroupArray, SelectionOverride> overrides = selectionOverrides.get(rendererIndex);
    if (overrides == null || overrides.isEmpty()) {
      return;
    }
    selectionOverrides.remove(rendererIndex);
    invalidate();
  }

  public final void clearSelectionOverrides() {
    if (selectionOverrides.isEmpty()) {
      return;
    }
    selectionOverrides.clear();
    invalidate();
  }

  @Override
  public final TrackSelection[] selectTracks(RendererCapabilities[] rendererCapabilities,
      TrackGroupArray trackGroups) throws ExoPlaybackException {
    int rendererCount = rendererCapabilities.length;
    List<List<TrackGroup>> rendererGroups = new ArrayList<>();
    List<List<int[]>> rendererSupports = new ArrayList<>();
    for (int i = 0; i < rendererCount; i++) {
      rendererGroups.add(new ArrayList<TrackGroup>());
      rendererSupports.add(new ArrayList<int[]>());
    }
    List<TrackGroup> unassociated = new ArrayList<>();
    for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
      TrackGroup group = trackGroups.get(groupIndex);
      int bestRenderer = -1;
      int bestSupport = 0;
      int[] bestFormatSupport = null;
      for (int rendererIndex = 0; rendererIndex < rendererCount; rendererIndex++) {
        int[] formatSupport = new int[group.length];
        int support = 0;
        for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
          formatSupport[trackIndex] = rendererCapabilities[rendererIndex].supportsFormat(group.getFormat(trackIndex));
          support = Math.max(support, formatSupport[trackIndex]);
        }
        if (support > bestSupport) {
          bestSupport = support;
          bestRenderer = rendererIndex;
          bestFormatSupport = formatSupport;
        }
      }
      // A group goes unassociated here unless some renderer fully handles one of its tracks.
      // ExoPlayer maps it to the best-supporting renderer even when that renderer only supports it
      // partly, and leaves it unassociated only when every renderer reports an unsupported type.
      if (bestRenderer < 0 || bestSupport != RendererCapabilities.FORMAT_HANDLED) {
        unassociated.add(group);
      } else {
        rendererGroups.get(bestRenderer).add(group);
        rendererSupports.get(bestRenderer).add(bestFormatSupport);
      }
    }

    TrackGroupArray[] rendererTrackGroupArrays = new TrackGroupArray[rendererCount];
    int[][][] rendererFormatSupports = new int[rendererCount][][];
    int[] rendererTrackTypes = new int[rendererCount];
    for (int i = 0; i < rendererCount; i++) {
      List<TrackGroup> groups = rendererGroups.get(i);
      TrackGroupArray array = new TrackGroupArray(groups.toArray(new TrackGroup[groups.size()]));
      // Keeps the same array object while the groups are unchanged, so overrides keyed by it hold.
      if (currentMappedTrackInfo != null && currentMappedTrackInfo.length == rendererCount
          && currentMappedTrackInfo.getTrackGroups(i).equals(array)) {
        array = currentMappedTrackInfo.getTrackGroups(i);
      }
      rendererTrackGroupArrays[i] = array;
      rendererFormatSupports[i] = rendererSupports.get(i).toArray(new int[0][]);
      rendererTrackTypes[i] = rendererCapabilities[i].getTrackType();
    }

    TrackSelection[] trackSelections = selectTracks(rendererCapabilities, rendererTrackGroupArrays,
        rendererFormatSupports);

    for (int i = 0; i < rendererCount; i++) {
      if (getRendererDisabled(i)) {
        trackSelections[i] = null;
      } else {
        TrackGroupArray rendererTrackGroup = rendererTrackGroupArrays[i];
        if (hasSelectionOverride(i, rendererTrackGroup)) {
          SelectionOverride override = getSelectionOverride(i, rendererTrackGroup);
          trackSelections[i] = override == null ? null : override.createTrackSelection(rendererTrackGroup);
        }
      }
    }

    currentMappedTrackInfo = new MappedTrackInfo(rendererTrackTypes, rendererTrackGroupArrays,
        rendererFormatSupports,
        new TrackGroupArray(unassociated.toArray(new TrackGroup[unassociated.size()])));
    return Arrays.copyOf(trackSelections, rendererCount);
  }

  /** Picks a TrackSelection (or null) for each renderer from the groups mapped to it. */
  protected abstract TrackSelection[] selectTracks(RendererCapabilities[] rendererCapabilities,
      TrackGroupArray[] rendererTrackGroupArrays, int[][][] rendererFormatSupports)
      throws ExoPlaybackException;
}
