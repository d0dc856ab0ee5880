/*
 * Wraps an inflated layout whose root is a FrameLayout and holds its workoutFinished container,
 * stars image and greatJob text. inflate without a parent leaves the root detached. inflate with a
 * parent may add the root to it before binding. Either way, bind searches below the root for the
 * three ids and returns a binding only when every one is present.
 */
package velrato.android.features.ui.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.image.BrandAwareImageView;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of widget_training_finished_animation.xml, each looked up once by id when bound.
 */
public final class WidgetTrainingFinishedAnimationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout workoutFinished;

  @NonNull
  public final BrandAwareImageView stars;

  @NonNull
  public final TextView greatJob;

  private WidgetTrainingFinishedAnimationBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout workoutFinished, @NonNull BrandAwareImageView stars,
      @NonNull TextView greatJob) {
    this.rootView = rootView;
    this.workoutFinished = workoutFinished;
    this.stars = stars;
    this.greatJob = greatJob;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetTrainingFinishedAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTrainingFinishedAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_training_finished_animation, parent, false);
    // A non-null parent is required when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTrainingFinishedAnimationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.workout_finished;
      LinearLayout workoutFinished = ViewBindings.findChildViewById(rootView, id);
      if (workoutFinished == null) {
        break missingId;
      }

      // The lookup is typed as BrandAwareImageView, so a view of another class at this id throws
      // ClassCastException on assignment rather than counting as missing.
      id = R.id.stars;
      BrandAwareImageView stars = ViewBindings.findChildViewById(rootView, id);
      if (stars == null) {
        break missingId;
      }

      id = R.id.great_job;
      TextView greatJob = ViewBindings.findChildViewById(rootView, id);
      if (greatJob == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout. A different root type throws
      // ClassCastException here instead of producing a binding.
      return new WidgetTrainingFinishedAnimationBinding((FrameLayout) rootView, workoutFinished,
          stars, greatJob);
    }
    // Reached only through a break, when id still holds the lookup that failed, so the message
    // names that exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
