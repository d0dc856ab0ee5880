package velrato.android.common.presentation.navigation

import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig

/** The activity screens the workout-UI cards open. */
interface IActivityUiNavigator {

    /** The detail of [activityDefinition], in the flow [flowConfig] describes. */
    fun openActivityDetail(activityDefinition: ActivityDefinition?, flowConfig: ActivityFlowConfig)

    /** The browser of all activities. */
    fun openActivityBrowser()
}
