/*
 * Binds the total activity statistics panel: value texts for calories, fitness points, exercise
 * minutes and distance traveled, plus a loader, an error view and the content group. inflate
 * builds the panel and passes the root to bind. bind checks a wider set of children than the
 * fields expose, since icons, labels and a guideline must exist but are not stored, and it throws
 * a NullPointerException naming the first one that is absent. getRoot returns the ConstraintLayout
 * that bind casts from the inflated root.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.image.BrandAwareImageView;
import velrato.android.common.presentation.widget.loader.BrandAwareLoader;
import velrato.android.common.presentation.widget.nocontent.NoContentView;
import velrato.android.virtuagym.pro.gymnasium.R;

public final class WidgetActivityTotalStatisticsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to this type midway through its lookups.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView calories;

  /**
   * errorMessage, loader and statisticsContent are stored side by side as separate children of one
   * root, so callers can switch among them without another lookup.
   */
  @NonNull
  public final NoContentView errorMessage;

  @NonNull
  public final TextView fitnessPoints;

  @NonNull
  public final BrandAwareLoader loader;

  @NonNull
  public final TextView minutesOfExercise;

  /**
   * A ConstraintLayout nested under the root, distinct from rootView; bind requires this exact
   * class under its ID.
   */
  @NonNull
  public final ConstraintLayout statisticsContent;

  @NonNull
  public final TextView totalTraveled;

  @NonNull
  public final TextView totalTraveledLabel;

  /**
   * Assigns only the references it is given. Among the three adjacent TextView parameters at the
   * end, the argument order alone decides which field gets which view.
   */
  public WidgetActivityTotalStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView calories, @NonNull NoContentView errorMessage,
      @NonNull TextView fitnessPoints, @NonNull BrandAwareLoader loader,
      @NonNull TextView minutesOfExercise, @NonNull ConstraintLayout statisticsContent,
      @NonNull TextView totalTraveled, @NonNull TextView totalTraveledLabel) {
    this.rootView = rootView;
    this.calories = calories;
    this.errorMessage = errorMessage;
    this.fitnessPoints = fitnessPoints;
    this.loader = loader;
    this.minutesOfExercise = minutesOfExercise;
    this.statisticsContent = statisticsContent;
    this.totalTraveled = totalTraveled;
    this.totalTraveledLabel = totalTraveledLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetActivityTotalStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the view is attached by the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_activity_total_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups follow alphabetical ID order. If both calories_icon and guideline were absent, the
   * message would name calories_icon, because it is checked first.
   */
  @NonNull
  public static WidgetActivityTotalStatisticsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one aborts binding.
    int id;
    missingId: {
      id = R.id.calories;
      TextView calories = ViewBindings.findChildViewById(rootView, id);
      if (calories == null) {
        break missingId;
      }

      // Required even though it is not exposed: a layout without this icon fails to bind, and the
      // same holds for the other icons, labels and the guideline.
      id = R.id.calories_icon;
      BrandAwareImageView caloriesIcon = ViewBindings.findChildViewById(rootView, id);
      if (caloriesIcon == null) {
        break missingId;
      }

      id = R.id.calories_label;
      TextView caloriesLabel = ViewBindings.findChildViewById(rootView, id);
      if (caloriesLabel == null) {
        break missingId;
      }

      id = R.id.error_message;
      NoContentView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.fitness_icon;
      BrandAwareImageView fitnessIcon = ViewBindings.findChildViewById(rootView, id);
      if (fitnessIcon == null) {
        break missingId;
      }

      id = R.id.fitness_points;
      TextView fitnessPoints = ViewBindings.findChildViewById(rootView, id);
      if (fitnessPoints == null) {
        break missingId;
      }

      id = R.id.fitness_points_label;
      TextView fitnessPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (fitnessPointsLabel == null) {
        break missingId;
      }

      id = R.id.guideline;
      // Must be a Guideline; another widget class under this ID fails with ClassCastException at
      // this assignment.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.loader;
      BrandAwareLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.minutes_of_exercise;
      TextView minutesOfExercise = ViewBindings.findChildViewById(rootView, id);
      if (minutesOfExercise == null) {
        break missingId;
      }

      id = R.id.minutes_of_exercise_label;
      TextView minutesOfExerciseLabel = ViewBindings.findChildViewById(rootView, id);
      if (minutesOfExerciseLabel == null) {
        break missingId;
      }

      id = R.id.statistics_content;
      ConstraintLayout statisticsContent = ViewBindings.findChildViewById(rootView, id);
      if (statisticsContent == null) {
        break missingId;
      }

      // The root is cast before the remaining lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException even if later IDs are also absent.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.time_icon;
      BrandAwareImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon == null) {
        break missingId;
      }

      id = R.id.total_traveled;
      TextView totalTraveled = ViewBindings.findChildViewById(rootView, id);
      if (totalTraveled == null) {
        break missingId;
      }

      id = R.id.total_traveled_label;
      TextView totalTraveledLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalTraveledLabel == null) {
        break missingId;
      }

      id = R.id.traveled_icon;
      BrandAwareImageView traveledIcon = ViewBindings.findChildViewById(rootView, id);
      if (traveledIcon == null) {
        break missingId;
      }

      // Only the exposed views are passed on; the icons, labels and guideline found above are
      // dropped after the check.
      return new WidgetActivityTotalStatisticsBinding(root, calories,
          errorMessage, fitnessPoints, loader, minutesOfExercise, statisticsContent, totalTraveled,
          totalTraveledLabel);
    }
    // The message names the ID held in id at the break, which is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
