/*
 * Supplies the body of each pager page. The index is mapped through the state's page list to a
 * page type, and each type renders its own tab composable. All tabs share the same state, model
 * and scaffold state. Scroll states come in through the constructor, so they outlive any single
 * composition of a tab.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.google.accompanist.pager.PagerScope
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.compose.components.collapsingscaffold.CollapsingToolbarScaffoldState
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileState
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel

/**
 * Holds every dependency the five tabs need, and each branch passes on only the ones its tab uses;
 * the achievements tab, for example, gets no scroll state at all.
 */
class PagerContent(
        private val state: UserProfileState,
        private val model: UserProfileViewModel,
        private val scaffoldState: CollapsingToolbarScaffoldState,
        private val primaryColor: PrimaryColor,
        private val scrollState: LazyListState,
        private val loader: ImageLoader,
        private val accentColor: AccentColor,
        private val handler: DeeplinkHandler,
        private val format: DurationFormatter,
        private val pagerScrollState: ScrollState,
        private val updatesListState: LazyListState,
        private val clubScrollState: ScrollState,
        private val dateFormatter: DateFormatter

) : @Composable (PagerScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: PagerScope, index: Int) {
        // An index outside the state's page list throws, so the pager must be sized from that same
        // list.
        when (val page = state.pages[index]) {
            // The club tab takes a Compose Color built from the primary color's argb() value,
            // while the posts, updates and achievements tabs take the PrimaryColor itself.
            UserProfileViewModel.Page.CLUB -> ClubTab(state, model, scaffoldState, Color(primaryColor.argb()))
            UserProfileViewModel.Page.PERFORMANCE -> PerformanceTab(state, model, scaffoldState)
            UserProfileViewModel.Page.POSTS -> PostsTab(
                    state,
                    page,
                    scrollState,
                    model,
                    loader,
                    primaryColor,
                    accentColor,
                    handler,
                    format,
                    scaffoldState,
                    pagerScrollState
            )
            // The updates tab is passed clubScrollState as its last argument, in the position
            // where the posts tab gets pagerScrollState.
            UserProfileViewModel.Page.UPDATES -> UpdatesTab(state, page, updatesListState, model, loader, primaryColor, accentColor, handler, format, scaffoldState, clubScrollState)
            UserProfileViewModel.Page.ACHIEVEMENTS -> AchievementsTab(model, loader, scaffoldState, primaryColor, dateFormatter)
        }
    }
}
