package velrato.android.ui.activity.injection.component

import dagger.Component
import velrato.android.ui.activity.presentation.screen.workout.detail.view.header.TouchWorkoutDetailHeaderDetailFragment
import velrato.android.ui.activity.presentation.widget.bottomsheet.CommunityRedesignPromotionFragment

/**
 * Fragment graph of the workout-UI fragments and bottom sheets.
 */
@Component
interface ActivityUIFragmentComponent {

    fun injectTouchWorkoutDetailHeaderDetailFragment(touchWorkoutDetailHeaderDetailFragment: TouchWorkoutDetailHeaderDetailFragment)
    fun injectCommunityRedesignPromotionFragment(communityRedesignPromotionFragment: CommunityRedesignPromotionFragment)
    fun injectNothing()
}
