/*
 * Wraps the day-header layout: a LinearLayout root with a single TextView child. inflate inflates
 * the layout and passes its root to bind, which finds the text view and builds the holder, or
 * throws if it is absent.
 */
package velrato.android.features.ui.activity.databinding;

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
 * Holds the views of view_holder_workout_detail_day_header.xml, each looked up once by id when bound.
 */
public final class ViewHolderWorkoutDetailDayHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView day;

  private ViewHolderWorkoutDetailDayHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView day) {
    this.rootView = rootView;
    this.day = day;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderWorkoutDetailDayHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderWorkoutDetailDayHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating unattached, so bind gets the layout root
    // rather than the parent; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_holder_workout_detail_day_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderWorkoutDetailDayHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.day;
      // The type is inferred from the variable, so a view with this id that is not a TextView
      // throws ClassCastException here rather than taking the missing-view path.
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      return new ViewHolderWorkoutDetailDayHeaderBinding((LinearLayout) rootView, day);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
