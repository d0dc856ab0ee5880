/*
 * Wraps a layout whose LinearLayout root has no child bound by id, so the holder carries only the
 * root. inflate feeds its unattached root into bind, which only checks and casts it.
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
 * Holds the views of view_holder_workout_detail_header_touch.xml, each looked up once by id when bound.
 */
public final class ViewHolderWorkoutDetailHeaderTouchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewHolderWorkoutDetailHeaderTouchBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderWorkoutDetailHeaderTouchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderWorkoutDetailHeaderTouchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_workout_detail_header_touch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderWorkoutDetailHeaderTouchBinding bind(@NonNull View rootView) {
    // With no lookups that could fail, this explicit check is the only guard against a null root;
    // the message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new ViewHolderWorkoutDetailHeaderTouchBinding((LinearLayout) rootView);
  }
}
