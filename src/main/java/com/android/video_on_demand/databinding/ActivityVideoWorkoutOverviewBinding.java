/*
 * Wraps the workout overview screen's fifteen views under a LinearLayout root: toolbar, screen
 * container, search bar, a horizontally scrolling filter bar with its button container and four
 * filter buttons, a frame container, a collection scroll view and holder, a filtered RecyclerView,
 * a no-content view and a loader. inflate creates the layout and hands its root to bind, and bind
 * can also wrap an existing view. bind finds each view by id in declaration order and builds the
 * holder only when all fifteen exist, so the public fields are never null; a missing view aborts
 * with NullPointerException naming it.
 */
package com.android.video_on_demand.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import velrato.android.common.presentation.widget.filterbutton.BrandAwareFilterButton;
import velrato.android.common.presentation.widget.nocontent.NoContentView;
import velrato.android.common.presentation.widget.search.FixedSearchBar;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * Holds the views of activity_video_workout_overview.xml, each looked up once by id when bound.
 */
public final class ActivityVideoWorkoutOverviewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as LinearLayout because bind casts the root to
   * it.
   */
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
  public final BrandAwareFilterButton categoryFilterButton;

  @NonNull
  public final BrandAwareFilterButton durationFilterButton;

  @NonNull
  public final BrandAwareFilterButton intensityFilterButton;

  @NonNull
  public final BrandAwareFilterButton equipmentFilterButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final NestedScrollView collectionScrollView;

  @NonNull
  public final LinearLayout collectionHolder;

  @NonNull
  public final RecyclerView filteredList;

  @NonNull
  public final NoContentView noContentView;

  @NonNull
  public final ProgressBar loader;

  /**
   * Private, so instances come only from bind; the argument order must match the call at the end
   * of bind, and several arguments share a type, so swapping two would still compile but bind the
   * wrong views.
   */
  private ActivityVideoWorkoutOverviewBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull LinearLayout screenContainer, @NonNull FixedSearchBar searchBar, @NonNull HorizontalScrollView filterBar, @NonNull LinearLayout filterButtonContainer, @NonNull BrandAwareFilterButton categoryFilterButton, @NonNull BrandAwareFilterButton durationFilterButton, @NonNull BrandAwareFilterButton intensityFilterButton, @NonNull BrandAwareFilterButton equipmentFilterButton, @NonNull FrameLayout container, @NonNull NestedScrollView collectionScrollView, @NonNull LinearLayout collectionHolder, @NonNull RecyclerView filteredList, @NonNull NoContentView noContentView, @NonNull ProgressBar loader) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.screenContainer = screenContainer;
    this.searchBar = searchBar;
    this.filterBar = filterBar;
    this.filterButtonContainer = filterButtonContainer;
    this.categoryFilterButton = categoryFilterButton;
    this.durationFilterButton = durationFilterButton;
    this.intensityFilterButton = intensityFilterButton;
    this.equipmentFilterButton = equipmentFilterButton;
    this.container = container;
    this.collectionScrollView = collectionScrollView;
    this.collectionHolder = collectionHolder;
    this.filteredList = filteredList;
    this.noContentView = noContentView;
    this.loader = loader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoWorkoutOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone with no parent, so root layout attributes have no parent to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoWorkoutOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because with true the inflater returns parent instead of the
    // new root, and bind needs the new root; parent is still passed so matching layout params are
    // generated.
    View root = inflater.inflate(R.layout.activity_video_workout_overview, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoWorkoutOverviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns every failed lookup into one exit: break jumps past the return to
    // the error code below, with id still set to the lookup that failed.
    missingId: {
      id = R.id.toolbar;
      // findChildViewById searches the views below rootView at any depth, not rootView itself; if
      // the view under an id has another class, the assignment throws ClassCastException rather
      // than breaking.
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

      // The four filter buttons share one class, so only their ids tell them apart, and a swapped
      // id in the layout would bind without error.
      id = R.id.category_filter_button;
      BrandAwareFilterButton categoryFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (categoryFilterButton == null) {
        break missingId;
      }

      id = R.id.duration_filter_button;
      BrandAwareFilterButton durationFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (durationFilterButton == null) {
        break missingId;
      }

      id = R.id.intensity_filter_button;
      BrandAwareFilterButton intensityFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (intensityFilterButton == null) {
        break missingId;
      }

      id = R.id.equipment_filter_button;
      BrandAwareFilterButton equipmentFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (equipmentFilterButton == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.collection_scroll_view;
      NestedScrollView collectionScrollView = ViewBindings.findChildViewById(rootView, id);
      if (collectionScrollView == null) {
        break missingId;
      }

      id = R.id.collection_holder;
      LinearLayout collectionHolder = ViewBindings.findChildViewById(rootView, id);
      if (collectionHolder == null) {
        break missingId;
      }

      id = R.id.filtered_list;
      RecyclerView filteredList = ViewBindings.findChildViewById(rootView, id);
      if (filteredList == null) {
        break missingId;
      }

      id = R.id.no_content_view;
      NoContentView noContentView = ViewBindings.findChildViewById(rootView, id);
      if (noContentView == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new ActivityVideoWorkoutOverviewBinding((LinearLayout) rootView, toolbar, screenContainer, searchBar, filterBar, filterButtonContainer, categoryFilterButton, durationFilterButton, intensityFilterButton, equipmentFilterButton, container, collectionScrollView, collectionHolder, filteredList, noContentView, loader);
    }
    // Example: if search_bar is absent, id still holds R.id.search_bar, the toolbar and screen
    // container already found are dropped, and the message ends with the full resource name in
    // package:id/search_bar form. When several views are missing, only the first in lookup order
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
