/*
 * Reacts to a pager page change by logging a tab-switch analytics event tagged with the page's
 * content type, then recording that page as the model's selected page.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileState
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel

class PageChangeListener(private val model: UserProfileViewModel, private val state: UserProfileState) :
        (Int) -> Unit {

    override fun invoke(page: Int) {
        // The index is looked up in the pages list of the state captured at construction, so it
        // must lie within that list's bounds or this throws.
        val selectedPage = state.pages[page]

        val parameters = AnalyticsParameterBuilder(null).apply {
            set(AnalyticsParameterEvent.CONTENT_TYPE, selectedPage.analyticsContentType)
        }
        model.analyticsInteractor.track(AnalyticsEvent.ACTION_USER_PROFILE_TAB_SWITCHED, parameters)

        model.selectedPage = selectedPage
    }
}
