package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.slider.Slider;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/view_holder_workout_detail_header.xml.
 */
public final class ViewHolderWorkoutDetailHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Slider calories;

  @NonNull
  public final Slider duration;

  @NonNull
  public final Slider level;

  @NonNull
  public final LinearLayout workoutInformationHolder;

  public ViewHolderWorkoutDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull Slider calories, @NonNull Slider duration, @NonNull Slider level,
      @NonNull LinearLayout workoutInformationHolder) {
    this.rootView = rootView;
    this.calories = calories;
    this.duration = duration;
    this.level = level;
    this.workoutInformationHolder = workoutInformationHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderWorkoutDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderWorkoutDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_workout_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderWorkoutDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.calories;
      Slider calories = ViewBindings.findChildViewById(rootView, id);
      if (calories == null) {
        break missingId;
      }

      id = R.id.duration;
      Slider duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.level;
      Slider level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.workout_information_holder;
      LinearLayout workoutInformationHolder = ViewBindings.findChildViewById(rootView, id);
      if (workoutInformationHolder == null) {
        break missingId;
      }

      return new ViewHolderWorkoutDetailHeaderBinding((LinearLayout) rootView, calories, duration,
          level, workoutInformationHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
