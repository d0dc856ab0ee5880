/*
 * Wraps the workout item layout, whose LinearLayout root has no child bound by id. inflate builds
 * the root without attaching and bind only null-checks and casts it.
 */
package velrato.android.features.ui.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of view_holder_workout_item_layout.xml, each looked up once by id when bound.
 */
public final class ViewHolderWorkoutItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewHolderWorkoutItemLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderWorkoutItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderWorkoutItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding below means bind always sees the layout root; a true flag with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_holder_workout_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderWorkoutItemLayoutBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly because no child lookup would otherwise touch rootView before
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ViewHolderWorkoutItemLayoutBinding((LinearLayout) rootView);
  }
}
