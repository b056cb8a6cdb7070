// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.source.dash.DashMediaSource (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A DASH source: loads the MPD on a worker thread through the manifest DataSource, parses it,
 * reports the load to the event listener and hands the player a Timeline of one window and the
 * track groups of each period (one group per adaptation set). The manifest is loaded once; a live
 * manifest is not refreshed. Media segments are not loaded: the stand-in decodes nothing.
 */
public final class DashMediaSource implements MediaSource {

  /** The live presentation delay used when the manifest suggests none. */
  public static final long DEFAULT_LIVE_PRESENTATION_DELAY_MS = 30000;

  private final Uri manifestUri;
  private final DataSource.Factory manifestDataSourceFactory;
  private final DefaultDashChunkSource.Factory chunkSourceFactory;
  private final Handler eventHandler;
  private final AdaptiveMediaSourceEventListener eventListener;

  private Handler sourceHandler;
  private Listener sourceListener;
  private DashManifest manifest;
  private IOException manifestError;
  private volatile boolean released;

  public DashMediaSource(Uri manifestUri, DataSource.Factory manifestDataSourceFactory,
      DefaultDashChunkSource.Factory chunkSourceFactory, Handler eventHandler,
      AdaptiveMediaSourceEventListener eventListener) {
    this.manifestUri = manifestUri;
    this.manifestDataSourceFactory = manifestDataSourceFactory;
    this.chunkSourceFactory = chunkSourceFactory;
    this.eventHandler = eventHandler;
    this.eventListener = eventListener;
  }

  @Override
  public void prepareSource(ExoPlayer player, boolean isTopLevelSource, Listener listener) {
    Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
    sourceHandler = new Handler(looper);
    sourceListener = listener;
    released = false;
    manifestError = null;
    startLoadingManifest();
  }

  @Override
  public void maybeThrowSourceInfoRefreshError() throws IOException {
    if (manifestError != null) {
      throw manifestError;
    }
  }

  @Override
  public MediaPeriod createPeriod(int periodIndex) {
    final TrackGroupArray trackGroups = buildTrackGroups(manifest.getPeriod(periodIndex));
    return new MediaPeriod() {
      @Override
      public TrackGroupArray getTrackGroups() {
        return trackGroups;
      }
    };
  }

  @Override
  public void releasePeriod(MediaPeriod mediaPeriod) {
    // Nothing is held per period.
  }

  @Override
  public void releaseSource() {
    released = true;
    if (sourceHandler != null) {
      sourceHandler.removeCallbacksAndMessages(null);
    }
    sourceListener = null;
  }

  private void startLoadingManifest() {
    // This stub makes only one load attempt, so a failure is reported at once; ExoPlayer retries
    // manifest loads, three times by default, before reporting an error.
    final DataSpec dataSpec = new DataSpec(manifestUri);
    final DataSource dataSource = manifestDataSourceFactory.createDataSource();
    final long startRealtimeMs = SystemClock.elapsedRealtime();
    postLoadEvent(new Runnable() {
      @Override
      public void run() {
        eventListener.onLoadStarted(dataSpec, C.DATA_TYPE_MANIFEST, C.TRACK_TYPE_UNKNOWN, null,
            C.SELECTION_REASON_UNKNOWN, null, C.TIME_UNSET, C.TIME_UNSET, startRealtimeMs);
      }
    });
    new Thread("DashManifestLoader") {
      @Override
      public void run() {
        DashManifest loaded = null;
        IOException error = null;
        long bytesLoaded = 0;
        try {
          byte[] data = DashUtil.load(dataSource, dataSpec);
          bytesLoaded = data.length;
          Uri loadedUri = dataSource.getUri() != null ? dataSource.getUri() : manifestUri;
          loaded = new DashManifestParser().parse(loadedUri, new ByteArrayInputStream(data));
        } catch (IOException e) {
          error = e;
        } catch (RuntimeException e) {
          error = new IOException(e);
        }
        onManifestLoaded(dataSpec, startRealtimeMs, bytesLoaded, loaded, error);
      }
    }.start();
  }

  private void onManifestLoaded(final DataSpec dataSpec, final long startRealtimeMs,
      final long bytesLoaded, final DashManifest loaded, final IOException error) {
    if (released) {
      return;
    }
    final long nowMs = SystemClock.elapsedRealtime();
    postLoadEvent(new Runnable() {
      @Override
      public void run() {
        if (error == null) {
          eventListener.onLoadCompleted(dataSpec, C.DATA_TYPE_MANIFEST, C.TRACK_TYPE_UNKNOWN, null,
              C.SELECTION_REASON_UNKNOWN, null, C.TIME_UNSET, C.TIME_UNSET, nowMs,
              nowMs - startRealtimeMs, bytesLoaded);
        } else {
          eventListener.onLoadError(dataSpec, C.DATA_TYPE_MANIFEST, C.TRACK_TYPE_UNKNOWN, null,
              C.SELECTION_REASON_UNKNOWN, null, C.TIME_UNSET, C.TIME_UNSET, nowMs,
              nowMs - startRealtimeMs, bytesLoaded, error, false);
        }
      }
    });
    sourceHandler.post(new Runnable() {
      @Override
      public void run() {
        Listener listener = sourceListener;
        if (released || listener == null) {
          return;
        }
        if (error != null) {
          manifestError = error;
          listener.onSourceError(DashMediaSource.this, error);
        } else {
          manifest = loaded;
          // This stub takes System.currentTimeMillis() as now with no clock sync, whereas
          // ExoPlayer first resolves the manifest's UTCTiming element when there is one.
          listener.onSourceInfoRefreshed(DashMediaSource.this, new DashTimeline(loaded,
              System.currentTimeMillis()), loaded);
        }
      }
    });
  }

  private void postLoadEvent(Runnable event) {
    if (eventHandler != null && eventListener != null) {
      eventHandler.post(event);
    }
  }

  private static TrackGroupArray buildTrackGroups(Period period) {
    List<TrackGroup> groups = new ArrayList<>();
    for (AdaptationSet adaptationSet : period.adaptationSets) {
      int count = adaptationSet.representations.size();
      if (count == 0) {
        continue;
      }
      Format[] formats = new Format[count];
      for (int i = 0; i < count; i++) {
        formats[i] = adaptationSet.representations.get(i).format;
      }
      groups.add(new TrackGroup(formats));
    }
    return new TrackGroupArray(groups.toArray(new TrackGroup[groups.size()]));
  }

  /** One window over the manifest's periods; for a live manifest, the time-shift window at load. */
  private static final class DashTimeline extends Timeline {

    private final DashManifest manifest;
    private final long windowStartTimeMs;
    private final long windowStartInPeriodMs;
    private final long windowDurationMs;
    private final long defaultPositionMs;

    DashTimeline(DashManifest manifest, long nowMs) {
      this.manifest = manifest;
      long firstStartMs = manifest.getPeriod(0).startMs;
      if (!manifest.dynamic) {
        windowStartInPeriodMs = 0;
        windowDurationMs = manifest.durationMs == C.TIME_UNSET ? C.TIME_UNSET
            : manifest.durationMs - firstStartMs;
        defaultPositionMs = 0;
      } else {
        // This stub takes the available end from the clock and availabilityStartTime alone, while
        // ExoPlayer derives the live window from the segment indexes of each period's
        // representations.
        long availableEndMs = manifest.availabilityStartTimeMs == C.TIME_UNSET
            ? (manifest.durationMs == C.TIME_UNSET ? 0 : manifest.durationMs - firstStartMs)
            : Math.max(0, nowMs - manifest.availabilityStartTimeMs - firstStartMs);
        long durationMs = manifest.timeShiftBufferDepthMs == C.TIME_UNSET ? availableEndMs
            : Math.min(manifest.timeShiftBufferDepthMs, availableEndMs);
        windowDurationMs = durationMs;
        windowStartInPeriodMs = availableEndMs - durationMs;
        long delayMs = manifest.suggestedPresentationDelayMs == C.TIME_UNSET
            ? DEFAULT_LIVE_PRESENTATION_DELAY_MS : manifest.suggestedPresentationDelayMs;
        // This stub clamps only at 0. ExoPlayer raises a live default position under 5 s to the
        // lesser of 5 s and half the window, and snaps it to a segment start. A 20 s window with a
        // 30 s delay starts at 0 here and at 5 s in ExoPlayer.
        defaultPositionMs = Math.max(0, durationMs - delayMs);
      }
      windowStartTimeMs = manifest.availabilityStartTimeMs == C.TIME_UNSET ? C.TIME_UNSET
          : manifest.availabilityStartTimeMs + firstStartMs + windowStartInPeriodMs;
    }

    @Override
    public int getWindowCount() {
      return 1;
    }

    @Override
    public Window getWindow(int windowIndex, Window window, boolean setIds,
        long defaultPositionProjectionUs) {
      if (windowIndex != 0) {
        throw new IndexOutOfBoundsException();
      }
      boolean seekable = !manifest.dynamic || manifest.timeShiftBufferDepthMs != C.TIME_UNSET;
      return window.set(null, manifest.availabilityStartTimeMs, windowStartTimeMs, seekable,
          manifest.dynamic, C.msToUs(defaultPositionMs), C.msToUs(windowDurationMs), 0,
          manifest.getPeriodCount() - 1, C.msToUs(windowStartInPeriodMs));
    }

    @Override
    public int getPeriodCount() {
      return manifest.getPeriodCount();
    }

    @Override
    public Period getPeriod(int periodIndex, Period period, boolean setIds) {
      com.google.android.exoplayer2.source.dash.manifest.Period dashPeriod = manifest.getPeriod(periodIndex);
      long positionInWindowMs = dashPeriod.startMs - manifest.getPeriod(0).startMs
          - windowStartInPeriodMs;
      return period.set(setIds ? dashPeriod.id : null, setIds ? periodIndex : null, 0,
          manifest.getPeriodDurationUs(periodIndex), C.msToUs(positionInWindowMs));
    }
  }
}
