/*
 * Gives typed references to the views of the fragment_home_my_plan layout, whose root is itself a
 * SwipeRefreshLayout. inflate builds the tree from the layout and calls bind. bind looks up the
 * habit plan widget, the events list and the day pager by id, and throws a NullPointerException
 * naming the first one that is missing. The swipeRefresh field is the root cast again rather than
 * a looked-up child, so it and rootView are the same object.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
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
  public final RecyclerView events;

  @NonNull
  public final ViewPager dayPager;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public FragmentHomeMyPlanBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull HabitPlanOverviewWidget habitPlan, @NonNull RecyclerView events,
      @NonNull ViewPager dayPager, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.habitPlan = habitPlan;
    this.events = events;
    this.dayPager = dayPager;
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
    // Only three lookups can fail here. The fourth view needs no search because it is the root.
    missingId: {
      id = R.id.habit_plan;
      HabitPlanOverviewWidget habitPlan = ViewBindings.findChildViewById(rootView, id);
      if (habitPlan == null) {
        break missingId;
      }

      id = R.id.events;
      RecyclerView events = ViewBindings.findChildViewById(rootView, id);
      if (events == null) {
        break missingId;
      }

      id = R.id.day_pager;
      ViewPager dayPager = ViewBindings.findChildViewById(rootView, id);
      if (dayPager == null) {
        break missingId;
      }

      // The root carries the swipe_refresh role, so it is reused instead of searched for. This
      // cast and the one below both need the layout's top element to be a SwipeRefreshLayout, or
      // bind throws ClassCastException.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      // rootView and swipeRefresh are passed the same reference, so setting refresh state through
      // either field affects the same view.
      return new FragmentHomeMyPlanBinding((SwipeRefreshLayout) rootView, habitPlan, events, dayPager, swipeRefresh);
    }
    // id holds the last value set before the break: habit_plan, events or day_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
