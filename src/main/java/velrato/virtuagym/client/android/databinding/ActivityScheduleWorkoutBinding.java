/*
 * Creates a typed holder for the views of the schedule-workout screen layout. The two inflate
 * methods build the view tree from the layout resource and pass its root to bind. bind looks up
 * nine required child views by id, in a fixed order, and hands them to the constructor. If any
 * lookup fails, bind throws a NullPointerException naming the first missing id. Callers then read
 * the views through the public final fields and get the top view from getRoot.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import velrato.android.virtuagym.presentation.widget.workoutdays.WorkoutDaysWidget;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_schedule_workout.xml.
 */
public final class ActivityScheduleWorkoutBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts the given root to LinearLayout, so the layout's outermost
   * element must be a LinearLayout or binding fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Spinner amountOfWeeksValue;

  @NonNull
  public final TextView endDateValue;

  @NonNull
  public final Button planWorkoutButton;

  @NonNull
  public final TextView startDateValue;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WorkoutDaysWidget workoutDaysWidget;

  @NonNull
  public final ImageView workoutImage;

  @NonNull
  public final TextView workoutLevel;

  @NonNull
  public final TextView workoutName;

  /**
   * Stores each reference as given and checks nothing. The non-null guarantee comes from bind,
   * which calls this constructor only after every lookup has succeeded.
   */
  public ActivityScheduleWorkoutBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner amountOfWeeksValue, @NonNull TextView endDateValue,
      @NonNull Button planWorkoutButton, @NonNull TextView startDateValue, @NonNull Toolbar toolbar,
      @NonNull WorkoutDaysWidget workoutDaysWidget, @NonNull ImageView workoutImage,
      @NonNull TextView workoutLevel, @NonNull TextView workoutName) {
    this.rootView = rootView;
    this.amountOfWeeksValue = amountOfWeeksValue;
    this.endDateValue = endDateValue;
    this.planWorkoutButton = planWorkoutButton;
    this.startDateValue = startDateValue;
    this.toolbar = toolbar;
    this.workoutDaysWidget = workoutDaysWidget;
    this.workoutImage = workoutImage;
    this.workoutLevel = workoutLevel;
    this.workoutName = workoutName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleWorkoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new root stays detached and gets no layout parameters from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleWorkoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters that suit
    // that parent. It still returns the layout's own root, which is the view bind needs, so
    // attaching has to be done separately afterwards.
    View root = inflater.inflate(R.layout.activity_schedule_workout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleWorkoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out of it, which skips the constructor call and
    // falls through to the error path. At that point id still holds the id that was being looked
    // up.
    missingId: {
      id = R.id.amount_of_weeks_value;
      Spinner amountOfWeeksValue = ViewBindings.findChildViewById(rootView, id);
      if (amountOfWeeksValue == null) {
        break missingId;
      }

      id = R.id.end_date_value;
      TextView endDateValue = ViewBindings.findChildViewById(rootView, id);
      if (endDateValue == null) {
        break missingId;
      }

      id = R.id.plan_workout_button;
      Button planWorkoutButton = ViewBindings.findChildViewById(rootView, id);
      if (planWorkoutButton == null) {
        break missingId;
      }

      id = R.id.start_date_value;
      TextView startDateValue = ViewBindings.findChildViewById(rootView, id);
      if (startDateValue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.workout_days_widget;
      WorkoutDaysWidget workoutDaysWidget = ViewBindings.findChildViewById(rootView, id);
      if (workoutDaysWidget == null) {
        break missingId;
      }

      id = R.id.workout_image;
      ImageView workoutImage = ViewBindings.findChildViewById(rootView, id);
      if (workoutImage == null) {
        break missingId;
      }

      id = R.id.workout_level;
      TextView workoutLevel = ViewBindings.findChildViewById(rootView, id);
      if (workoutLevel == null) {
        break missingId;
      }

      id = R.id.workout_name;
      TextView workoutName = ViewBindings.findChildViewById(rootView, id);
      if (workoutName == null) {
        break missingId;
      }

      // Reached only when all nine lookups have returned a view.
      return new ActivityScheduleWorkoutBinding((LinearLayout) rootView, amountOfWeeksValue,
          endDateValue, planWorkoutButton, startDateValue, toolbar, workoutDaysWidget, workoutImage,
          workoutLevel, workoutName);
    }
    // Turns the numeric id into its resource name for the message. Checking stops at the first
    // failure, so if end_date_value is missing that name is reported even when later views are
    // missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
