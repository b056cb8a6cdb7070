// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.upstream.HttpDataSource (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.upstream;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/** A DataSource over HTTP. */
public interface HttpDataSource extends DataSource {

  /** Makes HttpDataSources. */
  interface Factory extends DataSource.Factory {
    @Override
    HttpDataSource createDataSource();
  }

  /** A failure of an HTTP transfer (connection, read or close). */
  class HttpDataSourceException extends IOException {

    public static final int TYPE_OPEN = 1;
    public static final int TYPE_READ = 2;
    public static final int TYPE_CLOSE = 3;

    public final int type;
    public final DataSpec dataSpec;

    public HttpDataSourceException(DataSpec dataSpec, int type) {
      super();
      this.dataSpec = dataSpec;
      this.type = type;
    }

    public HttpDataSourceException(String message, DataSpec dataSpec, int type) {
      super(message);
      this.dataSpec = dataSpec;
      this.type = type;
    }

    public HttpDataSourceException(IOException cause, DataSpec dataSpec, int type) {
      super(cause);
      this.dataSpec = dataSpec;
      this.type = type;
    }

    public HttpDataSourceException(String message, IOException cause, DataSpec dataSpec, int type) {
      super(message, cause);
      this.dataSpec = dataSpec;
      this.type = type;
    }
  }

  /** The server answered with a status outside 2xx. */
  final class InvalidResponseCodeException extends HttpDataSourceException {

    public final int responseCode;
    public final Map<String, List<String>> headerFields;

    public InvalidResponseCodeException(int responseCode, Map<String, List<String>> headerFields,
        DataSpec dataSpec) {
      super("Response code: " + responseCode, dataSpec, TYPE_OPEN);
      this.responseCode = responseCode;
      this.headerFields = headerFields;
    }
  }

  /**
   * This stub declares only the setter, unlike ExoPlayer's HttpDataSource, which also declares
   * clearRequestProperty and clearAllRequestProperties.
   */
  void setRequestProperty(String name, String value);

  Map<String, List<String>> getResponseHeaders();
}
