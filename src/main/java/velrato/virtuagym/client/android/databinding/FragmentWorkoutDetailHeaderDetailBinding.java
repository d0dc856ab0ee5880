/*
 * Binds the detail part of a workout header: two chip groups and a description text in a
 * LinearLayout root. inflate builds the tree and bind finds the three views by id, so callers can
 * fill the chips and text through fields. Any missing view makes bind throw, naming the first one
 * in lookup order.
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
import com.google.android.material.chip.ChipGroup;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/fragment_workout_detail_header_detail.xml.
 */
public final class FragmentWorkoutDetailHeaderDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * ChipGroup from the Material components library; chips are expected to be added to it at
   * runtime through this reference.
   */
  @NonNull
  public final ChipGroup equipmentChips;

  @NonNull
  public final ChipGroup goalChips;

  /**
   * The description text view; bind requires it to exist in the layout like the chip groups.
   */
  @NonNull
  public final TextView workoutDescription;

  public FragmentWorkoutDetailHeaderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ChipGroup equipmentChips, @NonNull ChipGroup goalChips,
      @NonNull TextView workoutDescription) {
    this.rootView = rootView;
    this.equipmentChips = equipmentChips;
    this.goalChips = goalChips;
    this.workoutDescription = workoutDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkoutDetailHeaderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attaching; the three-argument form accepts that combination.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkoutDetailHeaderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps parent for layout params only; the addView below attaches when
    // asked and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_workout_detail_header_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkoutDetailHeaderDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as equipment_chips, goal_chips, workout_description; id holds the current one at
    // any break.
    missingId: {
      id = R.id.equipment_chips;
      ChipGroup equipmentChips = ViewBindings.findChildViewById(rootView, id);
      if (equipmentChips == null) {
        break missingId;
      }

      id = R.id.goal_chips;
      ChipGroup goalChips = ViewBindings.findChildViewById(rootView, id);
      if (goalChips == null) {
        break missingId;
      }

      id = R.id.workout_description;
      TextView workoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (workoutDescription == null) {
        break missingId;
      }

      // Reached only when all three views exist; a root that is not a LinearLayout throws
      // ClassCastException.
      return new FragmentWorkoutDetailHeaderDetailBinding((LinearLayout) rootView, equipmentChips,
          goalChips, workoutDescription);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
