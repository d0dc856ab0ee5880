package velrato.android.ui.activity.injection.component;

import dagger.internal.DaggerGenerated;

import velrato.android.common.data.home.PromotionInteractor;
import velrato.android.ui.activity.presentation.screen.workout.detail.view.header.TouchWorkoutDetailHeaderDetailFragment;
import velrato.android.ui.activity.presentation.widget.bottomsheet.CommunityRedesignPromotionFragment;
import velrato.android.common.presentation.audio.AudioPreferences;
import velrato.android.common.presentation.image.loader.ImageLoader;
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer;
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutPause;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.ui.activity.presentation.navigation.NavigatorActivityUI;
import velrato.android.ui.activity.presentation.widget.bottomsheet.AiCoachPromotionBottomSheetFragment;

/**
 * Holds the builder and implementation for injecting the activity feature's fragments and bottom
 * sheets.
 */
@DaggerGenerated
public final class DaggerActivityUIFragmentComponent {
  private DaggerActivityUIFragmentComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private Builder() {
    }

    public ActivityUIFragmentComponent build() {
      return new ActivityUIFragmentComponentImpl();
    }
  }

  public static final class ActivityUIFragmentComponentImpl implements ActivityUIFragmentComponent {
    /**
     * The header detail fragment has no injected members.
     */
    @Override
    public final void injectTouchWorkoutDetailHeaderDetailFragment(
        TouchWorkoutDetailHeaderDetailFragment touchWorkoutDetailHeaderDetailFragment) {
    }

    /**
     * Each fragment receives a new PromotionInteractor.
     */
    @Override
    public final void injectCommunityRedesignPromotionFragment(
        CommunityRedesignPromotionFragment communityRedesignPromotionFragment) {
      communityRedesignPromotionFragment.promotionInteractor = new PromotionInteractor();
    }

    /**
     * Each pause dialog gets its own audio player and image loader.
     */
    @Override
    public final void injectWorkoutPause(WorkoutPause workoutPause) {
      ActivityAudioPlayer audioPlayer = new ActivityAudioPlayer();
      audioPlayer.audioPreferences = new AudioPreferences();
      audioPlayer.context = workoutPause.requireContext().getApplicationContext();
      workoutPause.audioPlayer = audioPlayer;
      workoutPause.imageLoader = new ImageLoader(workoutPause.requireContext());
    }

    /**
     * The sheet's navigator starts screens from the activity that shows the sheet.
     */
    @Override
    public final void injectAiCoachPromotionBottomSheetFragment(AiCoachPromotionBottomSheetFragment fragment) {
      UserDetails userDetails = new UserDetails();
      userDetails.context = fragment.requireContext().getApplicationContext();
      userDetails.resourceRetriever = new ResourceRetriever(fragment.requireContext().getApplicationContext());
      fragment.userDetails = userDetails;
      NavigatorActivityUI navigator = new NavigatorActivityUI();
      navigator.activity = fragment.requireActivity();
      fragment.navigator = navigator;
      fragment.promotionInteractor = new PromotionInteractor();
    }

    /**
     * Has no body, so calling it has no effect.
     */
    @Override
    public final void injectNothing() {
    }
  }
}
