// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.Timeline (ExoPlayer is served by no registry).
package com.google.android.exoplayer2;

/** The structure of the media: windows (what can be played) and periods (the manifest's periods). */
public abstract class Timeline {

  /** A seekable region of the media. */
  public static final class Window {

    public Object id;
    public long presentationStartTimeMs;
    /** Wall-clock (epoch) start of the window in ms, or C.TIME_UNSET when the manifest has none. */
    public long windowStartTimeMs;
    public boolean isSeekable;
    public boolean isDynamic;
    public int firstPeriodIndex;
    public int lastPeriodIndex;
    public long defaultPositionUs;
    public long durationUs;
    public long positionInFirstPeriodUs;

    public Window set(Object id, long presentationStartTimeMs, long windowStartTimeMs,
        boolean isSeekable, boolean isDynamic, long defaultPositionUs, long durationUs,
        int firstPeriodIndex, int lastPeriodIndex, long positionInFirstPeriodUs) {
      this.id = id;
      this.presentationStartTimeMs = presentationStartTimeMs;
      this.windowStartTimeMs = windowStartTimeMs;
      this.isSeekable = isSeekable;
      this.isDynamic = isDynamic;
      this.defaultPositionUs = defaultPositionUs;
      this.durationUs = durationUs;
      this.firstPeriodIndex = firstPeriodIndex;
      this.lastPeriodIndex = lastPeriodIndex;
      this.positionInFirstPeriodUs = positionInFirstPeriodUs;
      return this;
    }

    public long getDefaultPositionMs() {
      return C.usToMs(defaultPositionUs);
    }

    public long getDefaultPositionUs() {
      return defaultPositionUs;
    }

    public long getDurationMs() {
      return C.usToMs(durationUs);
    }

    public long getDurationUs() {
      return durationUs;
    }

    public long getPositionInFirstPeriodMs() {
      return C.usToMs(positionInFirstPeriodUs);
    }
  }

  /** One period of the media. */
  public static final class Period {

    public Object id;
    public Object uid;
    public int windowIndex;
    public long durationUs;
    private long positionInWindowUs;

    public Period set(Object id, Object uid, int windowIndex, long durationUs, long positionInWindowUs) {
      this.id = id;
      this.uid = uid;
      this.windowIndex = windowIndex;
      this.durationUs = durationUs;
      this.positionInWindowUs = positionInWindowUs;
      return this;
    }

    public long getDurationMs() {
      return C.usToMs(durationUs);
    }

    public long getPositionInWindowMs() {
      return C.usToMs(positionInWindowUs);
    }
  }

  /** A timeline with no windows and no periods. */
  public static final Timeline EMPTY = new Timeline() {
    @Override
    public int getWindowCount() {
      return 0;
    }

    @Override
    public Window getWindow(int windowIndex, Window window, boolean setIds, long defaultPositionProjectionUs) {
      throw new IndexOutOfBoundsException();
    }

    @Override
    public int getPeriodCount() {
      return 0;
    }

    @Override
    public Period getPeriod(int periodIndex, Period period, boolean setIds) {
      throw new IndexOutOfBoundsException();
    }
  };

  public final boolean isEmpty() {
    return getWindowCount() == 0;
  }

  public abstract int getWindowCount();

  public final Window getWindow(int windowIndex, Window window) {
    return getWindow(windowIndex, window, false, 0);
  }

  public abstract Window getWindow(int windowIndex, Window window, boolean setIds,
      long defaultPositionProjectionUs);

  public abstract int getPeriodCount();

  public final Period getPeriod(int periodIndex, Period period) {
    return getPeriod(periodIndex, period, false);
  }

  public abstract Period getPeriod(int periodIndex, Period period, boolean setIds);
}
