/*
 * Wraps one inflated widget_habit_week_progress layout: a CardView root with two
 * CircularProgressBars, two ImageViews and four TextViews, each kept as a final field. inflate
 * turns the layout into views and delegates to bind. bind resolves the eight children in a fixed
 * order and throws at the first one it cannot find. The fields never change after construction, so
 * the same view references can be kept and reused.
 */
package velrato.android.features.habits.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.circularprogressbar.CircularProgressBar;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of widget_habit_week_progress.xml, each looked up once by id when bound.
 */
public final class WidgetHabitWeekProgressBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Both progress fields share the CircularProgressBar type but come from different ids,
   * habit_progress_bg and habit_progress. Swapping those ids in the layout would swap the fields
   * without any error.
   */
  @NonNull
  public final CircularProgressBar habitProgressBg;

  @NonNull
  public final CircularProgressBar habitProgress;

  @NonNull
  public final ImageView habitIcon;

  @NonNull
  public final ImageView completedBadge;

  @NonNull
  public final TextView habitName;

  @NonNull
  public final TextView committedHabitGoal;

  @NonNull
  public final TextView textHabitType;

  @NonNull
  public final TextView textHabitStreak;

  private WidgetHabitWeekProgressBinding(@NonNull CardView rootView,
      @NonNull CircularProgressBar habitProgressBg, @NonNull CircularProgressBar habitProgress,
      @NonNull ImageView habitIcon, @NonNull ImageView completedBadge, @NonNull TextView habitName,
      @NonNull TextView committedHabitGoal, @NonNull TextView textHabitType,
      @NonNull TextView textHabitStreak) {
    this.rootView = rootView;
    this.habitProgressBg = habitProgressBg;
    this.habitProgress = habitProgress;
    this.habitIcon = habitIcon;
    this.completedBadge = completedBadge;
    this.habitName = habitName;
    this.committedHabitGoal = committedHabitGoal;
    this.textHabitType = textHabitType;
    this.textHabitStreak = textHabitStreak;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHabitWeekProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetHabitWeekProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while passing false gives the root layout params for parent yet
    // leaves it unattached. addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_habit_week_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetHabitWeekProgressBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break from any check leaves it at the missing
    // view's id. For example, with habit_icon absent, both progress bars are found first and the
    // message then names habit_icon.
    missingId: {
      id = R.id.habit_progress_bg;
      CircularProgressBar habitProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (habitProgressBg == null) {
        break missingId;
      }

      id = R.id.habit_progress;
      CircularProgressBar habitProgress = ViewBindings.findChildViewById(rootView, id);
      if (habitProgress == null) {
        break missingId;
      }

      id = R.id.habit_icon;
      ImageView habitIcon = ViewBindings.findChildViewById(rootView, id);
      if (habitIcon == null) {
        break missingId;
      }

      id = R.id.completed_badge;
      ImageView completedBadge = ViewBindings.findChildViewById(rootView, id);
      if (completedBadge == null) {
        break missingId;
      }

      id = R.id.habit_name;
      TextView habitName = ViewBindings.findChildViewById(rootView, id);
      if (habitName == null) {
        break missingId;
      }

      id = R.id.committed_habit_goal;
      TextView committedHabitGoal = ViewBindings.findChildViewById(rootView, id);
      if (committedHabitGoal == null) {
        break missingId;
      }

      id = R.id.text_habit_type;
      TextView textHabitType = ViewBindings.findChildViewById(rootView, id);
      if (textHabitType == null) {
        break missingId;
      }

      id = R.id.text_habit_streak;
      TextView textHabitStreak = ViewBindings.findChildViewById(rootView, id);
      if (textHabitStreak == null) {
        break missingId;
      }

      // Reached only after all eight lookups are non-null; rootView must be a CardView or the cast
      // throws.
      return new WidgetHabitWeekProgressBinding((CardView) rootView, habitProgressBg, habitProgress,
          habitIcon, completedBadge, habitName, committedHabitGoal, textHabitType, textHabitStreak);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is "Missing required view with ID: " followed by a resource name in
    // package:type/entry form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
