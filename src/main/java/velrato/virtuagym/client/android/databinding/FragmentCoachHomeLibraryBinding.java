/*
 * Binds the coach home library layout. It exposes a LinearLayout root, a toolbar, a scroll view, a
 * locked-portal text view and six cards: activities, club workouts, coach profile, tip, fitness
 * app and video workouts. Inflate builds the tree detached, can add it to a parent, and then calls
 * bind. Bind looks up all nine children by id and returns a binding only when every one is present
 * and the root is a LinearLayout. Otherwise it throws with the name of the first child it failed
 * to find.
 */
package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.presentation.widget.card.coach.clubworkouts.view.WorkoutsLibraryCard;
import velrato.android.virtuagym.presentation.widget.card.coach.activitylibrary.view.ActivityLibraryCard;
import velrato.android.virtuagym.presentation.widget.card.coach.tabtip.TipCard;
import velrato.android.virtuagym.presentation.widget.card.explore.video.view.VideoWorkoutsExploreCard;
import velrato.android.virtuagym.presentation.widget.card.coach.accountheaderuserprofile.view.CoachUserProfileCard;
import velrato.android.virtuagym.presentation.widget.card.fitnessapp.view.FitnessAppCard;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/fragment_coach_home_library.xml.
 */
public final class FragmentCoachHomeLibraryBinding implements ViewBinding {
  /**
   * Returned by getRoot. Bind casts the given root to this type, so a different root type throws a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ActivityLibraryCard activitiesCard;

  @NonNull
  public final WorkoutsLibraryCard clubWorkoutsCard;

  @NonNull
  public final CoachUserProfileCard coachProfileCard;

  @NonNull
  public final TipCard coachTipCard;

  @NonNull
  public final FitnessAppCard fitnessAppCard;

  @NonNull
  public final TextView portalLockedText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final VideoWorkoutsExploreCard vodVideoWorkouts;

  public FragmentCoachHomeLibraryBinding(@NonNull LinearLayout rootView,
      @NonNull ActivityLibraryCard activitiesCard, @NonNull WorkoutsLibraryCard clubWorkoutsCard,
      @NonNull CoachUserProfileCard coachProfileCard, @NonNull TipCard coachTipCard,
      @NonNull FitnessAppCard fitnessAppCard, @NonNull TextView portalLockedText,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar,
      @NonNull VideoWorkoutsExploreCard vodVideoWorkouts) {
    this.rootView = rootView;
    this.activitiesCard = activitiesCard;
    this.clubWorkoutsCard = clubWorkoutsCard;
    this.coachProfileCard = coachProfileCard;
    this.coachTipCard = coachTipCard;
    this.fitnessAppCard = fitnessAppCard;
    this.portalLockedText = portalLockedText;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.vodVideoWorkouts = vodVideoWorkouts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoachHomeLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree, so the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoachHomeLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. false makes inflate return the layout's own root for
    // bind instead of the parent.
    View root = inflater.inflate(R.layout.fragment_coach_home_library, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoachHomeLibraryBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order differs from the field order: the fitness app card is checked before the
    // tip card. So if both are missing, the message names fitness_app_card.
    missingId: {
      id = R.id.activities_card;
      ActivityLibraryCard activitiesCard = ViewBindings.findChildViewById(rootView, id);
      if (activitiesCard == null) {
        break missingId;
      }

      id = R.id.club_workouts_card;
      WorkoutsLibraryCard clubWorkoutsCard = ViewBindings.findChildViewById(rootView, id);
      if (clubWorkoutsCard == null) {
        break missingId;
      }

      id = R.id.coach_profile_card;
      CoachUserProfileCard coachProfileCard = ViewBindings.findChildViewById(rootView, id);
      if (coachProfileCard == null) {
        break missingId;
      }

      id = R.id.fitness_app_card;
      FitnessAppCard fitnessAppCard = ViewBindings.findChildViewById(rootView, id);
      if (fitnessAppCard == null) {
        break missingId;
      }

      id = R.id.coach_tip_card;
      TipCard coachTipCard = ViewBindings.findChildViewById(rootView, id);
      if (coachTipCard == null) {
        break missingId;
      }

      id = R.id.portal_locked_text;
      TextView portalLockedText = ViewBindings.findChildViewById(rootView, id);
      if (portalLockedText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      // The arguments follow the constructor's order, not the lookup order; the tip card comes
      // before the fitness app card here. Their distinct types keep a swap from compiling.
      return new FragmentCoachHomeLibraryBinding((LinearLayout) rootView, activitiesCard,
          clubWorkoutsCard, coachProfileCard, coachTipCard, fitnessAppCard, portalLockedText, scrollView, toolbar, vodVideoWorkouts);
    }
    // id still holds the id whose lookup returned null, and getResourceName turns it into the name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
