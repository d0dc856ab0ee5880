/*
 * Binds the play button and the two thumbnail image views of the stream video image layout, whose
 * root is a ConstraintLayout. Either inflate overload builds the layout and ends in bind. bind
 * looks the children up by id in the order play button, image thumbnail, video thumbnail, and
 * stops at the first absent one, throwing with its resource name. Otherwise it returns a binding
 * holding all three.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/widget_stream_video_image_view.xml.
 */
public final class WidgetStreamVideoImageViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available on the play button through this
   * field.
   */
  @NonNull
  public final View buttonPlay;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final ImageView videoThumbnail;

  public WidgetStreamVideoImageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View buttonPlay, @NonNull ImageView imageThumbnail,
      @NonNull ImageView videoThumbnail) {
    this.rootView = rootView;
    this.buttonPlay = buttonPlay;
    this.imageThumbnail = imageThumbnail;
    this.videoThumbnail = videoThumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetStreamVideoImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetStreamVideoImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies the root's layout parameters here; the addView below
    // attaches it, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_stream_video_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetStreamVideoImageViewBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id holding that view's id; only a run that finds all three
    // reaches the return.
    missingId: {
      id = R.id.button_play;
      View buttonPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = R.id.image_thumbnail;
      ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = R.id.video_thumbnail;
      ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw.
      return new WidgetStreamVideoImageViewBinding((ConstraintLayout) rootView, buttonPlay,
          imageThumbnail, videoThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
