/*
 * Gives an activity final, typed references to the goal description field, goal spinner,
 * mandatory-intake checkbox and toolbar of the edit-intake layout, so it never has to look them up
 * again. Both inflate methods end in bind, and bind can also be called on a view tree inflated
 * elsewhere. In every case each view must exist, or construction fails with a NullPointerException
 * naming the first missing id.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_edit_intake.xml.
 */
public final class ActivityEditIntakeBinding implements ViewBinding {
  /**
   * Same view that bind received, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText mainGoalDescription;

  @NonNull
  public final Spinner mainGoalSpinner;

  @NonNull
  public final CheckBox mandatoryIntakeCheckbox;

  @NonNull
  public final Toolbar toolbar;

  public ActivityEditIntakeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText mainGoalDescription, @NonNull Spinner mainGoalSpinner,
      @NonNull CheckBox mandatoryIntakeCheckbox, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.mainGoalDescription = mainGoalDescription;
    this.mainGoalSpinner = mainGoalSpinner;
    this.mandatoryIntakeCheckbox = mandatoryIntakeCheckbox;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditIntakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditIntakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false so this call returns the layout root itself rather than the parent, and the
    // layout root is what bind must receive. When attachToParent is true, parent must be non-null,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_edit_intake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditIntakeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so a break leaves id holding exactly the id
    // that was not found.
    missingId: {
      id = R.id.main_goal_description;
      EditText mainGoalDescription = ViewBindings.findChildViewById(rootView, id);
      if (mainGoalDescription == null) {
        break missingId;
      }

      id = R.id.main_goal_spinner;
      Spinner mainGoalSpinner = ViewBindings.findChildViewById(rootView, id);
      if (mainGoalSpinner == null) {
        break missingId;
      }

      id = R.id.mandatory_intake_checkbox;
      CheckBox mandatoryIntakeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (mandatoryIntakeCheckbox == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityEditIntakeBinding((LinearLayout) rootView, mainGoalDescription,
          mainGoalSpinner, mandatoryIntakeCheckbox, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
