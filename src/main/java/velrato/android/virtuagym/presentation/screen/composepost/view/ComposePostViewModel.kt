/*
 * Drives the compose-post screen by keeping a ComposePostState in a MutableStateFlow, where every
 * action replaces the whole state with an updated copy through updateState. Posting runs in two
 * steps: uploadImagesAndPostApiRequest uploads the chosen images and collects the file names the
 * server returns, then passes them to uploadPostApiRequest. That second step sends the message to
 * a group or a user and stores the ApiResult. On success it navigates or sets an activity result
 * and closes the screen; on error it raises a dialog or a message. Dialogs, bottom sheets and the
 * last send result are separate state fields that the UI actions set and clear.
 */
package velrato.android.virtuagym.presentation.screen.composepost.view

import android.net.Uri
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.api.ApiRepository
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.api.BaseApiClient
import velrato.android.common.domain.api.image.ImageUploadRequester
import velrato.android.common.domain.api.message.MessageApiRepository
import velrato.android.common.domain.api.message.requestbody.MessagePutRequestBody
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.await
import velrato.android.common.extensions.forEachParallel
import velrato.android.common.extensions.loadBitmap
import velrato.android.common.presentation.base.BaseViewModel
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.logging.Logger
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.composepost.model.ComposePostState
import velrato.android.virtuagym.presentation.screen.composepost.model.ComposePostState.BottomSheetType
import velrato.android.virtuagym.presentation.screen.composepost.model.ComposePostState.ComposePostOptions.POST_IN_A_GROUP
import velrato.android.virtuagym.presentation.screen.composepost.model.ComposePostState.ComposePostOptions.POST_ON_MY_TIMELINE
import velrato.android.virtuagym.presentation.screen.composepost.model.ComposePostState.ComposePostOptions.POST_TO_MY_FRIEND
import velrato.android.virtuagym.presentation.screen.composepost.model.ComposePostState.DialogType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Holds the activity directly, because it loads bitmaps from image uris and calls setResult and
 * finish on it after a successful post.
 */
class ComposePostViewModel(
    state: ComposePostState,

    val accentColor: AccentColor,
    val primaryColor: PrimaryColor,
    val navigator: Navigator,

    val externalActionHandler: ExternalActionHandler,

    val userDetails: UserDetails,
    features: ClubFeatures,
    val imageUploadRequester: ImageUploadRequester,
    val activity: ComposePostActivity,
    val analyticsInteractor: AnalyticsInteractor,

    val messageApiRepository: MessageApiRepository,
    val apiClient: BaseApiClient,
) : BaseViewModel<ComposePostState>(MutableStateFlow(state)) {

    val maxAmountOfPictures = lazy { 0 }

    fun addPicture(uri: Uri?) {
        // A null uri leaves the state untouched.
        if (uri == null) return

        // Copies the list so the new state gets its own list instead of changing the one in the
        // current state. Duplicates are not filtered, so a uri picked twice is uploaded twice.
        val images = currentState().images.toMutableList().apply { add(uri) }

        updateState(currentState().copy(images = images))
    }

    fun canPost(): Boolean {
        // Images alone are enough for any audience except a friend's timeline. For example, one
        // image with POST_IN_A_GROUP and empty text gives true, while one image with
        // POST_TO_MY_FRIEND and text "  " falls through to the blank check and gives false.
        return if (currentState().images.isNotEmpty() && currentState().postOption != POST_TO_MY_FRIEND) {
            true
        } else {
            currentState().text.isNotBlank()
        }
    }

    fun getAccentColorValue(): Int {
        return accentColor.getColor()
    }

    fun reset() {
        updateState(currentState().copy(sendMessageApiResult = null))
    }

    fun dismissDialog() {
        updateState(currentState().copy(dialogType = DialogType.NONE))
    }

    suspend fun sendVerificationEmail() {
        val userId = userDetails.getUserId()
        val emailResponse = apiClient.sendVerificationEmailApiClient.post(userId = userId)
        // Success needs both an HTTP success and a body statuscode of 200; a null body or any
        // other code shows the failure dialog. Exceptions thrown by post are not caught here and
        // reach the caller.
        if (emailResponse.isSuccessful && emailResponse.body()?.statuscode == 200) {
            showDialog(DialogType.EMAIL_VERIFICATION_SENT)
        } else {
            showDialog(DialogType.EMAIL_VERIFICATION_FAILED)
        }
    }

    fun setMessage(message: String?) {
        // Passing null clears the confirmation message.
        updateState(currentState().copy(confirmationMessage = message))
    }

    /**
     * Aims the post at a group or at a friend's timeline ([id], shown as [name]); a friend's
     * timeline takes no images. [canChange] leaves the audience open to another choice.
     */
    fun chooseRecipient(option: ComposePostState.ComposePostOptions, id: Int, name: String?, canChange: Boolean) {
        // Marks the audience as changed on every call, even when the same option and id are chosen
        // again.
        updateState(
            currentState().copy(
                postOption = option,
                postRecipientId = id,
                postRecipientName = name,
                canUserChangeTargetAudience = canChange,
                canUserPostImage = option != POST_TO_MY_FRIEND,
                hasTargetAudienceChanged = true,
            )
        )
    }

    fun showBottomSheet(type: BottomSheetType) {
        updateState(currentState().copy(bottomSheetType = type))
    }

    fun showDialog(type: DialogType) {
        updateState(currentState().copy(dialogType = type))
    }

    suspend fun uploadImagesAndPostApiRequest() {
        try {
            // Bitmap loading and uploads run on the IO dispatcher. Each response body must be JSON
            // holding result.filename; if it is missing, a JSONException is thrown and caught
            // below.
            val fileNames: MutableList<String> = withContext(Dispatchers.IO) {
                val fileNames = ArrayList<String>()

                currentState().images.forEachParallel { imageUri ->
                    val bitmap = imageUri.loadBitmap(activity)
                    val response = imageUploadRequester.post(bitmap).await()

                    val rootObject = JSONObject(response.responseBody)
                    val resultObject = rootObject.getJSONObject("result")
                    val filename = resultObject.getString("filename")

                    fileNames.add(filename)
                }

                fileNames
            }

            // Runs only after every upload has returned, so the post is never sent with a partial
            // list. With no images the list is empty and the post is text only.
            uploadPostApiRequest(fileNames)
        } catch (e: Throwable) {
            Logger.log(e)
            // Any failure while loading, uploading, parsing or posting becomes an ApiResult.Error
            // that keeps only the message, and the post is not sent.
            updateState(currentState().copy(sendMessageApiResult = ApiResult.Error(exception = Exception(e.message))))
        }
    }

    suspend fun uploadPostApiRequest(fileNames: List<String>) {
        val putMessageBody = MessagePutRequestBody(
            message = currentState().text,
            images = fileNames,
        )
        // Covers all three options. The timeline and friend options share the user endpoint, with
        // postRecipientId as the target user.
        val apiResult = when (currentState().postOption) {
            POST_IN_A_GROUP -> {
                messageApiRepository.postMessageToGroup(
                    messageBody = putMessageBody,
                    relationId = currentState().postRecipientId,
                    userId = userDetails.getUserId(),
                )
            }

            POST_TO_MY_FRIEND, POST_ON_MY_TIMELINE -> {
                messageApiRepository.postMessageToUser(
                    messageBody = putMessageBody,
                    targetUserId = currentState().postRecipientId,
                    userId = userDetails.getUserId(),
                )
            }
        }

        // Stored before any navigation or finish, so observers of the state see the outcome.
        updateState(currentState().copy(sendMessageApiResult = apiResult))

        if (apiResult is ApiResult.Success) {
            val postOption = currentState().postOption
            val recipientId = currentState().postRecipientId
            // From the community tab, the recipient's timeline or group is opened. Otherwise,
            // result code 9 is handed back to the calling activity. Both paths then finish the
            // activity.
            if (currentState().isFromCommunityTab) {
                if (postOption == POST_ON_MY_TIMELINE || postOption == POST_TO_MY_FRIEND) {
                    navigator.openUserTimeline(recipientId)
                } else if (postOption == POST_IN_A_GROUP) {
                    navigator.openGroup(recipientId)
                }
            } else if (!currentState().isFromCommunityTab) {
                activity.setResult(9)
            }
            activity.finish()
        } else if (apiResult is ApiResult.Error) {
            val exception = apiResult.exception
            // Only this exception type gets a dialog or message; any other error just stays in
            // sendMessageApiResult.
            if (exception is ApiRepository.VirtuagymApiException) {
                val statusCode = exception.statusCode

                val errorMessage = exception.message

                // 430: the user's e-mail address has not been verified yet
                if (statusCode == 430) {
                    // A 430 with a null message shows no dialog.
                    if (errorMessage != null) {
                        updateState(currentState().copy(errorMessage = errorMessage))
                        showDialog(DialogType.EMAIL_NOT_VERIFIED)
                    }
                } else {
                    // Any other status code routes the server message into confirmationMessage,
                    // which is cleared when that message is null.
                    setMessage(message = errorMessage)
                }
            }
        }
    }

}
