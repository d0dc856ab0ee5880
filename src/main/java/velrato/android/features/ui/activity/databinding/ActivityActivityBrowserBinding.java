/*
 * Wraps the browser screen's inflated layout in one object, with a field for each looked-up view:
 * the toolbar, search bar, three filter buttons, list, empty state, loader and two buttons.
 * Callers get an instance from inflate, which inflates the layout and hands its root to bind, or
 * they call bind on a root they inflated themselves. Bind looks up each view in a fixed order. It
 * either builds the instance or throws as soon as one view is absent, so once it returns, every
 * field holds a non-null view.
 */
package velrato.android.features.ui.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import velrato.android.common.presentation.widget.filterbutton.BrandAwareFilterButton;
import velrato.android.common.presentation.widget.nocontent.NoContentView;
import velrato.android.common.presentation.widget.search.FixedSearchBar;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of activity_activity_browser.xml, each looked up once by id when bound.
 */
public final class ActivityActivityBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout screenContainer;

  @NonNull
  public final FixedSearchBar searchBar;

  @NonNull
  public final HorizontalScrollView filterBar;

  @NonNull
  public final LinearLayout filterButtonContainer;

  @NonNull
  public final BrandAwareFilterButton muscleFilterButton;

  @NonNull
  public final BrandAwareFilterButton equipmentFilterButton;

  @NonNull
  public final BrandAwareFilterButton levelFilterButton;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final NoContentView noContent;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final FloatingActionButton fabButton;

  /**
   * The constructor is private, so bind is the only way to build an instance, and it stores the
   * views exactly as bind found them.
   */
  private ActivityActivityBrowserBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull LinearLayout screenContainer, @NonNull FixedSearchBar searchBar,
      @NonNull HorizontalScrollView filterBar, @NonNull LinearLayout filterButtonContainer,
      @NonNull BrandAwareFilterButton muscleFilterButton,
      @NonNull BrandAwareFilterButton equipmentFilterButton,
      @NonNull BrandAwareFilterButton levelFilterButton, @NonNull RecyclerView list,
      @NonNull NoContentView noContent, @NonNull ProgressBar loader, @NonNull Button actionButton,
      @NonNull FloatingActionButton fabButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.screenContainer = screenContainer;
    this.searchBar = searchBar;
    this.filterBar = filterBar;
    this.filterButtonContainer = filterButtonContainer;
    this.muscleFilterButton = muscleFilterButton;
    this.equipmentFilterButton = equipmentFilterButton;
    this.levelFilterButton = levelFilterButton;
    this.list = list;
    this.noContent = noContent;
    this.loader = loader;
    this.actionButton = actionButton;
    this.fabButton = fabButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind cast to LinearLayout, which is the view to set as content or to
    // add to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflating with true would return the parent
    // instead of the layout's own root, and bind needs that root. When a parent is given, it still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.activity_activity_browser, parent, false);
    // Attaching is done by hand after inflation, and the root becomes the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivityBrowserBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block and jumps straight to the throw below,
    // with id still holding the id that was not found.
    missingId: {
      // Each id is assigned just before its lookup so that a break reports that view. Lookups run
      // in field order, so when several views are missing, only the first one, the toolbar here,
      // is named.
      id = R.id.toolbar;
      // findChildViewById searches the views below rootView and yields null when none of them
      // carries this id.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.screen_container;
      LinearLayout screenContainer = ViewBindings.findChildViewById(rootView, id);
      if (screenContainer == null) {
        break missingId;
      }

      id = R.id.search_bar;
      FixedSearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.filter_bar;
      HorizontalScrollView filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }

      id = R.id.filter_button_container;
      LinearLayout filterButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterButtonContainer == null) {
        break missingId;
      }

      id = R.id.muscle_filter_button;
      BrandAwareFilterButton muscleFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (muscleFilterButton == null) {
        break missingId;
      }

      id = R.id.equipment_filter_button;
      BrandAwareFilterButton equipmentFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (equipmentFilterButton == null) {
        break missingId;
      }

      id = R.id.level_filter_button;
      BrandAwareFilterButton levelFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (levelFilterButton == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.no_content;
      NoContentView noContent = ViewBindings.findChildViewById(rootView, id);
      if (noContent == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.fab_button;
      FloatingActionButton fabButton = ViewBindings.findChildViewById(rootView, id);
      if (fabButton == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups have succeeded. The cast assumes the layout's root
      // is a LinearLayout and throws ClassCastException otherwise.
      return new ActivityActivityBrowserBinding((LinearLayout) rootView, toolbar, screenContainer,
          searchBar, filterBar, filterButtonContainer, muscleFilterButton, equipmentFilterButton,
          levelFilterButton, list, noContent, loader, actionButton, fabButton);
    }
    // Resolves the failing int id to its full resource name, in package:type/entry form, to use in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so a caller catching by type must
    // expect that class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
