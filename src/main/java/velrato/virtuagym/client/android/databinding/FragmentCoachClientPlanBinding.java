/*
 * Binds the coach client plan layout, whose root is itself the pull-to-refresh layout. Bind looks
 * up the activities container and the day text view by id, and exposes the root twice, as rootView
 * and as coachClientScaffold. If either lookup fails, bind throws with that view's name.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/fragment_coach_client_plan.xml.
 */
public final class FragmentCoachClientPlanBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout activities;

  /**
   * Holds the same object as rootView; bind fills it from the root rather than by id.
   */
  @NonNull
  public final SwipeRefreshLayout coachClientScaffold;

  @NonNull
  public final TextView day;

  public FragmentCoachClientPlanBinding(@NonNull SwipeRefreshLayout rootView, @NonNull LinearLayout activities, @NonNull SwipeRefreshLayout coachClientScaffold, @NonNull TextView day) {
    this.rootView = rootView;
    this.activities = activities;
    this.coachClientScaffold = coachClientScaffold;
    this.day = day;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoachClientPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoachClientPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. false keeps the layout's root as the return value
    // for bind.
    View root = inflater.inflate(R.layout.fragment_coach_client_plan, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoachClientPlanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activities;
      LinearLayout activities = ViewBindings.findChildViewById(rootView, id);
      if (activities == null) {
        break missingId;
      }

      // The scaffold is the root view itself, and findChildViewById searches only the root's
      // descendants, so the scaffold is taken by casting instead. This cast, like the one below,
      // throws a ClassCastException if the root is not a SwipeRefreshLayout.
      SwipeRefreshLayout coachClientScaffold = (SwipeRefreshLayout) rootView;

      id = R.id.day;
      TextView day = ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      return new FragmentCoachClientPlanBinding((SwipeRefreshLayout) rootView, activities, coachClientScaffold, day);
    }
    // id is either R.id.activities or R.id.day, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
