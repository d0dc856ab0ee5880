/*
 * Binds the workout-overview layout and holds references to a toolbar, a search bar, five
 * FilterButtons with their container and a filter-bar view, a NestedScrollView and a LinearLayout
 * for workout collections, a filtered RecyclerView, a ProgressBar, a NoContentView and a
 * FrameLayout. The inflate overloads expand R.layout.activity_workout_overview and delegate to
 * bind. bind resolves fifteen children by id before it calls the constructor. A missing child ends
 * in an exception rather than a partly filled binding, so every final field is set after a
 * successful bind.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.widget.NestedScrollView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.common.presentation.widget.filterbutton.FilterButton;
import velrato.android.common.presentation.widget.nocontent.NoContentView;
import velrato.android.common.presentation.widget.search.FixedSearchBar;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/activity_workout_overview.xml.
 */
public final class ActivityWorkoutOverviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NestedScrollView collectionView;

  /**
   * Not a separate child: bind fills it by casting the root, so container and rootView always
   * refer to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final FilterButton creatorFilterButton;

  @NonNull
  public final FilterButton difficultyFilterButton;

  @NonNull
  public final FilterButton durationFilterButton;

  @NonNull
  public final FilterButton equipmentFilterButton;

  /**
   * Declared as a plain View, so callers that need a more specific type must cast it themselves.
   */
  @NonNull
  public final View filterBar;

  @NonNull
  public final LinearLayout filterButtonContainer;

  @NonNull
  public final RecyclerView filteredList;

  @NonNull
  public final FilterButton goalFilterButton;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final NoContentView noContentView;

  @NonNull
  public final FrameLayout screenContainer;

  @NonNull
  public final FixedSearchBar searchBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout workoutCollections;

  /**
   * Sixteen view arguments follow the root, and several share a type, such as the five
   * FilterButtons and the four LinearLayout parameters. Swapping two of them still compiles and
   * silently binds the wrong view, so keep the order in step with bind's call.
   */
  public ActivityWorkoutOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull NestedScrollView collectionView, @NonNull LinearLayout container,
      @NonNull FilterButton creatorFilterButton,
      @NonNull FilterButton difficultyFilterButton, @NonNull FilterButton durationFilterButton,
      @NonNull FilterButton equipmentFilterButton, @NonNull View filterBar,
      @NonNull LinearLayout filterButtonContainer, @NonNull RecyclerView filteredList,
      @NonNull FilterButton goalFilterButton, @NonNull ProgressBar loader,
      @NonNull NoContentView noContentView, @NonNull FrameLayout screenContainer,
      @NonNull FixedSearchBar searchBar, @NonNull Toolbar toolbar,
      @NonNull LinearLayout workoutCollections) {
    this.rootView = rootView;
    this.collectionView = collectionView;
    this.container = container;
    this.creatorFilterButton = creatorFilterButton;
    this.difficultyFilterButton = difficultyFilterButton;
    this.durationFilterButton = durationFilterButton;
    this.equipmentFilterButton = equipmentFilterButton;
    this.filterBar = filterBar;
    this.filterButtonContainer = filterButtonContainer;
    this.filteredList = filteredList;
    this.goalFilterButton = goalFilterButton;
    this.loader = loader;
    this.noContentView = noContentView;
    this.screenContainer = screenContainer;
    this.searchBar = searchBar;
    this.toolbar = toolbar;
    this.workoutCollections = workoutCollections;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkoutOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkoutOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below. Passing false still lets parent provide layout
    // params, and the returned view stays the layout root, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_workout_overview, parent, false);
    // parent must be non-null here. The single-argument overload passes null together with false,
    // so it never enters this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkoutOverviewBinding bind(@NonNull View rootView) {
    int id;
    // The fifteen lookups run in alphabetical id order, and each stores its id before searching,
    // so the id left after a break is the first absent one. If loader and toolbar were both
    // missing, the message would name loader.
    missingId: {
      id = R.id.collection_view;
      NestedScrollView collectionView = ViewBindings.findChildViewById(rootView, id);
      if (collectionView == null) {
        break missingId;
      }

      id = R.id.creator_filter_button;
      FilterButton creatorFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (creatorFilterButton == null) {
        break missingId;
      }

      id = R.id.difficulty_filter_button;
      FilterButton difficultyFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (difficultyFilterButton == null) {
        break missingId;
      }

      id = R.id.duration_filter_button;
      FilterButton durationFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (durationFilterButton == null) {
        break missingId;
      }

      id = R.id.equipment_filter_button;
      FilterButton equipmentFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (equipmentFilterButton == null) {
        break missingId;
      }

      id = R.id.filter_bar;
      View filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }

      id = R.id.filter_button_container;
      LinearLayout filterButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterButtonContainer == null) {
        break missingId;
      }

      id = R.id.filtered_list;
      RecyclerView filteredList = ViewBindings.findChildViewById(rootView, id);
      if (filteredList == null) {
        break missingId;
      }

      id = R.id.goal_filter_button;
      FilterButton goalFilterButton = ViewBindings.findChildViewById(rootView, id);
      if (goalFilterButton == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.no_content_view;
      NoContentView noContentView = ViewBindings.findChildViewById(rootView, id);
      if (noContentView == null) {
        break missingId;
      }

      id = R.id.screen_container;
      FrameLayout screenContainer = ViewBindings.findChildViewById(rootView, id);
      if (screenContainer == null) {
        break missingId;
      }

      id = R.id.search_bar;
      FixedSearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.workout_collections;
      LinearLayout workoutCollections = ViewBindings.findChildViewById(rootView, id);
      if (workoutCollections == null) {
        break missingId;
      }

      // No lookup or null check guards this value because it is the root itself. If rootView is
      // not a LinearLayout, this cast throws ClassCastException before any binding is built.
      LinearLayout container = (LinearLayout) rootView;

      return new ActivityWorkoutOverviewBinding((LinearLayout) rootView, collectionView,
          container, creatorFilterButton, difficultyFilterButton, durationFilterButton, equipmentFilterButton,
          filterBar, filterButtonContainer, filteredList, goalFilterButton, loader, noContentView,
          screenContainer, searchBar, toolbar, workoutCollections);
    }
    // getResourceName turns the remembered numeric id into its resource name, so the
    // NullPointerException message tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
