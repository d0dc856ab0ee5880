/*
 * Draws one lazy list item for a post detail: the post with its likers link and a divider, a
 * centred loader while the post is still loading, or nothing. The post comes from the detail
 * request when it succeeded, else from the stream item, and the likers text is formatted through
 * the view model's interactor. Row actions go back to the view model: likes through
 * PostDetailSocialUpdateToggleLambda in the given scope, video and image taps through action
 * objects, and profile and likers taps through its navigator.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.compose.components.BrandAwareLoader
import android.net.Uri
import velrato.android.compose.extensions.contentSpacing
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.components.PostRow
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailState
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailViewModel
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.CoroutineScope

/**
 * Holds a fixed state snapshot, so a new instance is needed for invoke to show a newer state.
 */
class PostDetailContentItem(
    private val state: PostDetailState,
    private val model: PostDetailViewModel,
    private val loader: ImageLoader,
    private val primaryColor: PrimaryColor,
    private val accentColor: AccentColor,
    private val deeplinkHandler: DeeplinkHandler,
    private val durationFormatter: DurationFormatter,
    private val userDetails: UserDetails,
    private val scope: CoroutineScope,
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        val socialUpdateResult = state.socialUpdateResult
        // Until the detail request succeeded, the update of the stream item is shown.
        val socialUpdate: SocialUpdate? = if (socialUpdateResult is ApiResult.Success) {
            socialUpdateResult.data
        } else {
            state.streamItem?.socialUpdate
        }
        // Null when no likers request exists, empty when the result is not a Success, else the
        // formatted names.
        val formattedLikers: String?
        val likersResult = state.likersResult
        if (likersResult != null) {
            formattedLikers = if (likersResult is ApiResult.Success) {
                model.streamItemLikersInteractor.formatLikers(likersResult.data)
            } else {
                ""
            }
        } else {
            formattedLikers = null
        }
        // Null and failure both become an empty link text, so PostRow always gets a string.
        val likersText = formattedLikers ?: ""
        // Branch order matters: a known update wins even while a reload is loading, so with a
        // stream item present and a Loading result the post is shown, not the loader.
        when {
            socialUpdate != null -> {
                Column {
                    // Bound to this update, so a like from the row applies to it; rebuilt on each
                    // composition.
                    val onLikeToggled = PostDetailSocialUpdateToggleLambda(scope, socialUpdate, model)
                    // Image URL strings are parsed to Uri before the gallery callback, a null user
                    // id opens nothing, and a like with no id falls back to the post's own
                    // remoteId.
                    PostRow(
                        socialUpdate = socialUpdate,
                        imageLoader = loader,
                        primaryColor = primaryColor,
                        accentColor = accentColor,
                        deeplinkHandler = deeplinkHandler,
                        linkText = likersText,
                        expanded = true,
                        vimeoMetaData = state.vimeoMetaData,
                        onYoutubeClick = OpenVideoAction(model, socialUpdate),
                        durationFormatter = durationFormatter,
                        userDetails = userDetails,
                        onImageClick = { images, index -> ImagesChangedCallback(model)(images.map(Uri::parse), index) },
                        onUserClick = { userId -> userId?.let(model.navigator::openUserProfile) },
                        onLikeClick = { remoteId, liked -> onLikeToggled(remoteId ?: socialUpdate.remoteId, liked) },
                        onLinkClick = { model.navigator.openLikers(it) },
                    )
                    Divider(
                        color = colorResource(R.color.off_white),
                        thickness = contentSpacing(),
                    )
                }
            }
            // Reached only when no update is known at all; any other result then renders nothing.
            socialUpdateResult is ApiResult.Loading -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 60.dp, bottom = dimensionResource(R.dimen.keyline1)),
                    contentAlignment = Alignment.Center,
                ) {
                    BrandAwareLoader(Modifier, primaryColor)
                }
            }
            else -> Unit
        }
    }
}
