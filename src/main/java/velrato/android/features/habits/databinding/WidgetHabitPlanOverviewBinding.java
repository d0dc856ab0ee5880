/*
 * Wraps one inflated widget_habit_plan_overview layout: a LinearLayout root with a TextView and a
 * RecyclerView. Its only inflate takes an explicit parent and attach flag, then passes the root to
 * bind, which finds both children by id or throws.
 */
package velrato.android.features.habits.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of widget_habit_plan_overview.xml, each looked up once by id when bound.
 */
public final class WidgetHabitPlanOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editHabits;

  @NonNull
  public final RecyclerView habitCardList;

  private WidgetHabitPlanOverviewBinding(@NonNull LinearLayout rootView, @NonNull TextView editHabits,
      @NonNull RecyclerView habitCardList) {
    this.rootView = rootView;
    this.editHabits = editHabits;
    this.habitCardList = habitCardList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHabitPlanOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent to get its layout params but is attached, if at all,
    // only by the addView below. attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_habit_plan_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetHabitPlanOverviewBinding bind(@NonNull View rootView) {
    int id;
    // edit_habits is checked before habit_card_list, so when both are absent the message names
    // edit_habits.
    missingId: {
      id = R.id.edit_habits;
      TextView editHabits = ViewBindings.findChildViewById(rootView, id);
      if (editHabits == null) {
        break missingId;
      }

      id = R.id.habit_card_list;
      RecyclerView habitCardList = ViewBindings.findChildViewById(rootView, id);
      if (habitCardList == null) {
        break missingId;
      }

      // Runs only when both lookups succeeded; rootView must be a LinearLayout for the cast.
      return new WidgetHabitPlanOverviewBinding((LinearLayout) rootView, editHabits, habitCardList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
