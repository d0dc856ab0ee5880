/*
 * Wraps one inflated view_holder_habit_settings_item layout: a LinearLayout root holding six typed
 * child views, including a SwitchCompat. inflate creates the views and hands the root to bind.
 * bind looks up each child under the root by id and throws a NullPointerException naming the first
 * id it cannot find, so a binding exists only when all six are present.
 */
package velrato.android.features.habits.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of view_holder_habit_settings_item.xml, each looked up once by id when bound.
 */
public final class ViewHolderHabitSettingsItemBinding implements ViewBinding {
  /**
   * Set directly from the view passed to bind rather than found by id; the lookups in bind search
   * beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout child reached by id, distinct from the root even though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout button;

  @NonNull
  public final ImageView habitIcon;

  @NonNull
  public final TextView habitTitle;

  @NonNull
  public final TextView habitGoal;

  @NonNull
  public final TextView habitSummary;

  @NonNull
  public final SwitchCompat habitSwitch;

  private ViewHolderHabitSettingsItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout button, @NonNull ImageView habitIcon, @NonNull TextView habitTitle,
      @NonNull TextView habitGoal, @NonNull TextView habitSummary,
      @NonNull SwitchCompat habitSwitch) {
    this.rootView = rootView;
    this.button = button;
    this.habitIcon = habitIcon;
    this.habitTitle = habitTitle;
    this.habitGoal = habitGoal;
    this.habitSummary = habitSummary;
    this.habitSwitch = habitSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderHabitSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderHabitSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params suit it. Attaching is left to the addView
    // call, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_habit_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderHabitSettingsItemBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed check breaks out with id holding the id just tried. The code
    // after the block turns that id into a resource name for the exception message.
    missingId: {
      id = R.id.button;
      LinearLayout button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.habit_icon;
      ImageView habitIcon = ViewBindings.findChildViewById(rootView, id);
      if (habitIcon == null) {
        break missingId;
      }

      id = R.id.habit_title;
      TextView habitTitle = ViewBindings.findChildViewById(rootView, id);
      if (habitTitle == null) {
        break missingId;
      }

      id = R.id.habit_goal;
      TextView habitGoal = ViewBindings.findChildViewById(rootView, id);
      if (habitGoal == null) {
        break missingId;
      }

      id = R.id.habit_summary;
      TextView habitSummary = ViewBindings.findChildViewById(rootView, id);
      if (habitSummary == null) {
        break missingId;
      }

      id = R.id.habit_switch;
      SwitchCompat habitSwitch = ViewBindings.findChildViewById(rootView, id);
      if (habitSwitch == null) {
        break missingId;
      }

      return new ViewHolderHabitSettingsItemBinding((LinearLayout) rootView, button, habitIcon,
          habitTitle, habitGoal, habitSummary, habitSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
