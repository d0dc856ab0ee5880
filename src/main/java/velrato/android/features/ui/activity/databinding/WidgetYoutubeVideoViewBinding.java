/*
 * Wraps an inflated layout whose root is a FrameLayout and holds three views: a YouTubePlayerView
 * from the android-youtube-player library, a thumbnail image and a loader progress bar. Both
 * inflate overloads end in bind, which checks the ids in a fixed order and throws on the first one
 * missing. Callers then drive the player, image and progress bar through these fields.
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
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of widget_youtube_video_view.xml, each looked up once by id when bound.
 */
public final class WidgetYoutubeVideoViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as the library's player view, so the layout must place that class, or a subclass, at
   * youtube_player_view for the cast in bind to pass.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ProgressBar loader;

  private WidgetYoutubeVideoViewBinding(@NonNull FrameLayout rootView,
      @NonNull YouTubePlayerView youtubePlayerView, @NonNull ImageView thumbnail,
      @NonNull ProgressBar loader) {
    this.rootView = rootView;
    this.youtubePlayerView = youtubePlayerView;
    this.thumbnail = thumbnail;
    this.loader = loader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetYoutubeVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetYoutubeVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root rather than the parent. When
    // attachToParent is true, a non-null parent is required, because it is then added by hand
    // below.
    View root = inflater.inflate(R.layout.widget_youtube_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetYoutubeVideoViewBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so on a break the message names the first missing view. For
    // example, with the player view present but the thumbnail absent, it reports the thumbnail and
    // never checks loader.
    missingId: {
      id = R.id.youtube_player_view;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; any other root type throws ClassCastException here.
      return new WidgetYoutubeVideoViewBinding((FrameLayout) rootView, youtubePlayerView, thumbnail,
          loader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
