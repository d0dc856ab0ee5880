/*
 * Wraps one inflated dialog_habit_introduction layout and exposes its LinearLayout root and three
 * child views as final fields. Both inflate methods end in bind, which finds the children in a
 * fixed order and throws if any is absent. The constructor is private and called only from bind,
 * so every instance has all fields set.
 */
package velrato.android.features.habits.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of dialog_habit_introduction.xml, each looked up once by id when bound.
 */
public final class DialogHabitIntroductionBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, whose return type is narrowed from View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout habitDialog;

  @NonNull
  public final RecyclerView habitCardGrid;

  @NonNull
  public final Button okButton;

  private DialogHabitIntroductionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout habitDialog, @NonNull RecyclerView habitCardGrid,
      @NonNull Button okButton) {
    this.rootView = rootView;
    this.habitDialog = habitDialog;
    this.habitCardGrid = habitCardGrid;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHabitIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHabitIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build the root's layout params for that
    // parent. The root is attached only by the addView below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_habit_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHabitIntroductionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break out of this block leaves id naming the first
    // view not found. A missing habit_card_grid, for example, yields a message ending in
    // id/habit_card_grid.
    missingId: {
      id = R.id.habit_dialog;
      LinearLayout habitDialog = ViewBindings.findChildViewById(rootView, id);
      if (habitDialog == null) {
        break missingId;
      }

      id = R.id.habit_card_grid;
      RecyclerView habitCardGrid = ViewBindings.findChildViewById(rootView, id);
      if (habitCardGrid == null) {
        break missingId;
      }

      id = R.id.ok_button;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      return new DialogHabitIntroductionBinding((LinearLayout) rootView, habitDialog, habitCardGrid,
          okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
