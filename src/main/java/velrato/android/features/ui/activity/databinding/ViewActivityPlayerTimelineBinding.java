/*
 * Binds the player timeline strip: a title, a horizontal scroll view, the LinearLayout that holds
 * the activity items, and a checkmark image. Inflate builds the views and passes the root to bind.
 * Bind looks up the four ids in order and returns a binding only when all of them are found. A
 * missing view stops the search at once with a NullPointerException naming that id, so the views
 * after it are not checked.
 */
package velrato.android.features.ui.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of view_activity_player_timeline.xml, each looked up once by id when bound.
 */
public final class ViewActivityPlayerTimelineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timelineTitle;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final LinearLayout activityList;

  @NonNull
  public final ImageView checkmarkButton;

  private ViewActivityPlayerTimelineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView timelineTitle, @NonNull HorizontalScrollView scrollView,
      @NonNull LinearLayout activityList, @NonNull ImageView checkmarkButton) {
    this.rootView = rootView;
    this.timelineTitle = timelineTitle;
    this.scrollView = scrollView;
    this.activityList = activityList;
    this.checkmarkButton = checkmarkButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivityPlayerTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor sized by a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActivityPlayerTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the timeline's own root, and attaching, if asked for,
    // is done by hand below.
    View root = inflater.inflate(R.layout.view_activity_player_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivityPlayerTimelineBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out here with id holding that view's id, which bypasses the
    // constructor.
    missingId: {
      id = R.id.timeline_title;
      TextView timelineTitle = ViewBindings.findChildViewById(rootView, id);
      if (timelineTitle == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The item container is looked up by its own id and is found anywhere below the root, not
      // only among the root's direct children.
      id = R.id.activity_list;
      LinearLayout activityList = ViewBindings.findChildViewById(rootView, id);
      if (activityList == null) {
        break missingId;
      }

      id = R.id.checkmark_button;
      ImageView checkmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkButton == null) {
        break missingId;
      }

      // All four views have been found by this point, and the cast assumes the root is a
      // LinearLayout.
      return new ViewActivityPlayerTimelineBinding((LinearLayout) rootView, timelineTitle,
          scrollView, activityList, checkmarkButton);
    }
    // Turns the failed int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
