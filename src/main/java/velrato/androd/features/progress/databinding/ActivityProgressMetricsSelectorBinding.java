/*
 * Binds the views of the metrics selector layout: a toolbar, a search bar, two recycler lists, an
 * empty-content view and a floating search button. Both inflate overloads create the view tree and
 * pass its root to bind. bind looks up the six required children in a fixed order and throws on
 * the first one absent. The root stays private and is returned as a LinearLayout by getRoot.
 */
package velrato.androd.features.progress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import velrato.android.common.presentation.widget.nocontent.NoContentView;
import velrato.android.common.presentation.widget.search.SearchBar;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of activity_progress_metrics_selector.xml, each looked up once by id when bound.
 */
public final class ActivityProgressMetricsSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final RecyclerView selectList;

  /**
   * A separate RecyclerView from selectList, found under its own id, so the two lists are distinct
   * view instances.
   */
  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final NoContentView noContent;

  @NonNull
  public final FloatingActionButton fabSearch;

  private ActivityProgressMetricsSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar, @NonNull SearchBar searchBar, @NonNull RecyclerView selectList,
      @NonNull RecyclerView searchList, @NonNull NoContentView noContent,
      @NonNull FloatingActionButton fabSearch) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.searchBar = searchBar;
    this.selectList = selectList;
    this.searchList = searchList;
    this.noContent = noContent;
    this.fabSearch = fabSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProgressMetricsSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no layout params from a parent and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProgressMetricsSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root, while a given parent still
    // supplies its layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_progress_metrics_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProgressMetricsSelectorBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the message after a break names the one that failed.
    int id;
    missingId: {
      // The views are checked in this order, and only the first absent one is reported, even if
      // later ones are absent too.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.select_list;
      RecyclerView selectList = ViewBindings.findChildViewById(rootView, id);
      if (selectList == null) {
        break missingId;
      }

      id = R.id.search_list;
      RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.no_content;
      NoContentView noContent = ViewBindings.findChildViewById(rootView, id);
      if (noContent == null) {
        break missingId;
      }

      id = R.id.fab_search;
      FloatingActionButton fabSearch = ViewBindings.findChildViewById(rootView, id);
      if (fabSearch == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new ActivityProgressMetricsSelectorBinding((LinearLayout) rootView, toolbar, searchBar,
          selectList, searchList, noContent, fabSearch);
    }
    // Example: with no_content absent, the toolbar, the search bar and both lists pass, id is
    // R.id.no_content, the exception names that id, and fab_search is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
