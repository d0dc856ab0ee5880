/*
 * Fills in the fields of activity-UI fragments and dialogs by constructing each dependency with
 * new inside its inject method. The implementation holds no state and its builder takes no
 * modules, so every call builds a fresh set of objects for the one fragment passed in. The
 * promotion-sheet and workout-pause injections call requireContext() or requireActivity(). They
 * must run while the fragment is attached to a host; otherwise those calls throw
 * IllegalStateException.
 */
package velrato.android.ui.activity.injection.component;

import dagger.internal.DaggerGenerated;

import velrato.android.common.data.home.PromotionInteractor;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.presentation.audio.AudioPreferences;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.view.FilterMuscleGroupBottomSheetFragment;
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer;
import velrato.android.ui.activity.presentation.screen.workout.detail.view.header.TouchWorkoutDetailHeaderDetailFragment;
import velrato.android.ui.activity.presentation.widget.bottomsheet.AiCoachPromotionBottomSheetFragment;
import velrato.android.ui.activity.presentation.widget.bottomsheet.CommunityRedesignPromotionFragment;
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutPause;
import velrato.android.ui.activity.presentation.widget.monthcalendar.MonthCalendarBottomSheetFragment;
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.ActivityCalendarPageBus;
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.model.ActivityCalendarDayItemRepository;
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.presenter.ActivityCalendarPagePresenter;
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.view.ActivityCalendarPageFragment;
import velrato.android.common.domain.conversion.DateFormatter;
import velrato.android.common.presentation.image.loader.ImageLoader;
import velrato.android.common.presentation.resource.ResourceRetriever;
import velrato.android.ui.activity.presentation.navigation.NavigatorActivityUI;

@DaggerGenerated
public final class DaggerActivityUIFragmentComponent {
  /**
   * Private so the outer class cannot be instantiated; instances come from builder().build().
   */
  private DaggerActivityUIFragmentComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * There are no modules to supply; build() only creates the implementation.
   */
  public static final class Builder {
    private Builder() {
    }

    public ActivityUIFragmentComponent build() {
      return new ActivityUIFragmentComponentImpl();
    }
  }

  public static final class ActivityUIFragmentComponentImpl implements ActivityUIFragmentComponent {
    /**
     * The sheet's navigator starts screens from the activity that shows the sheet.
     */
    @Override
    public final void injectAiCoachPromotionBottomSheetFragment(
        AiCoachPromotionBottomSheetFragment aiCoachPromotionBottomSheetFragment) {
      UserDetails userDetails = new UserDetails();
      // requireContext() is called twice, and each result is narrowed to the application context,
      // so the UserDetails and its ResourceRetriever hold the app-wide context rather than the
      // fragment.
      userDetails.context = aiCoachPromotionBottomSheetFragment.requireContext().getApplicationContext();
      userDetails.resourceRetriever = new ResourceRetriever(aiCoachPromotionBottomSheetFragment.requireContext().getApplicationContext());
      aiCoachPromotionBottomSheetFragment.userDetails = userDetails;
      NavigatorActivityUI navigator = new NavigatorActivityUI();
      // requireActivity() gives the host activity, and the navigator keeps a reference to it.
      navigator.activity = aiCoachPromotionBottomSheetFragment.requireActivity();
      aiCoachPromotionBottomSheetFragment.navigator = navigator;
      aiCoachPromotionBottomSheetFragment.promotionInteractor = new PromotionInteractor();
    }

    @Override
    public final void injectActivityCalendarPageFragment(
        ActivityCalendarPageFragment activityCalendarPageFragment) {
      ActivityCalendarPagePresenter presenter = new ActivityCalendarPagePresenter();
      ActivityCalendarDayItemRepository repository = new ActivityCalendarDayItemRepository();
      // This UserDetails is created bare. Unlike the other UserDetails built in these components,
      // it gets no context or resource retriever here.
      repository.userDetails = new UserDetails();
      presenter.activityCalendarDayItemRepository = repository;
      // Each page fragment gets its own new bus from this component.
      presenter.activityCalendarPageBus = new ActivityCalendarPageBus();
      activityCalendarPageFragment.presenter = presenter;
      activityCalendarPageFragment.dateFormatter = new DateFormatter();
    }

    /**
     * The header detail fragment has no injected members in the build.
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
     * Builds a new audio player and a new preferences object per pause dialog.
     */
    @Override
    public final void injectWorkoutPause(WorkoutPause workoutPause) {
      ActivityAudioPlayer audioPlayer = new ActivityAudioPlayer();
      audioPlayer.audioPreferences = new AudioPreferences();
      // The player keeps the application context, while the image loader below gets the fragment's
      // own context from requireContext().
      audioPlayer.context = workoutPause.requireContext().getApplicationContext();
      workoutPause.audioPlayer = audioPlayer;
      workoutPause.imageLoader = new ImageLoader(workoutPause.requireContext());
    }

    /**
     * The muscle-group filter sheet has no injected members in the build.
     */
    @Override
    public final void injectFilterMuscleGroupBottomSheetFragment(
        FilterMuscleGroupBottomSheetFragment filterMuscleGroupBottomSheetFragment) {
    }

    /**
     * The month calendar sheet has no injected members in the build.
     */
    @Override
    public final void injectMonthCalendarBottomSheetFragment(
        MonthCalendarBottomSheetFragment monthCalendarBottomSheetFragment) {
    }

    /**
     * Takes no argument and does nothing, so calling it has no effect.
     */
    @Override
    public final void injectNothing() {
    }
  }
}
