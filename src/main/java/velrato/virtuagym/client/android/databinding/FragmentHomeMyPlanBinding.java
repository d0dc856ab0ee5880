package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.features.habits.presentation.widget.habitplanoverview.view.HabitPlanOverviewWidget;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/fragment_home_my_plan.xml.
 */
public final class FragmentHomeMyPlanBinding implements ViewBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  @NonNull
  public final HabitPlanOverviewWidget habitPlan;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public FragmentHomeMyPlanBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull HabitPlanOverviewWidget habitPlan, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.habitPlan = habitPlan;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeMyPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeMyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_my_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeMyPlanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.habit_plan;
      HabitPlanOverviewWidget habitPlan = ViewBindings.findChildViewById(rootView, id);
      if (habitPlan == null) {
        break missingId;
      }

      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentHomeMyPlanBinding((SwipeRefreshLayout) rootView, habitPlan, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
