/*
 * Declares members-injection entry points for the workout-UI fragments and bottom sheets.
 * InjectorActivityUI builds a new instance for each fragment lookup and does not pass the fragment
 * in, so the fragment is only the target of injection, never a binding. With no modules or
 * dependencies, every injected member must come from an @Inject constructor.
 */
package velrato.android.ui.activity.injection.component

import dagger.Component
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.view.FilterMuscleGroupBottomSheetFragment
import velrato.android.ui.activity.presentation.screen.workout.detail.view.header.TouchWorkoutDetailHeaderDetailFragment
import velrato.android.ui.activity.presentation.widget.bottomsheet.AiCoachPromotionBottomSheetFragment
import velrato.android.ui.activity.presentation.widget.bottomsheet.CommunityRedesignPromotionFragment
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutPause
import velrato.android.ui.activity.presentation.widget.monthcalendar.MonthCalendarBottomSheetFragment
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.view.ActivityCalendarPageFragment

/**
 * Fragment graph of the workout-UI fragments and bottom sheets.
 */
@Component
interface ActivityUIFragmentComponent {

    fun injectAiCoachPromotionBottomSheetFragment(aiCoachPromotionBottomSheetFragment: AiCoachPromotionBottomSheetFragment)
    fun injectActivityCalendarPageFragment(activityCalendarPageFragment: ActivityCalendarPageFragment)
    fun injectTouchWorkoutDetailHeaderDetailFragment(touchWorkoutDetailHeaderDetailFragment: TouchWorkoutDetailHeaderDetailFragment)
    fun injectCommunityRedesignPromotionFragment(communityRedesignPromotionFragment: CommunityRedesignPromotionFragment)
    fun injectWorkoutPause(workoutPause: WorkoutPause)
    fun injectFilterMuscleGroupBottomSheetFragment(filterMuscleGroupBottomSheetFragment: FilterMuscleGroupBottomSheetFragment)
    fun injectMonthCalendarBottomSheetFragment(monthCalendarBottomSheetFragment: MonthCalendarBottomSheetFragment)
    fun injectNothing()
}
