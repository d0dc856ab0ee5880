package velrato.android.ui.activity.injection.component;

import dagger.internal.DaggerGenerated;

import velrato.android.common.data.home.PromotionInteractor;
import velrato.android.common.data.qr.QrCodeGenerator;
import velrato.android.common.domain.UserDetails;
import velrato.android.common.presentation.audio.AudioPreferences;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.presenter.FilterMuscleGroupPresenter;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.view.FilterMuscleGroupBottomSheetFragment;
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer;
import velrato.android.ui.activity.presentation.screen.workout.detail.view.header.TouchWorkoutDetailHeaderDetailFragment;
import velrato.android.ui.activity.presentation.widget.bottomsheet.AiCoachPromotionBottomSheetFragment;
import velrato.android.ui.activity.presentation.widget.bottomsheet.CommunityRedesignPromotionFragment;
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutPause;
import velrato.android.ui.activity.presentation.widget.monthcalendar.MonthCalendarBottomSheetFragment;
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.presenter.ActivityCalendarPagePresenter;
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.view.ActivityCalendarPageFragment;

/**
 * Holds the builder and implementation for injecting the activity feature's fragments and bottom
 * sheets.
 */
@DaggerGenerated
public final class DaggerActivityUIFragmentComponent {
  public static final class Builder {
  }

  public static final class ActivityUIFragmentComponentImpl implements ActivityUIFragmentComponent {
    /**
     * UserDetails is created unpopulated, unlike the database components that set its context and
     * resources.
     */
    @Override
    public final void injectAiCoachPromotionBottomSheetFragment(
        AiCoachPromotionBottomSheetFragment aiCoachPromotionBottomSheetFragment) {
      new UserDetails();
      throw null;
    }

    @Override
    public final void injectActivityCalendarPageFragment(
        ActivityCalendarPageFragment activityCalendarPageFragment) {
      new ActivityCalendarPagePresenter();
      throw null;
    }

    @Override
    public final void injectTouchWorkoutDetailHeaderDetailFragment(
        TouchWorkoutDetailHeaderDetailFragment touchWorkoutDetailHeaderDetailFragment) {
      new QrCodeGenerator();
      throw null;
    }

    /**
     * This is the only method in the component that completes and assigns a field. Each fragment
     * receives a new PromotionInteractor.
     */
    @Override
    public final void injectCommunityRedesignPromotionFragment(
        CommunityRedesignPromotionFragment communityRedesignPromotionFragment) {
      communityRedesignPromotionFragment.promotionInteractor = new PromotionInteractor();
    }

    /**
     * Builds a new audio player and a new preferences object per pause dialog. They are not linked
     * to each other here.
     */
    @Override
    public final void injectWorkoutPause(WorkoutPause workoutPause) {
      new ActivityAudioPlayer();
      new AudioPreferences();
      throw null;
    }

    /**
     * Each bottom sheet gets its own presenter, with no state shared between sheets.
     */
    @Override
    public final void injectFilterMuscleGroupBottomSheetFragment(
        FilterMuscleGroupBottomSheetFragment filterMuscleGroupBottomSheetFragment) {
      new FilterMuscleGroupPresenter();
      throw null;
    }

    @Override
    public final void injectMonthCalendarBottomSheetFragment(
        MonthCalendarBottomSheetFragment monthCalendarBottomSheetFragment) {
      new UserDetails();
      throw null;
    }

    /**
     * Has no body, so calling it has no effect.
     */
    @Override
    public final void injectNothing() {
    }
  }
}
