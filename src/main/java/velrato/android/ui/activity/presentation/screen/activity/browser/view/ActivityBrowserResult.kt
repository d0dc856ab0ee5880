/*
 * Carries what the activity browser hands back: editing data for one activity, a multi-selection,
 * and an optional analytics event with its parameters. Every part is Serializable, so the whole
 * result can be put into an Intent extra. getType works out the kind of result from which of the
 * fields are set.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.view

import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import java.io.Serializable

/**
 * The domain object that is returned when finishing the ActivityBrowser
 */
class ActivityBrowserResult(
    val editableData: ActivityEditableData? = null,
    val selection: Selection? = null,
    val addActionEvent: AddActionEvent? = null,
) : Serializable {

    class Selection(
        val flowConfig: ActivityFlowConfig,
        val selectedActivityIds: List<Long>,
    ) : Serializable

    class AddActionEvent(
        val event: AnalyticsEvent,
        val parameterBuilder: AnalyticsParameterBuilder,
    ) : Serializable

    /**
     * editableData wins over selection when both are set; for example, editableData with an empty
     * massAssignTargets gives SINGLE_ACTIVITY, and with one target gives
     * SINGLE_ACTIVITY_MASS_ASSIGN. When neither field is set, a plain Exception is thrown, and
     * addActionEvent never changes the type.
     */
    fun getType(): Type {
        editableData?.let {
            if (it.flowConfig.massAssignTargets.isEmpty()) {
                return Type.SINGLE_ACTIVITY
            }

            return Type.SINGLE_ACTIVITY_MASS_ASSIGN
        }

        selection ?: throw Exception("Provide either editableData or selectedActivities")

        return Type.MULTI_SELECT
    }

    enum class Type {
        SINGLE_ACTIVITY, MULTI_SELECT, SINGLE_ACTIVITY_MASS_ASSIGN
    }
}
