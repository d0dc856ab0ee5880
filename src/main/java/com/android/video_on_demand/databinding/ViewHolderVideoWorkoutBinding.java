/*
 * Wraps one workout list row: a thumbnail image and title and duration texts under a LinearLayout
 * root. inflate builds the row and then calls bind, which can also wrap an existing row view. bind
 * looks the three views up by id in order and fails with NullPointerException naming the first
 * missing id, so a returned holder has no null fields.
 */
package com.android.video_on_demand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of view_holder_video_workout.xml, each looked up once by id when bound.
 */
public final class ViewHolderVideoWorkoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView duration;

  private ViewHolderVideoWorkoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView thumbnail, @NonNull TextView title, @NonNull TextView duration) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.title = title;
    this.duration = duration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderVideoWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderVideoWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the result is the row root, not the parent;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.view_holder_video_workout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderVideoWorkoutBinding bind(@NonNull View rootView) {
    int id;
    // Example: with title missing, the thumbnail lookup succeeds, id becomes R.id.title, the break
    // skips the constructor, and the exception names title; duration is never looked up.
    missingId: {
      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      // Throws ClassCastException if the row root is not a LinearLayout.
      return new ViewHolderVideoWorkoutBinding((LinearLayout) rootView, thumbnail, title, duration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
