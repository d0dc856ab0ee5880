/*
 * Binds an intake card whose root is a ConstraintLayout. It exposes labels and values for forms
 * and mandatory intake, a main goal description, a LinearLayout holder and a plain mainGoalNoGoal
 * view. inflate builds the card, and bind resolves the six children in order, constructing the
 * binding only when all are found.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/widget_intake_card.xml.
 */
public final class WidgetIntakeCardBinding implements ViewBinding {
  /**
   * getRoot returns this ConstraintLayout; bind casts the inflated root to it, so a layout with
   * another root type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView formsLabel;

  @NonNull
  public final TextView mainGoalDescription;

  @NonNull
  public final LinearLayout mainGoalHolder;

  /**
   * Plain View, so any view type under this ID satisfies bind.
   */
  @NonNull
  public final View mainGoalNoGoal;

  @NonNull
  public final TextView mandatoryIntakeLabel;

  @NonNull
  public final TextView mandatoryIntakeValue;

  /**
   * Stores the root and six children unchecked; bind is what guarantees they exist.
   */
  public WidgetIntakeCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView formsLabel,
      @NonNull TextView mainGoalDescription, @NonNull LinearLayout mainGoalHolder,
      @NonNull View mainGoalNoGoal, @NonNull TextView mandatoryIntakeLabel,
      @NonNull TextView mandatoryIntakeValue) {
    this.rootView = rootView;
    this.formsLabel = formsLabel;
    this.mainGoalDescription = mainGoalDescription;
    this.mainGoalHolder = mainGoalHolder;
    this.mainGoalNoGoal = mainGoalNoGoal;
    this.mandatoryIntakeLabel = mandatoryIntakeLabel;
    this.mandatoryIntakeValue = mandatoryIntakeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetIntakeCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetIntakeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the explicit addView below attaches the card and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_intake_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetIntakeCardBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so the exception can name whichever view broke the chain.
    int id;
    missingId: {
      id = R.id.forms_label;
      TextView formsLabel = ViewBindings.findChildViewById(rootView, id);
      if (formsLabel == null) {
        break missingId;
      }

      id = R.id.main_goal_description;
      TextView mainGoalDescription = ViewBindings.findChildViewById(rootView, id);
      if (mainGoalDescription == null) {
        break missingId;
      }

      id = R.id.main_goal_holder;
      // Typed LinearLayout; a view of another type with this ID throws ClassCastException instead
      // of yielding null.
      LinearLayout mainGoalHolder = ViewBindings.findChildViewById(rootView, id);
      if (mainGoalHolder == null) {
        break missingId;
      }

      id = R.id.main_goal_no_goal;
      View mainGoalNoGoal = ViewBindings.findChildViewById(rootView, id);
      if (mainGoalNoGoal == null) {
        break missingId;
      }

      id = R.id.mandatory_intake_label;
      TextView mandatoryIntakeLabel = ViewBindings.findChildViewById(rootView, id);
      if (mandatoryIntakeLabel == null) {
        break missingId;
      }

      id = R.id.mandatory_intake_value;
      TextView mandatoryIntakeValue = ViewBindings.findChildViewById(rootView, id);
      if (mandatoryIntakeValue == null) {
        break missingId;
      }

      return new WidgetIntakeCardBinding((ConstraintLayout) rootView, formsLabel,
          mainGoalDescription, mainGoalHolder, mainGoalNoGoal, mandatoryIntakeLabel,
          mandatoryIntakeValue);
    }
    // For example, if mandatory_intake_value is absent, the five lookups before it pass and id
    // holds R.id.mandatory_intake_value. Its full resource name then ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
