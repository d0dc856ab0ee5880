/*
 * Reports a group detail screen view with the group's name and id when the state holds a group,
 * then may refresh the group from remote.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.view

import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen

@Suppress("LongMethod")
suspend fun GroupDetailOpenedEffect(
    viewModel: GroupDetailViewModel,
) {
    (viewModel.groupDetailState.group)?.let { group ->
        val groupTitle = group.name.ifEmpty { "undefined" }
        // Both parameters are added before trackScreen receives the builder; an empty name is sent
        // as "undefined".
        AnalyticsParameterBuilder()
            .apply {
                add(AnalyticsParameterEvent.CONTENT_NAME, groupTitle)
                // The group is read from state again, and toString on the nullable chain gives
                // "null" if it is absent.
                add(AnalyticsParameterEvent.CONTENT_ID, viewModel.groupDetailState.group?.id.toString())
            }
            .also {
                viewModel.analyticsInteractor.trackScreen(AnalyticsScreen.GROUP_DETAIL, it)
            }
    }

    // Reload the group when the number of blocked users changed since the last check.
    if (viewModel.blockUserInteractor.blockedUsersCountChanged) {
        viewModel.requestGroupDetailsFromRemote(viewModel.groupDetailState.groupId, true)
    }
}
