/*
 * Binds the activity video widget: a FrameLayout root holding a YouTube player view, a still
 * image, two plain overlay views, a start-pause image, a countdown view and a progress bar.
 * inflate creates the layout unattached, optionally adds it to the parent, and passes its root to
 * bind, which finds the seven children in order and constructs the holder only once all are
 * present.
 */
package velrato.android.features.ui.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import velrato.android.ui.activity.presentation.widget.countdown.CountdownView;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of widget_activity_video_view.xml, each looked up once by id when bound.
 */
public final class WidgetActivityVideoViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  @NonNull
  public final ImageView still;

  /**
   * Held as plain View, as is videoClickOverlay, so only the id's presence is checked.
   */
  @NonNull
  public final View videoOverlay;

  @NonNull
  public final View videoClickOverlay;

  @NonNull
  public final ImageView buttonStartPause;

  @NonNull
  public final CountdownView countdown;

  @NonNull
  public final ProgressBar loader;

  private WidgetActivityVideoViewBinding(@NonNull FrameLayout rootView,
      @NonNull YouTubePlayerView youtubePlayerView, @NonNull ImageView still,
      @NonNull View videoOverlay, @NonNull View videoClickOverlay,
      @NonNull ImageView buttonStartPause, @NonNull CountdownView countdown,
      @NonNull ProgressBar loader) {
    this.rootView = rootView;
    this.youtubePlayerView = youtubePlayerView;
    this.still = still;
    this.videoOverlay = videoOverlay;
    this.videoClickOverlay = videoClickOverlay;
    this.buttonStartPause = buttonStartPause;
    this.countdown = countdown;
    this.loader = loader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetActivityVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching manually after an unattached inflate keeps the returned view the layout root for
    // bind; true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.widget_activity_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetActivityVideoViewBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the first missing view in lookup order; if still and video_overlay are
    // found but video_click_overlay is not, the exception names video_click_overlay and the
    // button, countdown and loader are never looked up.
    missingId: {
      id = R.id.youtube_player_view;
      // A view of another class under this id throws ClassCastException at this assignment rather
      // than breaking out.
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      id = R.id.still;
      ImageView still = ViewBindings.findChildViewById(rootView, id);
      if (still == null) {
        break missingId;
      }

      id = R.id.video_overlay;
      View videoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (videoOverlay == null) {
        break missingId;
      }

      id = R.id.video_click_overlay;
      View videoClickOverlay = ViewBindings.findChildViewById(rootView, id);
      if (videoClickOverlay == null) {
        break missingId;
      }

      id = R.id.button_start_pause;
      ImageView buttonStartPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartPause == null) {
        break missingId;
      }

      id = R.id.countdown;
      CountdownView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root class fails this cast after all lookups
      // succeed.
      return new WidgetActivityVideoViewBinding((FrameLayout) rootView, youtubePlayerView, still,
          videoOverlay, videoClickOverlay, buttonStartPause, countdown, loader);
    }
    // getResourceName resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
