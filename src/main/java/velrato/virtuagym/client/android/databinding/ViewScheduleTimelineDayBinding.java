/*
 * Inflates or wraps a LinearLayout-rooted layout and binds nine required child views: a container,
 * name, number and indicator views in two sets, and two views named for the selected and
 * unselected states. bind looks them up one at a time in a fixed order and stops at the first that
 * is missing, then throws with that view's resource name. Both inflate overloads go through bind,
 * so a binding only ever holds non-null fields.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/view_schedule_timeline_day.xml.
 */
public final class ViewScheduleTimelineDayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout dayContainer;

  @NonNull
  public final ImageView dayIndicator;

  @NonNull
  public final TextView dayName;

  @NonNull
  public final TextView dayNumber;

  @NonNull
  public final ImageView selectedDayIndicator;

  @NonNull
  public final TextView selectedDayName;

  @NonNull
  public final TextView selectedDayNumber;

  /**
   * selectedState and unselectedState are typed as plain View, so the binding gives no access
   * beyond the View API without a cast.
   */
  @NonNull
  public final View selectedState;

  @NonNull
  public final View unselectedState;

  public ViewScheduleTimelineDayBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dayContainer, @NonNull ImageView dayIndicator, @NonNull TextView dayName,
      @NonNull TextView dayNumber, @NonNull ImageView selectedDayIndicator,
      @NonNull TextView selectedDayName, @NonNull TextView selectedDayNumber,
      @NonNull View selectedState, @NonNull View unselectedState) {
    this.rootView = rootView;
    this.dayContainer = dayContainer;
    this.dayIndicator = dayIndicator;
    this.dayName = dayName;
    this.dayNumber = dayNumber;
    this.selectedDayIndicator = selectedDayIndicator;
    this.selectedDayName = selectedDayName;
    this.selectedDayNumber = selectedDayNumber;
    this.selectedState = selectedState;
    this.unselectedState = unselectedState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScheduleTimelineDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScheduleTimelineDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build fitting layout params without adding the root;
    // addView below does the adding, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_schedule_timeline_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScheduleTimelineDayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of the nine lookups decides which id is reported when more than one view is
      // missing: only the earliest one in this sequence is ever named.
      id = R.id.day_container;
      FrameLayout dayContainer = ViewBindings.findChildViewById(rootView, id);
      if (dayContainer == null) {
        break missingId;
      }

      id = R.id.day_indicator;
      ImageView dayIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dayIndicator == null) {
        break missingId;
      }

      id = R.id.day_name;
      TextView dayName = ViewBindings.findChildViewById(rootView, id);
      if (dayName == null) {
        break missingId;
      }

      id = R.id.day_number;
      TextView dayNumber = ViewBindings.findChildViewById(rootView, id);
      if (dayNumber == null) {
        break missingId;
      }

      id = R.id.selected_day_indicator;
      ImageView selectedDayIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedDayIndicator == null) {
        break missingId;
      }

      id = R.id.selected_day_name;
      TextView selectedDayName = ViewBindings.findChildViewById(rootView, id);
      if (selectedDayName == null) {
        break missingId;
      }

      id = R.id.selected_day_number;
      TextView selectedDayNumber = ViewBindings.findChildViewById(rootView, id);
      if (selectedDayNumber == null) {
        break missingId;
      }

      id = R.id.selected_state;
      // Views from both the selected and unselected sets are required, so a layout that leaves
      // either set out cannot be bound.
      View selectedState = ViewBindings.findChildViewById(rootView, id);
      if (selectedState == null) {
        break missingId;
      }

      id = R.id.unselected_state;
      View unselectedState = ViewBindings.findChildViewById(rootView, id);
      if (unselectedState == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the root is cast without a check, so a
      // root that is not a LinearLayout throws ClassCastException here.
      return new ViewScheduleTimelineDayBinding((LinearLayout) rootView, dayContainer, dayIndicator,
          dayName, dayNumber, selectedDayIndicator, selectedDayName, selectedDayNumber,
          selectedState, unselectedState);
    }
    // Say day_name and selected_day_number are both missing: the break at the third lookup leaves
    // id as R.id.day_name, the later lookups never run, and only day_name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
