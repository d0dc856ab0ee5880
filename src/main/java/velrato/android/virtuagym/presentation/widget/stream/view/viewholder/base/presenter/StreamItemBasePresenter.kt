/*
 * Drives one feed item's view. bind stores the view and item, and every later call reads those
 * lateinit fields, so bind must come first. Liking works optimistically: the item's socialUpdate
 * is flipped and the view is told at once. A coroutine in presenterScope then sends the request,
 * and on an error or exception rollbackUnlike or onLikeError flips it back. Both the success and
 * failure paths end in updateLikersButton, which loads the likers text asynchronously.
 */
package velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.presenter

import android.app.Activity
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.api.ApiRepository
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.api.BaseApiClient
import velrato.android.common.domain.api.socialupdate.SocialUpdateApiRepository
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.widget.dialog.prompt.PromptDialog
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.logging.Logger
import velrato.android.virtuagym.domain.reporting.BlockUserInteractor
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.model.StreamItemLikersInteractor
import kotlinx.coroutines.launch

import javax.inject.Inject

class StreamItemBasePresenter @Inject constructor() : Presenter() {

    /**
     * Set by bind. Reading it before bind throws UninitializedPropertyAccessException.
     */
    lateinit var view: View

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var blockUserInteractor: BlockUserInteractor
    @Inject lateinit var likersInteractor: StreamItemLikersInteractor
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var baseApiClient: BaseApiClient
    @Inject lateinit var socialUpdateApiRepository: SocialUpdateApiRepository
    @Inject lateinit var coachClientRepository: CoachClientRepository
    @Inject lateinit var coachClientDataMapper: CoachClientDataMapper

    /**
     * Mutated in place by like and unlike, so the view receives the same object it already shows.
     */
    lateinit var streamItem: StreamItem

    /**
     * Optimistic and error callbacks come in pairs, so the view can show a change before the
     * request completes and undo it afterwards.
     */
    interface View {
        fun showLikers(likersString: String)
        fun showLikersButton()
        fun clearLikers()
        fun hideLikersButton()
        fun showItemUnliked(streamItem: StreamItem)
        fun updateItem(streamItem: StreamItem)
        fun showCoachClientNotFound()
        fun hideSocialActions()
        fun showLikeError()
        fun showPostedTime(naturalDateString: String)
        fun showErrorWithAction(message: String, onActionClicked: () -> Unit)
        fun showUnlikeOptimistic(streamItem: StreamItem)
        fun showLikeOptimistic(streamItem: StreamItem)
        fun showUnlikeError()
        fun showVerificationEmailSent(success: Boolean)
    }

    /**
     * A later bind replaces both fields. Coroutines already launched read the fields when they
     * resume, so they act on whatever is bound at that time.
     */
    fun bind(view: View, streamItem: StreamItem) {
        this.view = view
        this.streamItem = streamItem
        updateLikersButton()
    }

    /** Asks the user to confirm, then hides the posts of [userId] from now on. */
    fun openBlockUser(userId: Int, activity: Activity) {
        // confirmListener runs only on confirm. The qualified receiver makes view refer to the
        // presenter rather than to the dialog receiver of apply.
        PromptDialog(activity, activity.getString(R.string.block_user_confirm)).apply {
            confirmListener = {
                blockUserInteractor.blockUser(userId)
                this@StreamItemBasePresenter.view.updateItem(streamItem)
            }
        }.show()
    }

    /**
     * The result is reported on the passed presenter's view. Anything post throws propagates to
     * the launching coroutine.
     */
    suspend fun sendVerificationEmail(presenter: StreamItemBasePresenter) {
        val userId = userDetails.getUserId()
        val apiClient = baseApiClient.sendVerificationEmailApiClient
        val response = apiClient.post(userId)

        // Success needs both an HTTP success and a body statuscode of 200. A null body counts as
        // failure.
        if (response.isSuccessful && response.body()?.statuscode == 200) {
            presenter.view.showVerificationEmailSent(true)
        } else {
            presenter.view.showVerificationEmailSent(false)
        }
    }

    fun onItemClicked() {
        if (userDetails.isCoach()) {
            analyticsInteractor.logEvent(
                AnalyticsEvent.ACTION_FEED_ITEM_CLICKED
            )
            // Redirect coaches to the client who posted, instead of showing the user post screen
            presenterScope.launch {
                // The userId is widened to Long for the lookup. A null result means the poster has
                // no client record.
                coachClientRepository.findByUserId(streamItem.socialUpdate.userId.toLong())
                    .let {
                        if (it == null) {
                            view.showCoachClientNotFound()
                        } else {
                            coachClientDataMapper.map(it)
                            navigator.navigateToCoachClient(false)
                        }
                    }
            }
        } else {
            // Non-coaches open the post screen itself.
            navigator.navigateToStreamItem(streamItem, true)
        }
    }

    fun toggleLike() {
        // The local state is flipped before the request, so the view reflects the tap immediately.
        if (streamItem.socialUpdate.userLiked) {
            streamItem.socialUpdate.unlike()
            view.showUnlikeOptimistic(streamItem)

            presenterScope.launch {
                try {
                    // The unlike branch sends 0 and the like branch sends 1 through the same call.
                    // A Loading result changes nothing.
                    when (val result = socialUpdateApiRepository.likeSocialUpdate(streamItem.socialUpdate.remoteId, 0)) {
                        is ApiResult.Success<*> -> updateLikersButton()
                        is ApiResult.Error -> rollbackUnlike(this@StreamItemBasePresenter)
                        ApiResult.Loading -> Unit
                    }
                } catch (e: Throwable) {
                    // Any thrown error is logged and then handled the same way as an Error result.
                    Logger.logException(e)
                    rollbackUnlike(this@StreamItemBasePresenter)
                }
            }
        } else {
            streamItem.socialUpdate.like()
            view.showLikeOptimistic(streamItem)

            presenterScope.launch {
                try {
                    when (val result = socialUpdateApiRepository.likeSocialUpdate(streamItem.socialUpdate.remoteId, 1)) {
                        is ApiResult.Success<*> -> updateLikersButton()
                        is ApiResult.Error -> onLikeError(result)
                        ApiResult.Loading -> Unit
                    }
                } catch (e: Throwable) {
                    Logger.logException(e)
                    // Passing null means there is no ApiResult to inspect, so onLikeError falls
                    // back to the generic like error.
                    onLikeError(null)
                }
            }
        }
    }

    // Restores the like when the unlike request failed
    private fun rollbackUnlike(presenter: StreamItemBasePresenter) {
        // Re-applies the like, then redraws the item and refreshes the likers button so the count
        // matches again.
        presenter.streamItem.socialUpdate.like()
        presenter.view.showUnlikeError()
        presenter.view.updateItem(presenter.streamItem)
        presenter.updateLikersButton()
    }

    private fun onLikeError(result: ApiResult.Error?) {
        // The safe cast yields null for any exception that isn't a VirtuagymApiException, which
        // leads to the generic error.
        val apiException = result?.exception as? ApiRepository.VirtuagymApiException
        // Status 430 offers to resend the verification email
        if (result != null && apiException != null && apiException.statusCode == 430) {
            val message = result.exception.message
            // With a null message no error is shown at all, but the like is still reverted below.
            if (message != null) {
                view.showErrorWithAction(
                    message,
                    onActionClicked = {
                        presenterScope.launch {
                            sendVerificationEmail(this@StreamItemBasePresenter)
                        }
                    }
                )
            }
        } else {
            view.showLikeError()
        }

        // The reversal happens for every failure kind, after whichever message was shown.
        streamItem.socialUpdate.unlike()

        view.showItemUnliked(streamItem)
        updateLikersButton()
    }

    fun updateLikersButton() {
        // All three conditions must hold. For example, nrLikes of 0 hides the button even when
        // showLikers is true, and a view type of 2147483642 hides it regardless of likes.
        val showLikers = streamItem.showLikers && streamItem.socialUpdate.nrLikes > 0 && streamItem.getViewType() != 2147483642
        if (showLikers) {
            presenterScope.launch {
                // The text loads in a suspending call. The view is cleared only once it arrives,
                // right before the new text is shown.
                val likersString = likersInteractor.getLikersText(streamItem)
                view.clearLikers()
                view.showLikers(likersString)
            }
        } else {
            view.hideLikersButton()
        }
    }
}
