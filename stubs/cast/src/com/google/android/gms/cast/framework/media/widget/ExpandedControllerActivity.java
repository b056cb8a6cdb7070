// Stand-in for Google Cast's com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity (play-services-cast-framework is served by no registry).
package com.google.android.gms.cast.framework.media.widget;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.ImagePicker;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;

import java.util.Locale;

/**
 * The full-screen controller of the media being cast: title, device, position, play/pause, and for a
 * live stream the live indicator instead of the seek bar. It finishes when there is no session or the
 * session ends. The views carry the real layout's ids (live_stream_indicator, live_stream_seek_bar,
 * start_text, ...), looked up by name in the app's resources, as the real library's merged R has them.
 */
public class ExpandedControllerActivity extends AppCompatActivity {

  private CastContext castContext;
  private SessionManager sessionManager;
  private TextView titleView;
  private TextView statusText;
  private TextView startText;
  private SeekBar seekBar;
  private SeekBar liveStreamSeekBar;
  private ImageView liveStreamIndicator;
  private ImageView backgroundImageView;
  private ImageButton playPauseButton;
  private RemoteMediaClient remoteMediaClient;

  private final RemoteMediaClient.Callback mediaCallback = new RemoteMediaClient.Callback() {
    @Override
    public void onStatusUpdated() {
      updateViews();
    }

    @Override
    public void onMetadataUpdated() {
      updateViews();
    }
  };

  private final SessionManagerListener<CastSession> sessionListener = new SessionManagerListener<CastSession>() {
    @Override
    public void onSessionStarting(CastSession session) {}

    @Override
    public void onSessionStarted(CastSession session, String sessionId) {}

    @Override
    public void onSessionStartFailed(CastSession session, int error) {}

    @Override
    public void onSessionEnding(CastSession session) {}

    @Override
    public void onSessionEnded(CastSession session, int error) {
      finish();
    }

    @Override
    public void onSessionResuming(CastSession session, String sessionId) {}

    @Override
    public void onSessionResumed(CastSession session, boolean wasSuspended) {}

    @Override
    public void onSessionResumeFailed(CastSession session, int error) {}

    @Override
    public void onSessionSuspended(CastSession session, int reason) {}
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      castContext = CastContext.getSharedInstance(this);
      sessionManager = castContext.getSessionManager();
    } catch (RuntimeException e) {
      castContext = null;
      sessionManager = null;
    }
    setContentView(buildContentView());
    if (sessionManager == null) {
      finish();
    }
  }

  /** The real activity adds its own cast button here; the stand-in has no menu resource of its own. */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    return true;
  }

  @Override
  protected void onResume() {
    super.onResume();
    CastSession session = sessionManager != null ? sessionManager.getCurrentCastSession() : null;
    if (session == null || !session.isConnected()) {
      finish();
      return;
    }
    sessionManager.addSessionManagerListener(sessionListener, CastSession.class);
    remoteMediaClient = session.getRemoteMediaClient();
    if (remoteMediaClient != null) {
      remoteMediaClient.registerCallback(mediaCallback);
    }
    statusText.setText("Casting to " + session.getCastDevice().getFriendlyName());
    // The views are refreshed only here and on the client's status and metadata callbacks. So in
    // this stub the position text stays still while the media plays, whereas the real expanded
    // controller moves its progress along during playback.
    updateViews();
  }

  @Override
  protected void onPause() {
    if (sessionManager != null) {
      sessionManager.removeSessionManagerListener(sessionListener, CastSession.class);
    }
    if (remoteMediaClient != null) {
      remoteMediaClient.unregisterCallback(mediaCallback);
      remoteMediaClient = null;
    }
    super.onPause();
  }

  private void updateViews() {
    RemoteMediaClient client = remoteMediaClient;
    MediaInfo mediaInfo = client != null ? client.getMediaInfo() : null;
    MediaMetadata metadata = mediaInfo != null ? mediaInfo.getMetadata() : null;
    titleView.setText(metadata != null ? metadata.getString(MediaMetadata.KEY_TITLE) : null);
    backgroundImageView.setTag(pickBackground(metadata));
    boolean live = client != null && client.isLiveStream();
    liveStreamIndicator.setVisibility(live ? View.VISIBLE : View.GONE);
    liveStreamSeekBar.setVisibility(live ? View.VISIBLE : View.GONE);
    seekBar.setVisibility(live ? View.GONE : View.VISIBLE);
    long position = client != null ? client.getApproximateStreamPosition() : 0L;
    startText.setText(formatTime(position));
    seekBar.setProgress((int) Math.min(Integer.MAX_VALUE, position));
    playPauseButton.setSelected(client != null && client.isPlaying());
    playPauseButton.setContentDescription(client != null && client.isPlaying() ? "Pause" : "Play");
  }

  /** The background image's URL as the app's ImagePicker chooses it (the stand-in loads no images). */
  private String pickBackground(MediaMetadata metadata) {
    CastMediaOptions mediaOptions = castContext != null ? castContext.getCastOptions().getCastMediaOptions() : null;
    ImagePicker picker = mediaOptions != null ? mediaOptions.getImagePicker() : null;
    WebImage image = picker != null
        ? picker.onPickImage(metadata, new ImageHints(ImagePicker.IMAGE_TYPE_EXPANDED_CONTROLLER_BACKGROUND, 0, 0))
        : null;
    return image != null && image.getUrl() != null ? image.getUrl().toString() : null;
  }

  private static String formatTime(long positionMs) {
    long seconds = positionMs / 1000L;
    return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600L, (seconds / 60L) % 60L, seconds % 60L);
  }

  private View buildContentView() {
    FrameLayout root = new FrameLayout(this);
    backgroundImageView = new ImageView(this);
    backgroundImageView.setId(idNamed("background_image_view"));
    root.addView(backgroundImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    LinearLayout column = new LinearLayout(this);
    column.setOrientation(LinearLayout.VERTICAL);
    column.setGravity(Gravity.BOTTOM);
    titleView = new TextView(this);
    column.addView(titleView);
    statusText = new TextView(this);
    statusText.setId(idNamed("status_text"));
    column.addView(statusText);

    RelativeLayout seekBarControls = new RelativeLayout(this);
    seekBarControls.setId(idNamed("seek_bar_controls"));
    startText = new TextView(this);
    startText.setId(idNamed("start_text"));
    RelativeLayout.LayoutParams startParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    startParams.addRule(RelativeLayout.ALIGN_PARENT_START);
    startParams.addRule(RelativeLayout.CENTER_VERTICAL);
    seekBarControls.addView(startText, startParams);
    seekBar = new SeekBar(this);
    seekBar.setId(idNamed("seek_bar"));
    // The seek bar stays disabled in this stub, so the user cannot seek from it, unlike the real
    // expanded controller, whose seek bar lets the user drag to a new position on the receiver.
    seekBar.setEnabled(false);
    seekBarControls.addView(seekBar, centeredParams());
    liveStreamSeekBar = new SeekBar(this);
    liveStreamSeekBar.setId(idNamed("live_stream_seek_bar"));
    liveStreamSeekBar.setEnabled(false);
    seekBarControls.addView(liveStreamSeekBar, centeredParams());
    liveStreamIndicator = new ImageView(this);
    liveStreamIndicator.setId(idNamed("live_stream_indicator"));
    RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_END);
    indicatorParams.addRule(RelativeLayout.CENTER_VERTICAL);
    seekBarControls.addView(liveStreamIndicator, indicatorParams);
    column.addView(seekBarControls, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    playPauseButton = new ImageButton(this);
    playPauseButton.setId(idNamed("button_play_pause_toggle"));
    playPauseButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (remoteMediaClient != null) {
          remoteMediaClient.togglePlayback();
        }
      }
    });
    column.addView(playPauseButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f));
    root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    return root;
  }

  private static RelativeLayout.LayoutParams centeredParams() {
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    params.addRule(RelativeLayout.CENTER_VERTICAL);
    return params;
  }

  /** The app resource id of that name (the real library's layout ids), or View.NO_ID when it has none. */
  private int idNamed(String name) {
    int id = getResources().getIdentifier(name, "id", getPackageName());
    return id != 0 ? id : View.NO_ID;
  }
}
