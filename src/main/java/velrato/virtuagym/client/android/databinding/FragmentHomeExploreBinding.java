/*
 * Gives typed references to the views of the fragment_home_explore layout: seven explore cards
 * plus the toolbar, search bar, swipe-refresh container and scroll view. inflate builds the tree
 * and hands its root to bind. bind resolves eleven ids one after another and returns an instance
 * only if every one is present, with the root cast to LinearLayout. A missing id ends the chain at
 * once and is reported by its resource name in a NullPointerException, so a layout edit that drops
 * or renames any of these ids fails as soon as binding runs.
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
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.ui.activity.presentation.widget.activity.explore.view.ActivitiesExploreCard;
import velrato.android.virtuagym.presentation.widget.card.explore.aicoach.AiCoachExploreCard;
import velrato.android.virtuagym.presentation.widget.card.explore.challenge.view.ChallengesExploreCard;
import velrato.android.virtuagym.presentation.widget.card.explore.event.view.EventsExploreCard;
import velrato.android.virtuagym.presentation.widget.card.explore.video.view.ClubVideoWorkoutsExploreCard;
import velrato.android.virtuagym.presentation.widget.card.explore.video.view.VideoWorkoutsExploreCard;
import velrato.android.virtuagym.presentation.widget.card.explore.workout.view.WorkoutsExploreCard;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/fragment_home_explore.xml.
 */
public final class FragmentHomeExploreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ActivitiesExploreCard activities;

  @NonNull
  public final AiCoachExploreCard aiCoach;

  @NonNull
  public final ChallengesExploreCard challenges;

  @NonNull
  public final ClubVideoWorkoutsExploreCard clubVideoWorkouts;

  @NonNull
  public final EventsExploreCard events;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final EditText searchBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final VideoWorkoutsExploreCard vodVideoWorkouts;

  @NonNull
  public final WorkoutsExploreCard workouts;

  public FragmentHomeExploreBinding(@NonNull LinearLayout rootView,
      @NonNull ActivitiesExploreCard activities, @NonNull AiCoachExploreCard aiCoach,
      @NonNull ChallengesExploreCard challenges, @NonNull ClubVideoWorkoutsExploreCard clubVideoWorkouts,
      @NonNull EventsExploreCard events, @NonNull NestedScrollView scrollView,
      @NonNull EditText searchBar, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull Toolbar toolbar, @NonNull VideoWorkoutsExploreCard vodVideoWorkouts,
      @NonNull WorkoutsExploreCard workouts) {
    this.rootView = rootView;
    this.activities = activities;
    this.aiCoach = aiCoach;
    this.challenges = challenges;
    this.clubVideoWorkouts = clubVideoWorkouts;
    this.events = events;
    this.scrollView = scrollView;
    this.searchBar = searchBar;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.vodVideoWorkouts = vodVideoWorkouts;
    this.workouts = workouts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but not attached, so the root gets parent-appropriate
    // layout params. It is added below only on request, which means parent cannot be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeExploreBinding bind(@NonNull View rootView) {
    int id;
    // The eleven lookups run in alphabetical order of id, and each one overwrites id before
    // searching. A break therefore reports only the earliest missing view: if both events and
    // toolbar were absent, the exception would name events alone.
    missingId: {
      id = R.id.activities;
      // findChildViewById searches the descendants of rootView, and its generic return type is
      // inferred from the assignment. A view with the right id but a different class is not caught
      // by the null check.
      ActivitiesExploreCard activities = ViewBindings.findChildViewById(rootView, id);
      if (activities == null) {
        break missingId;
      }

      id = R.id.ai_coach;
      AiCoachExploreCard aiCoach = ViewBindings.findChildViewById(rootView, id);
      if (aiCoach == null) {
        break missingId;
      }

      id = R.id.challenges;
      ChallengesExploreCard challenges = ViewBindings.findChildViewById(rootView, id);
      if (challenges == null) {
        break missingId;
      }

      id = R.id.club_video_workouts;
      ClubVideoWorkoutsExploreCard clubVideoWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (clubVideoWorkouts == null) {
        break missingId;
      }

      id = R.id.events;
      EventsExploreCard events = ViewBindings.findChildViewById(rootView, id);
      if (events == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search_bar;
      EditText searchBar = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.vod_video_workouts;
      VideoWorkoutsExploreCard vodVideoWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (vodVideoWorkouts == null) {
        break missingId;
      }

      id = R.id.workouts;
      WorkoutsExploreCard workouts = ViewBindings.findChildViewById(rootView, id);
      if (workouts == null) {
        break missingId;
      }

      // Arguments are positional, and vodVideoWorkouts and clubVideoWorkouts are different card
      // classes, so their order must match the constructor exactly. The cast requires the inflated
      // root to be a LinearLayout.
      return new FragmentHomeExploreBinding((LinearLayout) rootView, activities, aiCoach,
          challenges, clubVideoWorkouts, events, scrollView, searchBar, swipeRefresh, toolbar,
          vodVideoWorkouts, workouts);
    }
    // Runs only when the block was left by a break, so id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
