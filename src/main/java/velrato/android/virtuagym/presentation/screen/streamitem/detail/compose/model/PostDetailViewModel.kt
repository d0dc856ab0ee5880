/*
 * Runs a post detail screen: it holds a PostDetailState in a state flow, and every action reads
 * currentState(), builds a copy with changed fields and publishes it through updateState. loadPost
 * fetches a post or reuses a given one and stores it as postResult. loadComments and loadLikers
 * fetch lists and write counts onto the state's stream item in place before publishing it again.
 * Write actions such as submitMessage, toggleCommentLiked and togglePostLiked call the API and
 * then reload comments or likers, so the shown counts follow the server. Failures end up in
 * errorMessage or a dialog type, and the forwarding methods near the end route screen calls to
 * these methods or to action objects.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model

import android.app.Activity
import android.net.Uri
import android.widget.Toast
import velrato.android.common.data.api.ApiRepository
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.api.BaseApiClient
import velrato.android.common.domain.api.comment.CommentRepository
import velrato.android.common.domain.api.comment.requestbody.CommentLikeRequestBody
import velrato.android.common.domain.api.comment.requestbody.CommentRequestBody
import velrato.android.common.domain.api.image.ImageUploadRequester
import velrato.android.common.domain.api.message.MessageApiRepository
import velrato.android.common.domain.api.socialupdate.SocialUpdateApiRepository
import velrato.android.common.domain.api.usercompact.UserCompactApiRepository
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.domain.vimeothumbnail.VimeoMetaDetailRequester
import velrato.android.common.extensions.awaitSingle
import velrato.android.common.extensions.loadBitmap
import velrato.android.common.presentation.base.BaseViewModel
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.compose.components.BottomSheetOptions
import velrato.android.virtuagym.domain.reporting.ReportPresenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.PostDetailActivity
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.model.StreamItemLikersInteractor
import velrato.android.virtuagym.pro.gymnasium.R
import androidx.lifecycle.viewModelScope
import velrato.android.common.data.image.SelectImageOptions
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.virtuagym.presentation.screen.streamitem.detail.FitnessImageInteractor
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen.OpenImageViewerAction
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen.PickImageAction
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen.PostOptionsAction
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen.RemoveImageAction
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen.ToggleLikeAction
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen.VerificationEmailEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The activity is held directly so the view model can read string resources, show a toast, decode
 * image URIs and finish with a result. savedState seeds the state flow handed to BaseViewModel.
 */
class PostDetailViewModel(
    savedState: PostDetailState,
    private val socialUpdateApiRepository: SocialUpdateApiRepository,
    private val commentRepository: CommentRepository,
    private val userCompactApiRepository: UserCompactApiRepository,
    val reportPresenter: ReportPresenter,
    private val messageApiRepository: MessageApiRepository,
    val streamItemLikersInteractor: StreamItemLikersInteractor,
    private val externalActionHandler: ExternalActionHandler,
    private val imageUploadRequester: ImageUploadRequester,
    private val activity: PostDetailActivity,
    val navigator: Navigator,
    private val vimeoMetaDetailRequester: VimeoMetaDetailRequester,
    val userDetails: UserDetails,
    private val baseApiClient: BaseApiClient
) : BaseViewModel<PostDetailState>(MutableStateFlow(savedState)) {

    /**
     * Which sheet the screen shows. NONE hides it, and showBottomSheet or setBottomSheetType sets
     * the value.
     */
    enum class BottomSheetType {
        NONE,
        POST_OPTIONS,
        ADD_PHOTO_OPTIONS
    }

    /**
     * Which dialog the screen shows, with NONE meaning none is open. handleError picks
     * EMAIL_NOT_VERIFIED, and sendVerificationEmail picks SENT or FAILED from the response.
     */
    enum class DialogType {
        NONE,
        CAMERA_PERMISSION_DENIED,
        EMAIL_NOT_VERIFIED,
        EMAIL_VERIFICATION_SENT,
        EMAIL_VERIFICATION_FAILED
    }

    companion object {}

    /**
     * Entries for the post options sheet; both are marked as warnings, and the overrides return
     * the constructor values unchanged.
     */
    enum class PostDetailBottomSheetOptions(
        private val optionNameResId: Int,
        private val optionImageResId: Int,
        private val isWarning: Boolean
    ) : BottomSheetOptions {
        REPORT(R.string.report, R.drawable.ic_warning_outline, true),
        DELETE(R.string.delete, R.drawable.ic_delete, true);

        override fun isWarning(): Boolean = isWarning
        override fun optionImageResId(): Int = optionImageResId
        override fun optionNameResId(): Int = optionNameResId
    }

    /**
     * Exposed as the Lazy itself, so callers read .value, and AddCommentDelegate is asked only on
     * that first read.
     */
    val areEmojisSupported = lazy {
        AddCommentDelegate.areEmojisSupported()
    }

    /**
     * Read from AddCommentDelegate once, on first use; addImage's limit check and maxImageCount
     * share this single value.
     */
    private val maxAmountOfPictures by lazy {
        AddCommentDelegate.getMaxAmountOfPictures()
    }

    /**
     * A null uri is ignored. The size is checked before adding, so with a limit of 3 a list
     * holding two images accepts a third, and a fourth is refused with an error string that
     * includes the limit.
     */
    fun addImage(uri: Uri?) {
        val uri = uri ?: return
        val currentList = currentState().imageUris.toMutableList()
        if (currentState().imageUris.size < maxAmountOfPictures) {
            currentList.add(uri)
            updateState(currentState().copy(imageUris = currentList))
        } else {
            showError(activity.resources.getString(R.string.upload_image_limit_exceed, maxAmountOfPictures))
        }
    }

    /**
     * On success the count on the same stream item object drops by one and the item is
     * republished; the comment list itself is not reloaded here. The success notice is sent
     * through showError, so it reaches the screen through the errorMessage field.
     */
    suspend fun deleteComment(commentId: Long) {
        when (messageApiRepository.deleteMessage(commentId)) {
            is ApiResult.Success -> {
                val post = currentState().streamItem
                post!!.socialUpdate.nrComments = post.socialUpdate.nrComments - 1
                showError(activity.getString(R.string.comment_deleted_successully))
                updateState(currentState().copy(streamItem = post))
            }
            else -> {
                showError(activity.getString(R.string.error_something_wrong_try_again))
            }
        }
    }

    /**
     * Deletion uses the post's remoteId. On success the deleted item is returned to the calling
     * screen as the "extra_deleted_stream_item" extra with RESULT_OK, and the activity finishes;
     * on failure the screen stays open with an error.
     */
    suspend fun deletePost() {
        val post = currentState().streamItem!!
        when (messageApiRepository.deleteMessage(post.socialUpdate.remoteId.toLong())) {
            is ApiResult.Success -> {
                Toast.makeText(activity, activity.getString(R.string.post_deleted_successully), Toast.LENGTH_LONG).show()
                activity.intent.putExtra("extra_deleted_stream_item", currentState().streamItem)
                activity.setResult(Activity.RESULT_OK, activity.intent)
                activity.finish()
            }

            else -> {
                showError(activity.getString(R.string.error_something_wrong_try_again))
            }
        }
    }

    /**
     * A missing item or messageId counts as 0, so only a positive id returns true.
     */
    fun hasValidMessageId(): Boolean {
        return (currentState().streamItem?.socialUpdate?.messageId ?: 0) > 0
    }

    /**
     * Picks one of three fetches. A MESSAGE with no item in state yet loads the message and
     * converts it. A MESSAGE with an item, or a SOCIAL_UPDATE with a positive messageId, fetches
     * the full text and patches the state item's social update in place. Everything else goes to
     * the social update endpoint, for example a SOCIAL_UPDATE whose messageId is 0.
     */
    suspend fun getSocialUpdateFromRemote(itemId: Int, type: StreamItem.Type): ApiResult<SocialUpdate> {
        return if (type == StreamItem.Type.MESSAGE && currentState().streamItem == null) {
            when (val messageResult = messageApiRepository.getMessage(itemId)) {
                is ApiResult.Success -> {
                    // Only the first message in the returned list is converted.
                    val convertedSocialUpdate = messageResult.data.first().toSocialUpdate()
                    ApiResult.Success(convertedSocialUpdate)
                }

                ApiResult.Loading -> {
                    ApiResult.Loading
                }

                is ApiResult.Error -> {
                    ApiResult.Error(messageResult.exception)
                }
            }
        } else if (type == StreamItem.Type.MESSAGE || (type == StreamItem.Type.SOCIAL_UPDATE && hasValidMessageId())) {
            when (val messageResult = messageApiRepository.getFullMessageString(itemId)) {
                is ApiResult.Success -> {
                    val post = currentState().streamItem!!
                    val result = messageResult.data.body()
                    val update = post.socialUpdate
                    // The full message text replaces an existing detail text and always becomes the message
                    result?.result?.firstOrNull()?.message?.let {
                        if (!update.detailText.isNullOrEmpty()) {
                            update.detailText = it
                        }
                        update.message = it
                    }
                    ApiResult.Success(update)
                }

                ApiResult.Loading -> {
                    ApiResult.Loading
                }

                is ApiResult.Error -> {
                    ApiResult.Error(messageResult.exception)
                }
            }
        } else {
            socialUpdateApiRepository.getSocialUpdate(itemId.toLong())
        }
    }

    /**
     * Only VirtuagymApiException errors change state; any other exception type leaves state as it
     * is.
     */
    fun handleError(result: ApiResult.Error) {
        if (result.exception is ApiRepository.VirtuagymApiException) {
            val exception = result.exception as ApiRepository.VirtuagymApiException
            // Status 430 means the user's e-mail address is not verified yet
            val isNotVerified = exception.statusCode == 430
            val errorMessage = exception.message
            if (isNotVerified) {
                // The not-verified dialog opens only when the server sent a message to store as
                // verificationMessage; with a null message nothing is shown.
                errorMessage?.let { verificationMessage ->
                    updateState(currentState().copy(verificationMessage = verificationMessage))
                    showDialog(DialogType.EMAIL_NOT_VERIFIED)
                }
            } else {
                showError(errorMessage)
            }
        }
    }

    fun dismissDialog() {
        updateState(currentState().copy(dialogType = DialogType.NONE))
    }

    /**
     * The id is the loaded item's remoteId, or the itemId from state when no item is loaded. The
     * type picks the message or social update endpoint, and the result is stored whether it
     * succeeded or failed.
     */
    suspend fun loadComments() {
        val id = currentState().streamItem?.remoteId ?: currentState().itemId
        val type = currentState().type
        val commentsResult = if (type == StreamItem.Type.MESSAGE) {
            commentRepository.getCommentsFromMessage(id, limit = 200)
        } else {
            commentRepository.getCommentsFromSocialUpdate(id, limit = 200)
        }
        updateState(
            currentState().copy(
                streamItem = currentState().streamItem?.apply {
                    // The comment count follows the number of comments fetched, capped by the 200
                    // limit. A failed fetch keeps the old value.
                    if (commentsResult is ApiResult.Success) this.socialUpdate?.numberOfComments = commentsResult.data.size
                },
                commentsResult = commentsResult
            )
        )
    }

    /**
     * Message likers are fetched for MESSAGE items and for social updates derived from a message,
     * and update likers otherwise. On success, three likers that include the current user give
     * nrLikes 3 and userLiked true.
     */
    suspend fun loadLikers() {
        val id = currentState().streamItem?.remoteId ?: currentState().itemId
        val type = currentState().type
        val isDerivedFromMessage = currentState().streamItem?.socialUpdate?.isDerivedFromMessage() ?: false
        val likersResult = if (type == StreamItem.Type.MESSAGE || isDerivedFromMessage) {
            userCompactApiRepository.getMessageLikers(id)
        } else {
            userCompactApiRepository.getUpdateLikers(id)
        }
        currentState().streamItem?.socialUpdate?.let { update ->
            if (likersResult is ApiResult.Success) {
                update.nrLikes = likersResult.data.size
                val userId = userDetails.getUserId()
                update.userLiked = likersResult.data.any { liker -> liker.userId == userId }
            }
        }
        // The item was changed in place above, so currentState().streamItem is passed again here so that
        // the copy goes out together with the new likers result.
        updateState(currentState().copy(streamItem = currentState().streamItem, likersResult = likersResult))
    }

    /**
     * Loading is published first so the screen can show progress. The final result goes into
     * postResult together with isOwnPost; this method does not replace streamItem in state.
     */
    suspend fun loadPost(
        streamItem: StreamItem?,
        itemId: Int,
        type: StreamItem.Type
    ) {
        updateState(currentState().copy(postResult = ApiResult.Loading))
        // A passed-in item is refetched when the current state already has a positive messageId,
        // so the full message text replaces a possibly shortened one. hasValidMessageId reads
        // currentState().streamItem, not the streamItem argument.
        val result = if (streamItem == null || hasValidMessageId()) {
            getSocialUpdateFromRemote(itemId, type)
        } else {
            ApiResult.Success(streamItem.socialUpdate)
        }
        val isOwnPost = if (result is ApiResult.Success) {
            // The fetched video id is used first, and the passed item's id only when the fetched
            // one is null or blank. A blank string counts as absent, so no Vimeo call is made for
            // it.
            val videoId = result.data.vimeoVideoId.takeUnless { it.isNullOrBlank() } ?: streamItem?.socialUpdate?.vimeoVideoId?.takeUnless { it.isBlank() }
            // This suspends until the metadata arrives, so postResult is published only after the
            // Vimeo call returns.
            videoId?.let { loadVimeoMetadata(it) }
            // The post counts as the user's own when its userId equals the logged-in user's id;
            // any failed result gives false.
            result.data.userId == userDetails.getUserId()
        } else {
            false
        }
        updateState(currentState().copy(postResult = result, isOwnPost = isOwnPost))
    }

    /**
     * awaitSingle suspends until the requester emits its single value, which is stored as is.
     */
    suspend fun loadVimeoMetadata(vimeoUrl: String) {
        val result = vimeoMetaDetailRequester.getVimeoMetaData(vimeoUrl).awaitSingle()
        updateState(
            currentState().copy(
                vimeoMetaData = result
            )
        )
    }

    /**
     * Success needs both an HTTP success and a body statuscode of 200. Anything else, including a
     * null body, opens the failure dialog.
     */
    suspend fun sendVerificationEmail() {
        val userId = userDetails.getUserId()
        val response = baseApiClient.sendVerificationEmailApiClient.post(userId)
        if (response.isSuccessful && response.body()?.statuscode == 200) {
            showDialog(DialogType.EMAIL_VERIFICATION_SENT)
        } else {
            showDialog(DialogType.EMAIL_VERIFICATION_FAILED)
        }
    }

    /**
     * Passing null clears the message. deleteComment also uses this for its success notice.
     */
    fun showError(errorMessage: String?) {
        updateState(currentState().copy(errorMessage = errorMessage))
    }

    fun showBottomSheet(bottomSheetType: BottomSheetType) {
        updateState(currentState().copy(bottomSheetType = bottomSheetType))
    }

    fun showDialog(dialogType: DialogType) {
        updateState(currentState().copy(dialogType = dialogType))
    }

    /**
     * Loading is published before any network work. MESSAGE comments first upload the selected
     * images and send their filenames, while SOCIAL_UPDATE comments send only the text. On success
     * comments are reloaded, errors go through handleError, and a Loading result triggers neither.
     */
    suspend fun submitMessage(comment: String) {
        updateState(currentState().copy(submitResult = ApiResult.Loading))
        val submitResult = when (currentState().type) {
            StreamItem.Type.MESSAGE -> {
                val imageList = if (currentState().imageUris.isNotEmpty()) {
                    uploadImages()
                } else {
                    null
                }
                commentRepository.sendMessageComment(
                    messageId = currentState().streamItem!!.socialUpdate.remoteId,
                    commentBody = CommentRequestBody(comment, imageList)
                )
            }

            StreamItem.Type.SOCIAL_UPDATE -> {
                commentRepository.sendSocialUpdateComment(
                    updateId = currentState().streamItem!!.socialUpdate.remoteId.toLong(),
                    commentBody = CommentRequestBody(comment)
                )
            }
        }
        // isUploadingImages is reset in the same update, including when no upload ran.
        updateState(currentState().copy(submitResult = submitResult, isUploadingImages = false))
        if (submitResult is ApiResult.Success) {
            loadComments()
        } else if (submitResult is ApiResult.Error) {
            handleError(submitResult)
        }
    }

    /**
     * Runs on the IO dispatcher. Images are uploaded one at a time in imageUris order, each
     * awaited before the next, so the returned filenames keep the same order. Each filename is
     * read from the response JSON at result.filename, and org.json throws if that path is missing.
     */
    private suspend fun uploadImages(): List<String> = withContext(Dispatchers.IO) {
        updateState(currentState().copy(isUploadingImages = true))
        val uriList = currentState().imageUris.map { uri ->
            val bitmap = uri.loadBitmap(activity)
            val imageResponse = imageUploadRequester.post(bitmap).awaitSingle()
            JSONObject(imageResponse.responseBody).getJSONObject("result").getString("filename")
        }
        return@withContext uriList
    }

    /**
     * liked is sent as 1 or 0. Comments are reloaded after either outcome, so the list and like
     * state come from the server.
     */
    suspend fun toggleCommentLiked(commentId: Long, liked: Boolean) {
        val commentResult = commentRepository.likeComment(commentId, CommentLikeRequestBody(if (liked) 1 else 0))
        if (commentResult is ApiResult.Error) {
            handleError(commentResult)
        }
        loadComments()
    }

    /**
     * The like endpoint is chosen by whether the update is derived from a message, and updateId is
     * passed through unchanged. liked goes out as 1 or 0.
     */
    suspend fun togglePostLiked(socialUpdate: SocialUpdate, updateId: Int, liked: Boolean) {
        val likeResult = if (socialUpdate.isDerivedFromMessage()) {
            socialUpdateApiRepository.likeMessage(updateId, if (liked) 1 else 0)
        } else {
            socialUpdateApiRepository.likeSocialUpdate(updateId, if (liked) 1 else 0)
        }

        if (likeResult is ApiResult.Error) {
            // On failure userLiked goes back to its earlier value and the like count moves back by
            // one, and loadLikers then overwrites both with the server's values if that fetch succeeds.
            socialUpdate.userLiked = !liked
            socialUpdate.nrLikes = socialUpdate.nrLikes + if (liked) -1 else 1
            handleError(likeResult)
        }

        // Likers are reloaded after both success and failure, so the count and userLiked end up
        // matching the server whenever that fetch succeeds.
        loadLikers()
    }

    // The screen's files call these under other names.
    val maxImageCount: Lazy<Int> get() = lazyOf(maxAmountOfPictures)

    fun setBottomSheetType(bottomSheetType: BottomSheetType) = showBottomSheet(bottomSheetType)

    fun setDialogType(dialogType: DialogType) = showDialog(dialogType)

    fun onEmailDialogDismissed() = dismissDialog()

    /**
     * The effect is built on this view model and run by invoking it as a function.
     */
    suspend fun resendVerificationEmail() = VerificationEmailEffect(this)()

    suspend fun sendComment(comment: String) = submitMessage(comment)

    /**
     * Setting submitResult to null clears the last send outcome from state.
     */
    fun clearCommentResult() = updateState(currentState().copy(submitResult = null))

    /**
     * The action is built for this uri and run at once.
     */
    fun removeImage(uri: Uri) = RemoveImageAction(this, uri)()

    fun showImages(imageUris: List<Uri>, index: Int) = OpenImageViewerAction(this, imageUris, index)()

    /**
     * The action receives false, viewModelScope and this view model, and is invoked with 0.
     */
    fun reportPost() = PostOptionsAction(false, viewModelScope, this)(0)

    /**
     * coroutineScope runs the action as its block, so this call suspends until the action and any
     * coroutines it starts have finished.
     */
    suspend fun onSocialUpdateToggled(update: SocialUpdate, liked: Boolean, updateId: Int) =
        coroutineScope(ToggleLikeAction(update, liked, this, updateId))

    /** The gallery answers the activity itself; the camera is opened here. */
    fun onImageOptionSelected(
        option: SelectImageOptions,
        activity: PostDetailActivity,
        imageInteractor: FitnessImageInteractor,
        permissionRequester: PermissionRequester
    ) {
        // Any option other than TAKE_PICTURE does nothing in this method.
        if (option == SelectImageOptions.TAKE_PICTURE) {
            PickImageAction(activity, imageInteractor, permissionRequester, this)()
        }
    }
}
