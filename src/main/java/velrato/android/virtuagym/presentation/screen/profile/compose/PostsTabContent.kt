/*
 * Wraps the posts tab composable in a class that holds every input it needs, so the tab can be
 * rendered by calling the object with no arguments from inside composition.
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
 * Constructor values are private and passed on as given, under different parameter names:
 * profileState becomes state, viewModel model, imageLoader loader, primaryColor color,
 * deeplinkHandler handler, durationFormatter formatter and toolbarState scaffoldState.
 */
internal class PostsTabContent(
    private val profileState: UserProfileState,
    private val page: UserProfileViewModel.Page,
    private val listState: LazyListState,
    private val viewModel: UserProfileViewModel,
    private val imageLoader: ImageLoader,
    private val primaryColor: PrimaryColor,
    private val accentColor: AccentColor,
    private val deeplinkHandler: DeeplinkHandler,
    private val durationFormatter: DurationFormatter,
    private val toolbarState: CollapsingToolbarScaffoldState,
    private val scrollState: ScrollState
) {
    @Composable
    operator fun invoke() {
        PostsTab(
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
