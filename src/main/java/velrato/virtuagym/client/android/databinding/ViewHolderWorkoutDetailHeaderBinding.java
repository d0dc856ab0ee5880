/*
 * Binds the workout detail header: three value views for calories, duration and level, a ViewPager
 * with its page indicator, and a holder layout. bind looks up all six children in a fixed order
 * and throws on the first one missing. It then wraps them with the LinearLayout root. The inflate
 * overloads inflate the layout and route through bind.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import velrato.android.common.presentation.widget.indicator.CirclePageIndicator;
import velrato.android.virtuagym.presentation.screen.workout.detail.view.header.WorkoutDetailHeaderValueView;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/view_holder_workout_detail_header.xml.
 */
public final class ViewHolderWorkoutDetailHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The first of three WorkoutDetailHeaderValueView fields; each must be that class under its ID,
   * or the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final WorkoutDetailHeaderValueView calories;

  @NonNull
  public final WorkoutDetailHeaderValueView duration;

  @NonNull
  public final WorkoutDetailHeaderValueView level;

  /**
   * Must be a CirclePageIndicator under page_indicator; bind does not connect it to viewPager, so
   * any pairing is up to the caller.
   */
  @NonNull
  public final CirclePageIndicator pageIndicator;

  @NonNull
  public final ViewPager viewPager;

  /**
   * A LinearLayout child found by ID, separate from the root LinearLayout held in rootView.
   */
  @NonNull
  public final LinearLayout workoutInformationHolder;

  /**
   * Takes the views unchecked; bind is the path that confirms all six exist.
   */
  public ViewHolderWorkoutDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull WorkoutDetailHeaderValueView calories, @NonNull WorkoutDetailHeaderValueView duration,
      @NonNull WorkoutDetailHeaderValueView level, @NonNull CirclePageIndicator pageIndicator,
      @NonNull ViewPager viewPager, @NonNull LinearLayout workoutInformationHolder) {
    this.rootView = rootView;
    this.calories = calories;
    this.duration = duration;
    this.level = level;
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
    this.workoutInformationHolder = workoutInformationHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderWorkoutDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderWorkoutDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only shapes layout params; with attachToParent true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.view_holder_workout_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderWorkoutDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order runs calories, duration, level, page_indicator, view_pager,
      // workout_information_holder, and the first one missing in that order is reported.
      id = R.id.calories;
      WorkoutDetailHeaderValueView calories = ViewBindings.findChildViewById(rootView, id);
      if (calories == null) {
        break missingId;
      }

      id = R.id.duration;
      WorkoutDetailHeaderValueView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.level;
      WorkoutDetailHeaderValueView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      CirclePageIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // A plain androidx ViewPager is expected here; another pager class under view_pager fails
      // the cast.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.workout_information_holder;
      LinearLayout workoutInformationHolder = ViewBindings.findChildViewById(rootView, id);
      if (workoutInformationHolder == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root must be a LinearLayout for this cast.
      return new ViewHolderWorkoutDetailHeaderBinding((LinearLayout) rootView, calories, duration,
          level, pageIndicator, viewPager, workoutInformationHolder);
    }
    // Turns the stored ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
