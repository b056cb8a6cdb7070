// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.upstream.DataSource (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.upstream;

import android.net.Uri;
import java.io.IOException;

/** Reads data from a URI. */
public interface DataSource {

  /** Makes DataSources. */
  interface Factory {
    DataSource createDataSource();
  }

  /** Opens the source; returns the number of bytes that can be read, or C.LENGTH_UNSET. */
  long open(DataSpec dataSpec) throws IOException;

  /** Reads up to readLength bytes; returns the count read, or C.RESULT_END_OF_INPUT. */
  int read(byte[] buffer, int offset, int readLength) throws IOException;

  Uri getUri();

  void close() throws IOException;
}
