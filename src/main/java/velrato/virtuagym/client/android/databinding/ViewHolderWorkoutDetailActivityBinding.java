/*
 * Binds a workout detail row with two text views, the day name and the day info. bind checks
 * day_info and then day_name under the root, throwing on the first one absent. The inflate
 * overloads inflate the layout and pass the root to bind.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/view_holder_workout_detail_activity.xml.
 */
public final class ViewHolderWorkoutDetailActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dayInfo;

  @NonNull
  public final TextView dayName;

  /**
   * Stores the two text views unchecked; bind is the path that ensures both were found.
   */
  public ViewHolderWorkoutDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dayInfo, @NonNull TextView dayName) {
    this.rootView = rootView;
    this.dayInfo = dayInfo;
    this.dayName = dayName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderWorkoutDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderWorkoutDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at inflation; if attachToParent is true it must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.view_holder_workout_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderWorkoutDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before day_name, so when both are missing the error names day_info.
      id = R.id.day_info;
      TextView dayInfo = ViewBindings.findChildViewById(rootView, id);
      if (dayInfo == null) {
        break missingId;
      }

      id = R.id.day_name;
      TextView dayName = ViewBindings.findChildViewById(rootView, id);
      if (dayName == null) {
        break missingId;
      }

      // Both views were found once this is reached; the root must still be a LinearLayout for the
      // cast.
      return new ViewHolderWorkoutDetailActivityBinding((LinearLayout) rootView, dayInfo, dayName);
    }
    // id still holds whichever of the two IDs failed its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
