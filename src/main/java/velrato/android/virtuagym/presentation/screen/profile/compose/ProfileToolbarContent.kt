/*
 * Fills the profile screen's collapsing toolbar. It resolves the avatar and banner image URLs and
 * hands them, together with branding colors, pager state and profile flags, to
 * UserProfileCollapsibleToolbar. Header clicks and page changes are wired to HeaderClickListener
 * and PageChangeListener, which are built anew on each composition from the same model and state.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.accompanist.pager.PagerState
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.model.userprofile.UserProfile
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.compose.components.collapsingscaffold.CollapsingToolbarScaffoldState
import velrato.android.compose.components.collapsingscaffold.CollapsingToolbarScope
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileState
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel
import kotlinx.coroutines.CoroutineScope

class ProfileToolbarContent(
        private val state: UserProfileState,
        private val profile: UserProfile,
        private val loader: ImageLoader,
        private val primaryColor: PrimaryColor,
        private val accentColor: AccentColor,
        private val scaffoldState: CollapsingToolbarScaffoldState,
        private val pagerState: PagerState,
        private val scope: CoroutineScope,
        private val model: UserProfileViewModel) : @Composable (CollapsingToolbarScope) -> Unit {

    @Composable
    override fun invoke(scope: CollapsingToolbarScope) = with(scope) {
        // Private profiles show a fixed placeholder avatar path instead of the user's own avatar;
        // this reads the constructor's profile, since the local profile below isn't declared yet.
        val avatarAddon = if (state.isPrivate) {
            "/images/profile_pic.png"
        } else {
            profile.userAvatar
        }

        // This local shadows the constructor's profile for the rest of the method. It prefers
        // state.profile and falls back to the loaded result, and that cast throws if the result
        // isn't Success.
        val profile = state.profile ?: (state.profileResult as ApiResult.Success<UserProfile>).data

        // Both image URLs pass through orEmpty, so a null from the loader becomes an empty string.
        // The banner reads the constructor's profile rather than the local one. The click listener
        // uses the qualified scope so that it gets the coroutine scope field, because the
        // parameter named scope here is the toolbar scope.
        UserProfileCollapsibleToolbar(
                userProfile = profile,
                scaffoldState = scaffoldState,
                modifier = Modifier.toolbarItem(),
                profileImageUrl = loader.getImageUrl(avatarAddon, ImageQualityPath.COMMUNITY_THUMB_220_220).orEmpty(),
                bannerUrl = loader.getImageUrl(
                        this@ProfileToolbarContent.profile.coverImageId,
                        ImageQualityPath.USER_PROFILE_COVER_THUMB_1000_250
                ).orEmpty(),
                backgroundColor = Color(primaryColor.argb()),
                contentColor = Color(accentColor.argb()),
                pages = state.pages,
                pagerState = pagerState,
                isReadOnly = state.isOwnProfile,
                isOwnProfile = state.isOwnProfile,
                showSettings = true,
                isLocked = state.isBlocked,
                notificationCount = state.unreadNotifications,
                onHeaderActionClicked = HeaderClickListener(model, this@ProfileToolbarContent.scope),
                onPageSelected = PageChangeListener(model, state)
        )
    }
}
