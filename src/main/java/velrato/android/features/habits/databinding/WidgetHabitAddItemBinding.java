/*
 * Wraps one inflated widget_habit_add_item layout: a CardView root with a CircularProgressBar and
 * a plain View child. inflate produces the views, and bind checks both ids before building the
 * binding.
 */
package velrato.android.features.habits.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.circularprogressbar.CircularProgressBar;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of widget_habit_add_item.xml, each looked up once by id when bound.
 */
public final class WidgetHabitAddItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as the project's CircularProgressBar. The layout must declare that class under this id,
   * or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CircularProgressBar habitProgressBg;

  /**
   * Typed only as View, so any view class under stroke_view satisfies bind.
   */
  @NonNull
  public final View strokeView;

  private WidgetHabitAddItemBinding(@NonNull CardView rootView,
      @NonNull CircularProgressBar habitProgressBg, @NonNull View strokeView) {
    this.rootView = rootView;
    this.habitProgressBg = habitProgressBg;
    this.strokeView = strokeView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetHabitAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetHabitAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below attaches the root only on request. This
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.widget_habit_add_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetHabitAddItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.habit_progress_bg;
      CircularProgressBar habitProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (habitProgressBg == null) {
        break missingId;
      }

      id = R.id.stroke_view;
      View strokeView = ViewBindings.findChildViewById(rootView, id);
      if (strokeView == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null. The cast requires the bound view to be a
      // CardView.
      return new WidgetHabitAddItemBinding((CardView) rootView, habitProgressBg, strokeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
