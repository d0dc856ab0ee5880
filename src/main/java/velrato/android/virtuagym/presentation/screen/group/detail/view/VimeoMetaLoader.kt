/*
 * Fetches Vimeo metadata for a social update and writes it into a Compose mutable state, so
 * composables that read that state recompose with the result.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.view

import androidx.compose.runtime.MutableState
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.domain.vimeothumbnail.VimeoMetaDetailRequester
import velrato.android.common.extensions.await

class VimeoMetaLoader(
    private val viewModel: GroupDetailViewModel,
    private val metaState: MutableState<VimeoMetaDetailRequester.VimeoMetaData?>,
) {
    suspend fun load(update: SocialUpdate) {
        // Updates without a Vimeo video leave the state unchanged, so any earlier value stays in
        // place.
        if (update.hasVimeoVideo()) {
            val videoId = update.getVimeoVideoId()
            metaState.value = viewModel.vimeoMetaDetailRequester.getVimeoMetaData(videoId).await()
        }
    }
}
