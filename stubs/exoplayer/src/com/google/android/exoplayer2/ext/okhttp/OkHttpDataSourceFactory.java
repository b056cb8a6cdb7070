// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.ext.okhttp;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import okhttp3.Call;

/** Makes OkHttpDataSources that share one Call.Factory, user agent and transfer listener. */
public final class OkHttpDataSourceFactory implements HttpDataSource.Factory {

  private final Call.Factory callFactory;
  private final String userAgent;
  private final TransferListener<? super DataSource> listener;

  public OkHttpDataSourceFactory(Call.Factory callFactory, String userAgent,
      TransferListener<? super DataSource> listener) {
    this.callFactory = callFactory;
    this.userAgent = userAgent;
    this.listener = listener;
  }

  @Override
  public OkHttpDataSource createDataSource() {
    return new OkHttpDataSource(callFactory, userAgent, listener);
  }
}
