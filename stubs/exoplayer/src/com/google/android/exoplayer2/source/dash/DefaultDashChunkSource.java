// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.source.dash.DefaultDashChunkSource (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.upstream.DataSource;

/** Loads a representation's segments; the stand-in keeps only its factory of data sources. */
public final class DefaultDashChunkSource {

  /** Makes chunk sources over one DataSource.Factory. */
  public static final class Factory {

    private final DataSource.Factory dataSourceFactory;

    public Factory(DataSource.Factory dataSourceFactory) {
      this.dataSourceFactory = dataSourceFactory;
    }

    /** Stand-in: the factory of the data sources that segment loads would use. */
    public DataSource.Factory getDataSourceFactory() {
      return dataSourceFactory;
    }
  }

  private DefaultDashChunkSource() {}
}
