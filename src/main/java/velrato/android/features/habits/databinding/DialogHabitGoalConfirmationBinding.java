/*
 * Binds the habit goal confirmation dialog's layout. inflate inflates the layout and passes its
 * root to bind, which finds the background, the view pager and the page indicator by id, in that
 * order. If one is missing, bind throws with the first missing id's resource name. The root must
 * be a FrameLayout, or the cast in bind throws.
 */
package velrato.android.features.habits.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import velrato.android.common.presentation.widget.indicator.CirclePageIndicator;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of dialog_habit_goal_confirmation.xml, each looked up once by id when bound.
 */
public final class DialogHabitGoalConfirmationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout confirmationBackground;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final CirclePageIndicator indicator;

  private DialogHabitGoalConfirmationBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout confirmationBackground, @NonNull ViewPager viewPager,
      @NonNull CirclePageIndicator indicator) {
    this.rootView = rootView;
    this.confirmationBackground = confirmationBackground;
    this.viewPager = viewPager;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHabitGoalConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHabitGoalConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent to get its layout params but attached separately, so
    // bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_habit_goal_confirmation, parent, false);
    if (attachToParent) {
      // A null parent is allowed only when attachToParent is false; otherwise addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHabitGoalConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing view, and id still holds that view's id. For example, a
    // layout lacking both view_pager and indicator reports only view_pager.
    missingId: {
      id = R.id.confirmation_background;
      LinearLayout confirmationBackground = ViewBindings.findChildViewById(rootView, id);
      if (confirmationBackground == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      return new DialogHabitGoalConfirmationBinding((FrameLayout) rootView, confirmationBackground,
          viewPager, indicator);
    }
    // getResourceName gives the id's full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
