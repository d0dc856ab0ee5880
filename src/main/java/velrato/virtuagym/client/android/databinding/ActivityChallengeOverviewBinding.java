/*
 * Gives typed access to the list, loader, empty-state, search and toolbar views of the challenge
 * overview layout. inflate inflates R.layout.activity_challenge_overview and calls bind. bind
 * finds six children by id in a fixed order and throws for the first one that is missing. Only
 * after all six are found does it build the immutable binding around the root, cast to
 * LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.nocontent.NoContentView;
import velrato.android.common.presentation.widget.search.FixedSearchBar;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_challenge_overview.xml.
 */
public final class ActivityChallengeOverviewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to LinearLayout, so the layout's top element must
   * be one, or a ClassCastException follows the successful lookups.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView grid;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final NoContentView noContent;

  @NonNull
  public final FixedSearchBar searchBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Assigns the views without validation. Only views that come through bind are known to be
   * present.
   */
  public ActivityChallengeOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView grid, @NonNull ProgressBar loader, @NonNull NoContentView noContent,
      @NonNull FixedSearchBar searchBar, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.grid = grid;
    this.loader = loader;
    this.noContent = noContent;
    this.searchBar = searchBar;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChallengeOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChallengeOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand. This keeps the return value
    // the layout root, and it means a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_challenge_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChallengeOverviewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves the block with the id of the first view
    // not found, in the order grid, loader, no_content, search_bar, swipe_refresh, toolbar.
    missingId: {
      id = R.id.grid;
      RecyclerView grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.no_content;
      NoContentView noContent = ViewBindings.findChildViewById(rootView, id);
      if (noContent == null) {
        break missingId;
      }

      id = R.id.search_bar;
      FixedSearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityChallengeOverviewBinding((LinearLayout) rootView, grid, loader, noContent,
          searchBar, swipeRefresh, toolbar);
    }
    // The resource name, rather than the integer id, is put into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
