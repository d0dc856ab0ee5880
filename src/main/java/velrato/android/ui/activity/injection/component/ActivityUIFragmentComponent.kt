package velrato.android.ui.activity.injection.component

import dagger.Component
import velrato.android.ui.activity.presentation.widget.bottomsheet.AiCoachPromotionBottomSheetFragment
import velrato.android.ui.activity.presentation.screen.workout.detail.view.header.TouchWorkoutDetailHeaderDetailFragment
import velrato.android.ui.activity.presentation.widget.bottomsheet.CommunityRedesignPromotionFragment
import velrato.android.ui.activity.presentation.widget.dialog.activity.WorkoutPause

/**
 * Fragment graph of the workout-UI fragments and bottom sheets.
 */
@Component
interface ActivityUIFragmentComponent {

    fun injectTouchWorkoutDetailHeaderDetailFragment(touchWorkoutDetailHeaderDetailFragment: TouchWorkoutDetailHeaderDetailFragment)
    fun injectCommunityRedesignPromotionFragment(communityRedesignPromotionFragment: CommunityRedesignPromotionFragment)
    fun injectWorkoutPause(workoutPause: WorkoutPause)
    fun injectAiCoachPromotionBottomSheetFragment(aiCoachPromotionBottomSheetFragment: AiCoachPromotionBottomSheetFragment)
    fun injectNothing()
}
