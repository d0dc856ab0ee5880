/*
 * Wraps one inflated fragment_habit_pager layout, whose root is a FrameLayout, and gives typed
 * access to six child views. Callers get an instance either from inflate, which inflates and then
 * delegates to bind, or from bind on a view inflated elsewhere. bind resolves all six ids in order
 * before the private constructor runs, so none of the public fields is ever null.
 */
package velrato.android.features.habits.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of fragment_habit_pager.xml, each looked up once by id when bound.
 */
public final class FragmentHabitPagerBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout. The cast in bind makes it a precondition that the view
   * passed in is a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout confettiContainer;

  @NonNull
  public final ImageView confirmationIcon;

  @NonNull
  public final TextView pagerTitle;

  @NonNull
  public final TextView pagerDescription;

  @NonNull
  public final TextView streakCount;

  @NonNull
  public final ImageView streakUpIndicator;

  private FragmentHabitPagerBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout confettiContainer, @NonNull ImageView confirmationIcon,
      @NonNull TextView pagerTitle, @NonNull TextView pagerDescription,
      @NonNull TextView streakCount, @NonNull ImageView streakUpIndicator) {
    this.rootView = rootView;
    this.confettiContainer = confettiContainer;
    this.confirmationIcon = confirmationIcon;
    this.pagerTitle = pagerTitle;
    this.pagerDescription = pagerDescription;
    this.streakCount = streakCount;
    this.streakUpIndicator = streakUpIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHabitPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater gives the root no layout params from a container and attaches
    // nothing, so the caller must add getRoot to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHabitPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, and attachment happens only through the addView below.
    // As a result, the view returned here is the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_habit_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHabitPagerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null. If pager_title and streak_count
    // were both absent, only pager_title would be named in the exception.
    missingId: {
      id = R.id.confetti_container;
      ConstraintLayout confettiContainer = ViewBindings.findChildViewById(rootView, id);
      if (confettiContainer == null) {
        break missingId;
      }

      id = R.id.confirmation_icon;
      ImageView confirmationIcon = ViewBindings.findChildViewById(rootView, id);
      if (confirmationIcon == null) {
        break missingId;
      }

      id = R.id.pager_title;
      TextView pagerTitle = ViewBindings.findChildViewById(rootView, id);
      if (pagerTitle == null) {
        break missingId;
      }

      id = R.id.pager_description;
      TextView pagerDescription = ViewBindings.findChildViewById(rootView, id);
      if (pagerDescription == null) {
        break missingId;
      }

      id = R.id.streak_count;
      TextView streakCount = ViewBindings.findChildViewById(rootView, id);
      if (streakCount == null) {
        break missingId;
      }

      id = R.id.streak_up_indicator;
      ImageView streakUpIndicator = ViewBindings.findChildViewById(rootView, id);
      if (streakUpIndicator == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null. The cast throws a ClassCastException
      // if rootView is not a FrameLayout.
      return new FragmentHabitPagerBinding((FrameLayout) rootView, confettiContainer,
          confirmationIcon, pagerTitle, pagerDescription, streakCount, streakUpIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
