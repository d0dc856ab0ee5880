package velrato.android.virtuagym.presentation.screen.profile.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileState
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel
import kotlinx.coroutines.CoroutineScope

/** The message of an empty posts or updates page; only the posts page of one's own profile says so. */
@Composable
fun LazyItemScope.EmptyPageState(page: UserProfileViewModel.Page, isSelf: Boolean, primaryColor: PrimaryColor) =
    PostPageEmptyState(page, isSelf, primaryColor)(this)

/**
 * One post or update of the profile with a divider below, drawn by [PostPageItem]: on one's own
 * profile a tap on another poster opens the post, elsewhere the poster's profile.
 */
@Composable
fun LazyItemScope.SocialUpdateItem(
    state: UserProfileState,
    socialUpdate: SocialUpdate,
    viewModel: UserProfileViewModel,
    imageLoader: ImageLoader,
    primaryColor: PrimaryColor,
    accentColor: AccentColor,
    deeplinkHandler: DeeplinkHandler,
    durationFormatter: DurationFormatter,
    isSelf: Boolean,
    isPostsTab: Boolean,
    coroutineScope: CoroutineScope,
) = PostPageItem(
    state, socialUpdate, viewModel, imageLoader, primaryColor, accentColor, deeplinkHandler,
    durationFormatter, isSelf, isPostsTab, coroutineScope
)(this)
