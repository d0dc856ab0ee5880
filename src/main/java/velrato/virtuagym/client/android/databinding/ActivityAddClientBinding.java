/*
 * Binds the add-client layout, a LinearLayout root holding a StepperLayout and a toolbar, to two
 * typed fields. Both inflate methods end in bind, which checks the stepper first and then the
 * toolbar, and throws with the name of the first id it cannot find.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.stepstone.stepper.StepperLayout;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_add_client.xml.
 */
public final class ActivityAddClientBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final StepperLayout stepperLayout;

  @NonNull
  public final Toolbar toolbar;

  public ActivityAddClientBinding(@NonNull LinearLayout rootView,
      @NonNull StepperLayout stepperLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.stepperLayout = stepperLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the layout root is returned, then attaches it by hand when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ActivityAddClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddClientBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups. If the stepper is missing, the toolbar is never checked and the stepper's
    // id is the one reported.
    missingId: {
      id = R.id.stepper_layout;
      StepperLayout stepperLayout = ViewBindings.findChildViewById(rootView, id);
      if (stepperLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityAddClientBinding((LinearLayout) rootView, stepperLayout, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
