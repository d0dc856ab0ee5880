/*
 * Collects the settings for opening the activity browser screen as mutable properties and turns
 * them into an Intent that targets ActivityBrowserActivity, with one extra per setting. A caller
 * builds it with an activity and a flow config, sets only the properties it needs, then calls
 * buildIntent. Properties are read when buildIntent runs, so changes made afterwards do not reach
 * an Intent that was already returned. Every flag starts false, the club id starts at 0 and the
 * definition id list starts empty.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import java.io.Serializable

class ActivityBrowserIntentBuilder(
    activity: Activity,
    val flowConfig: ActivityFlowConfig,
) {
    /**
     * The activity is kept only as the Context that names the package for the Intent's component.
     */
    val context: Context = activity

    var previewEnabled = false
    var multiSelectEnabled = false
    var filtersEnabled = false
    var searchBarEnabled = false
    var gpsTrackableOnly = false
    var cardioOnly = false
    var adlOnly = false
    var cardioWithDistanceOnly = false
    var strengthWithWeightsOnly = false
    var darkModeEnabled = false
    var clubId = 0L
    var excludeAdlActivities = false
    var activityDefinitionIds = listOf<Int>()
    var prefilledQuery: String? = null

    /**
     * Mass assign and date selection are always written as false, whatever else is set on the
     * builder. The id list is turned into an Array<Int> so it goes through the Serializable
     * putExtra overload.
     */
    fun buildIntent(): Intent {
        return Intent(context, ActivityBrowserActivity::class.java)
            .putExtra("extra_activity_flow_config", flowConfig)
            .putExtra("extra_enable_filters", filtersEnabled)
            .putExtra("extra_enable_multi_select", multiSelectEnabled)
            .putExtra("extra_enable_preview", previewEnabled)
            .putExtra("extra_enable_mass_assign", false)
            .putExtra("extra_enable_date_selection", false)
            .putExtra("extra_show_gps_trackable_only", gpsTrackableOnly)
            .putExtra("extra_enable_search_bar", searchBarEnabled)
            .putExtra("extra_show_only_of_type_cardio", cardioOnly)
            .putExtra("extra_show_only_of_type_adl", adlOnly)
            .putExtra(
                "extra_show_only_of_type_cardio_with_distance",
                cardioWithDistanceOnly,
            )
            .putExtra(
                "extra_show_only_of_type_strength_with_weights",
                strengthWithWeightsOnly,
            )
            .putExtra("extra_enable_dark_mode", darkModeEnabled)
            .putExtra("extra_exclude_adl_activities", excludeAdlActivities)
            .putExtra(
                "extra_show_club_activities_only_with_club_id",
                clubId,
            )
            .putExtra(
                "extra_activity_definition_ids",
                activityDefinitionIds.toTypedArray() as Serializable,
            )
            .putExtra("extra_prefilled_query", prefilledQuery)
    }
}
