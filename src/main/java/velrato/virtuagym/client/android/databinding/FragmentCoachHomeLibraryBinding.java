package velrato.virtuagym.client.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import velrato.android.virtuagym.presentation.screen.club.detail.view.location.ClubLocationCard;
import velrato.android.virtuagym.pro.gymnasium.R;

/**
 * View binding for res/layout/fragment_coach_home_library.xml.
 */
public final class FragmentCoachHomeLibraryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View activitiesCard;

  @NonNull
  public final ClubLocationCard clubWorkoutsCard;

  @NonNull
  public final ComposeView coachTipCard;

  @NonNull
  public final TextView portalLockedText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View vodVideoWorkouts;

  public FragmentCoachHomeLibraryBinding(@NonNull LinearLayout rootView,
      @NonNull View activitiesCard, @NonNull ClubLocationCard clubWorkoutsCard,
      @NonNull ComposeView coachTipCard, @NonNull TextView portalLockedText,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar,
      @NonNull View vodVideoWorkouts) {
    this.rootView = rootView;
    this.activitiesCard = activitiesCard;
    this.clubWorkoutsCard = clubWorkoutsCard;
    this.coachTipCard = coachTipCard;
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoachHomeLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_coach_home_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoachHomeLibraryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activities_card;
      View activitiesCard = ViewBindings.findChildViewById(rootView, id);
      if (activitiesCard == null) {
        break missingId;
      }

      id = R.id.club_workouts_card;
      ClubLocationCard clubWorkoutsCard = ViewBindings.findChildViewById(rootView, id);
      if (clubWorkoutsCard == null) {
        break missingId;
      }

      id = R.id.coach_tip_card;
      ComposeView coachTipCard = ViewBindings.findChildViewById(rootView, id);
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
      View vodVideoWorkouts = ViewBindings.findChildViewById(rootView, id);
      if (vodVideoWorkouts == null) {
        break missingId;
      }

      return new FragmentCoachHomeLibraryBinding((LinearLayout) rootView, activitiesCard,
          clubWorkoutsCard, coachTipCard, portalLockedText, scrollView, toolbar, vodVideoWorkouts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
