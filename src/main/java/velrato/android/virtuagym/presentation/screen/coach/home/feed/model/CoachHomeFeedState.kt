/*
 * Holds one immutable snapshot of the coach feed screen, which the screen changes by copying it
 * with new fields. The defaults, kept in initialState, start with no items, a Loading result and
 * nothing shown in place of updates.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.feed.model

import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.virtuagym.pro.gymnasium.R

/** What the coach's feed of client updates shows. */
data class CoachHomeFeedState(
    val items: List<SocialUpdate> = emptyList(),
    val apiResult: ApiResult<List<SocialUpdate>> = ApiResult.Loading,
    val isLoading: Boolean = false,
    val isPaginating: Boolean = false,
    val isLocked: Boolean = false,
    val maxClients: Int = 0,
    val noContentReason: NoContentReason = NoContentReason.NONE,
    val errorMessage: String? = null,
    val confirmationMessage: String? = null,
    val isScrolledToInitialPosition: Boolean = false,
    val feedRefreshRequested: Boolean = false,
) {

    /** Why the feed shows a message instead of updates; the locked text takes the client limit. */
    enum class NoContentReason(val textResId: Int?, val imageResId: Int?) {
        /**
         * Both resources are null for NONE, and the image is null for EMPTY_DATA, so readers of
         * these fields must handle null.
         */
        NONE(null, null),
        EMPTY_DATA(R.string.no_client_updates, null),
        NO_INTERNET(R.string.error_no_network_connection, R.drawable.ic_no_network_connection),
        SCREEN_LOCKED(R.string.freemium_warning_max_clients_for_coaching, R.drawable.ic_lock),
    }

    companion object {
        val initialState = CoachHomeFeedState()
    }
}
