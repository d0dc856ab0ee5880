/*
 * Binds the activity_progress_metric_overview layout: a LinearLayout root holding a pager, a tab
 * layout and a toolbar. The inflate overloads create the view tree and pass its root to bind. bind
 * resolves the three ids in order and returns a binding only if each is present; otherwise it
 * throws, naming the first id that was not found.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_progress_metric_overview.xml.
 */
public final class ActivityProgressMetricOverviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is the androidx.viewpager ViewPager, not the ViewPager2 used by the onboarding binding,
   * so adapters written for one will not plug into the other.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  public ActivityProgressMetricOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager pager, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProgressMetricOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProgressMetricOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root and not parent; parent only
    // informs the root's layout params, and an attachToParent of true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_progress_metric_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProgressMetricOverviewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run pager, tab_layout, toolbar; the first absent one triggers the break, so a
    // layout lacking both pager and toolbar reports pager.
    missingId: {
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every lookup has succeeded, so a wrong root
      // type shows up as ClassCastException, not as a missing view.
      return new ActivityProgressMetricOverviewBinding((LinearLayout) rootView, pager, tabLayout,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
