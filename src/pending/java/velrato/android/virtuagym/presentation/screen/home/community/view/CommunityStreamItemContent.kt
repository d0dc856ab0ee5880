package velrato.android.virtuagym.presentation.screen.home.community.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.colorResource
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.compose.extensions.contentSpacing
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.components.postRow
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.CoroutineScope

internal class CommunityStreamItemContent(
    private val update: SocialUpdate,
    private val viewModel: CommunityViewModel,
    private val imageLoader: ImageLoader,
    private val primaryColor: PrimaryColor,
    private val accentColor: AccentColor,
    private val deeplinkHandler: DeeplinkHandler,
    private val durationFormatter: DurationFormatter,
    private val changedFlags: Int,
    private val scope: CoroutineScope
) : (LazyItemScope, Composer, Int) -> Unit {
    public override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Compose skip check: of the bits under mask 0x51, only 0x10 is set, meaning no parameter
        // change was reported, so an unchanged composer may reuse the last output instead of
        // recomposing.
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Tracing calls only run while a trace is being recorded; start and end must stay paired
        // on every path that gets past the early return.
        if (isTraceInProgress()) {
            traceEventStart(
                1822100033,
                changed,
                -1,
                "velrato.android.virtuagym.presentation.screen.home.community.view.HomeCommunityScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeCommunityScreen.kt:443)"
            )
        }
        Column {
            // The $changed words pack stability bits per parameter, three bits each; shifting
            // changedFlags moves the outer caller's bits into the slots for update, colors and
            // handlers, so reordering parameters would misalign them.
            postRow(
                item = update,
                imageLoader = imageLoader,
                primaryColor = primaryColor,
                accentColor = accentColor,
                deeplinkHandler = deeplinkHandler,
                testName = "",
                isPinned = update.isPinned,
                durationFormatter = durationFormatter,
                userDetails = viewModel.userDetails,
                onShowLikeersClickListener = ShowLikersAction(viewModel),
                onShowLikeCommentersClickAction = NavigatorIndexListener(viewModel),
                onPostClickListener = OpenStreamItemAction(viewModel, update),
                onToggleLikeHandler = ToggleLikeHandler(this@CommunityStreamItemContent.scope, update, viewModel),
                onShowCommentersClickAction = OpenStreamItemDetailAction(viewModel, update),
                composer = composer,
                `$changed` = (SocialUpdate.`$stable` shl 3) or 0x1c0000 or (ImageLoader.`$stable` shl 6) or
                    ((changedFlags shl 3) and 0x380) or ((changedFlags shr 3) and 0x1c00) or
                    ((changedFlags shr 3) and 0xe000),
                `$changed1` = (DurationFormatter.`$stable` shl 6) or ((changedFlags shr 15) and 0x380) or 0x1000
            )
            // Passing 0 as $changed tells Divider that no argument stability is known, so it never
            // skips on its own.
            Divider(
                color = colorResource(R.color.off_white, composer, 0),
                thickness = contentSpacing(composer),
                composer = composer,
                `$changed` = 0
            )
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
