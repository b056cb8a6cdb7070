// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.ext.okhttp;

import android.net.Uri;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** An HttpDataSource that runs its requests through an OkHttp Call.Factory. */
public class OkHttpDataSource implements HttpDataSource {

  private final Call.Factory callFactory;
  private final String userAgent;
  private final TransferListener<? super OkHttpDataSource> listener;
  private final Map<String, String> requestProperties = new HashMap<>();

  private DataSpec dataSpec;
  private Response response;
  private InputStream responseByteStream;
  private long bytesToRead;
  private long bytesRead;
  private boolean opened;

  public OkHttpDataSource(Call.Factory callFactory, String userAgent,
      TransferListener<? super OkHttpDataSource> listener) {
    this.callFactory = callFactory;
    this.userAgent = userAgent;
    this.listener = listener;
  }

  @Override
  public Uri getUri() {
    return response == null ? null : Uri.parse(response.request().url().toString());
  }

  @Override
  public Map<String, List<String>> getResponseHeaders() {
    return response == null ? Collections.<String, List<String>>emptyMap()
        : response.headers().toMultimap();
  }

  @Override
  public void setRequestProperty(String name, String value) {
    synchronized (requestProperties) {
      requestProperties.put(name, value);
    }
  }

  @Override
  public long open(DataSpec dataSpec) throws HttpDataSourceException {
    this.dataSpec = dataSpec;
    this.bytesRead = 0;
    Request request = makeRequest(dataSpec);
    try {
      response = callFactory.newCall(request).execute();
      ResponseBody body = response.body();
      responseByteStream = body == null ? null : body.byteStream();
    } catch (IOException e) {
      throw new HttpDataSourceException("Unable to connect to " + dataSpec.uri, e, dataSpec,
          HttpDataSourceException.TYPE_OPEN);
    }
    int responseCode = response.code();
    if (!response.isSuccessful()) {
      Map<String, List<String>> headers = response.headers().toMultimap();
      closeConnectionQuietly();
      throw new InvalidResponseCodeException(responseCode, headers, dataSpec);
    }
    long contentLength = response.body() == null ? -1 : response.body().contentLength();
    // Unlike ExoPlayer, which skips dataSpec.position bytes itself when a server answers a range
    // request with 200 instead of 206, this stub skips nothing, so such a response is read from
    // byte 0.
    bytesToRead = dataSpec.length != C.LENGTH_UNSET ? dataSpec.length
        : (contentLength != -1 ? contentLength : C.LENGTH_UNSET);
    opened = true;
    if (listener != null) {
      listener.onTransferStart(this, dataSpec);
    }
    return bytesToRead;
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws HttpDataSourceException {
    if (readLength == 0) {
      return 0;
    }
    if (bytesToRead != C.LENGTH_UNSET) {
      long bytesRemaining = bytesToRead - bytesRead;
      if (bytesRemaining == 0) {
        return C.RESULT_END_OF_INPUT;
      }
      readLength = (int) Math.min(readLength, bytesRemaining);
    }
    int read;
    try {
      read = responseByteStream == null ? -1 : responseByteStream.read(buffer, offset, readLength);
    } catch (IOException e) {
      throw new HttpDataSourceException(e, dataSpec, HttpDataSourceException.TYPE_READ);
    }
    // When a known length ends early, ExoPlayer throws EOFException; this stub returns end of
    // input instead.
    if (read == -1) {
      return C.RESULT_END_OF_INPUT;
    }
    bytesRead += read;
    if (listener != null) {
      listener.onBytesTransferred(this, read);
    }
    return read;
  }

  @Override
  public void close() {
    if (opened) {
      opened = false;
      if (listener != null) {
        listener.onTransferEnd(this);
      }
      closeConnectionQuietly();
    }
  }

  private Request makeRequest(DataSpec dataSpec) {
    Request.Builder builder = new Request.Builder().url(dataSpec.uri.toString());
    synchronized (requestProperties) {
      for (Map.Entry<String, String> property : requestProperties.entrySet()) {
        builder.header(property.getKey(), property.getValue());
      }
    }
    // No Accept-Encoding: identity header is added here, unlike ExoPlayer, which sends it unless
    // the DataSpec allows gzip.
    if (dataSpec.absoluteStreamPosition != 0 || dataSpec.length != C.LENGTH_UNSET) {
      String rangeRequest = "bytes=" + dataSpec.absoluteStreamPosition + "-";
      if (dataSpec.length != C.LENGTH_UNSET) {
        rangeRequest += (dataSpec.absoluteStreamPosition + dataSpec.length - 1);
      }
      builder.addHeader("Range", rangeRequest);
    }
    if (userAgent != null) {
      builder.addHeader("User-Agent", userAgent);
    }
    if (dataSpec.postBody != null) {
      builder.post(RequestBody.create((MediaType) null, dataSpec.postBody));
    }
    return builder.build();
  }

  private void closeConnectionQuietly() {
    if (response != null && response.body() != null) {
      response.body().close();
    }
    responseByteStream = null;
  }
}
