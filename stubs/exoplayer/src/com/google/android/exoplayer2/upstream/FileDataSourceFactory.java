// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.upstream.FileDataSourceFactory (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.upstream;

/** Makes FileDataSources. */
public final class FileDataSourceFactory implements DataSource.Factory {

  private final TransferListener<? super FileDataSource> listener;

  public FileDataSourceFactory() {
    this(null);
  }

  public FileDataSourceFactory(TransferListener<? super FileDataSource> listener) {
    this.listener = listener;
  }

  @Override
  public DataSource createDataSource() {
    return new FileDataSource(listener);
  }
}
