/*
 * Collects the result list, search field and toolbar of the explore-search layout into one object
 * with final fields. bind finds each view by id below the given root and stops at the first one
 * that is absent, reporting it by resource name. Otherwise it builds the binding around the root
 * cast to LinearLayout.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_explore_search.xml.
 */
public final class ActivityExploreSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final EditText searchField;

  @NonNull
  public final Toolbar toolbar;

  public ActivityExploreSearchBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list,
      @NonNull EditText searchField, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.list = list;
    this.searchField = searchField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExploreSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root that has no parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExploreSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_explore_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExploreSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      // findChildViewById searches the root's children and their descendants, not the root view
      // itself, so the root's own id never satisfies a lookup.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.search_field;
      EditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityExploreSearchBinding((LinearLayout) rootView, list, searchField, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The id is turned into its resource name only on this failure path, so successful binds never
    // touch Resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
