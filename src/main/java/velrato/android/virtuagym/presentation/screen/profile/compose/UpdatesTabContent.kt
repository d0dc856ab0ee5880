/*
 * Bundles the updates tab composable with all its inputs, so it can be rendered later by invoking
 * the object with no arguments inside composition.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.compose.components.collapsingscaffold.CollapsingToolbarScaffoldState
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileState
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel

/**
 * Unlike PostsTabContent, the properties are public vals, so callers can read each stored input;
 * values reach UpdatesTab unchanged.
 */
internal class UpdatesTabContent(
    val profileState: UserProfileState,
    val page: UserProfileViewModel.Page,
    val listState: LazyListState,
    val viewModel: UserProfileViewModel,
    val imageLoader: ImageLoader,
    val primaryColor: PrimaryColor,
    val accentColor: AccentColor,
    val deeplinkHandler: DeeplinkHandler,
    val durationFormatter: DurationFormatter,
    val toolbarState: CollapsingToolbarScaffoldState,
    val scrollState: ScrollState
) {
    /**
     * Has to run in a composable context. It maps profileState to state, viewModel to model,
     * imageLoader to loader, primaryColor to color, deeplinkHandler to handler, durationFormatter
     * to formatter and toolbarState to scaffoldState.
     */
    @Composable
    operator fun invoke() {
        UpdatesTab(
            state = profileState,
            page = page,
            listState = listState,
            model = viewModel,
            loader = imageLoader,
            color = primaryColor,
            accentColor = accentColor,
            handler = deeplinkHandler,
            formatter = durationFormatter,
            scaffoldState = toolbarState,
            scrollState = scrollState
        )
    }
}
