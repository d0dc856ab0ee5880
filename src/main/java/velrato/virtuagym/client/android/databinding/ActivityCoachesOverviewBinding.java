/*
 * Binds the coaches overview layout: a list, a loader, a no-content view and a toolbar under a
 * LinearLayout root. inflate creates the tree from R.layout.activity_coaches_overview and passes
 * it to bind. bind looks up the four ids in order and either builds the binding or throws a
 * NullPointerException naming the first id it cannot find.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import velrato.android.common.presentation.widget.nocontent.NoContentView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_coaches_overview.xml.
 */
public final class ActivityCoachesOverviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView coachList;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final NoContentView noContentView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Assigns each argument to its field; the four child parameters have distinct types, so a
   * swapped argument does not compile.
   */
  public ActivityCoachesOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView coachList, @NonNull ProgressBar loader,
      @NonNull NoContentView noContentView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.coachList = coachList;
    this.loader = loader;
    this.noContentView = noContentView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoachesOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoachesOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Passing false keeps the layout's root as the return
    // value, and the parent receives it through addView when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_coaches_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoachesOverviewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup and breaking out leaves it on the missing view's id.
    missingId: {
      id = R.id.coach_list;
      RecyclerView coachList = ViewBindings.findChildViewById(rootView, id);
      if (coachList == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // The found view is cast to the app's NoContentView on assignment; a view of another class
      // at this id throws ClassCastException.
      id = R.id.no_content_view;
      NoContentView noContentView = ViewBindings.findChildViewById(rootView, id);
      if (noContentView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityCoachesOverviewBinding((LinearLayout) rootView, coachList, loader,
          noContentView, toolbar);
    }
    // Converts the last id tried into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
