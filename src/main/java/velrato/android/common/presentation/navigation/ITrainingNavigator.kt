package velrato.android.common.presentation.navigation

import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig

/** The training screens the workout-UI screens open. */
interface ITrainingNavigator {

    /** The detail of the activity definition [activityId], to be built and handed back in the flow [config]. */
    fun openActivityBrowserWithConfig(activityId: Long, config: ActivityFlowConfig)
}
