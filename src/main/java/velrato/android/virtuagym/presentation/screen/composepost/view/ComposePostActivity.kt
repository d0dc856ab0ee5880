/*
 * Hosts the compose post screen. It builds a ComposePostViewModel from the injected services and a
 * starting state, picks a fixed recipient when a group or user page opened it, and sets the
 * Compose content. Results of the pickers it starts (friend search, group search, camera, gallery)
 * come back in onActivityResult and go into the view model as a new recipient or picture. The
 * camera's target uri is kept across recreation, because the camera result is read from that uri
 * and not from the returned intent.
 */
package velrato.android.virtuagym.presentation.screen.composepost.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import com.google.gson.Gson
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.BaseApiClient
import velrato.android.common.domain.api.image.ImageUploadRequester
import velrato.android.common.domain.api.message.MessageApiRepository
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.usercompact.UserCompact
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.compose.theme.FitnessAppTheme
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.composepost.model.ComposePostState.ComposePostOptions.POST_IN_A_GROUP
import velrato.android.virtuagym.presentation.screen.composepost.model.ComposePostState.ComposePostOptions.POST_TO_MY_FRIEND
import velrato.android.virtuagym.presentation.screen.composepost.model.ComposePostStateProvider
import velrato.android.virtuagym.presentation.screen.groupsearch.view.GroupSearchActivity
import velrato.android.virtuagym.presentation.screen.streamitem.detail.FitnessImageInteractor
import javax.inject.Inject

/**
 * Writes a new post (text and pictures) on the user's timeline, a friend's or a group's. The text
 * handed over in [Navigator.EXTRA_MESSAGE_TEXT] starts the post.
 */
class ComposePostActivity : BaseActivity() {

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var externalActionHandler: ExternalActionHandler
    @Inject lateinit var imageUploadRequester: ImageUploadRequester
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var permissionRequester: PermissionRequester
    @Inject lateinit var fitnessImageInteractor: FitnessImageInteractor
    @Inject lateinit var accentColor: AccentColor
    @Inject lateinit var primaryColor: PrimaryColor
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var postExternalActionHandler: ExternalActionHandler
    @Inject lateinit var postNavigator: Navigator
    @Inject lateinit var stateProvider: ComposePostStateProvider
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var messageApiRepository: MessageApiRepository
    @Inject lateinit var baseApiClient: BaseApiClient

    /**
     * Created in onCreate; touching it earlier throws.
     */
    lateinit var viewModel: ComposePostViewModel

    /** Where the camera writes the photo being taken. */
    var pendingImageUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored first, so a camera result arriving after the activity was recreated still finds
        // where the photo went. It is null on a fresh start.
        pendingImageUri = savedInstanceState?.getParcelable<Uri>(KEY_PENDING_IMAGE_URI)
        // Must come before stateProvider and the other injected fields below are used.
        Injector.activityComponent(this).injectComposePostActivity(this)
        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        // A missing text extra becomes an empty post, and a missing community flag reads as false.
        val initialState = stateProvider.getInitialState(
            isFromCommunityTab = intent.getBooleanExtra(Navigator.EXTRA_FROM_COMMUNITY, false),
            text = intent.getStringExtra(Navigator.EXTRA_MESSAGE_TEXT),
        )
        viewModel = ComposePostViewModel(
            state = initialState,
            accentColor = accentColor,
            primaryColor = primaryColor,
            navigator = postNavigator,
            externalActionHandler = postExternalActionHandler,
            userDetails = userDetails,
            features = clubFeatures,
            imageUploadRequester = imageUploadRequester,
            activity = this,
            analyticsInteractor = analyticsInteractor,
            messageApiRepository = messageApiRepository,
            apiClient = baseApiClient,
        )

        // A group's or a user's page hands its group or user over; the post then goes there only.
        if (intent.hasExtra(Navigator.EXTRA_GROUP_ID)) {
            // A group extra takes precedence over a user extra when both are set. Recipients set
            // here pass false, while recipients picked later in onActivityResult pass true.
            viewModel.chooseRecipient(POST_IN_A_GROUP, intent.getIntExtra(Navigator.EXTRA_GROUP_ID, 0), intent.getStringExtra(GroupSearchActivity.EXTRA_GROUP_NAME), false)
        } else if (intent.hasExtra(Navigator.EXTRA_USER_ID)) {
            viewModel.chooseRecipient(POST_TO_MY_FRIEND, intent.getIntExtra(Navigator.EXTRA_USER_ID, 0), intent.getStringExtra(Navigator.EXTRA_USER_NAME), false)
        }

        // The view model is fully set up, recipient included, before the UI first reads its state.
        setContent {
            FitnessAppTheme {
                ComposePostScreen(
                    viewModel = viewModel,
                    imageLoader = imageLoader,
                    imageInteractor = fitnessImageInteractor,
                    permissionRequester = permissionRequester,
                    primaryColor = primaryColor,
                )
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The user search answers the picked friend with its own result code, as Gson JSON.
        if (requestCode == Navigator.REQUEST_CHOOSE_TIMELINE && resultCode == RESULT_USER_PICKED) {
            // Gson returns null for a missing string, and then nothing changes.
            val user = Gson().fromJson(data?.getStringExtra(EXTRA_SOCIAL_SEARCH_ITEM), UserCompact::class.java) ?: return
            viewModel.chooseRecipient(POST_TO_MY_FRIEND, user.userId, user.name, true)
        }
        // Example: REQUEST_CHOOSE_TIMELINE with 601 sets the friend above and then returns here,
        // since 601 differs from RESULT_OK (-1). Every case below needs RESULT_OK.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            // The camera wrote to pendingImageUri, which must be set before the camera is started.
            FitnessImageInteractor.REQUEST_TAKE_PICTURE -> viewModel.addPicture(pendingImageUri)
            // The gallery's chosen content uri comes in the intent's data.
            RESULT_LOAD_IMG -> viewModel.addPicture(data?.data)
            // A group result without an intent is ignored.
            Navigator.REQUEST_CHOOSE_GROUP -> data?.let {
                viewModel.chooseRecipient(POST_IN_A_GROUP, it.getIntExtra(Navigator.EXTRA_GROUP_ID, 0), it.getStringExtra(GroupSearchActivity.EXTRA_GROUP_NAME), true)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Kept so the camera result can still be matched to its file if the activity is recreated
        // in the meantime.
        outState.putParcelable(KEY_PENDING_IMAGE_URI, pendingImageUri)
    }

    companion object {
        /** The gallery's answer to the upload image sheet. */
        private const val RESULT_LOAD_IMG = 40
        private const val KEY_PENDING_IMAGE_URI = "pending_image_uri"

        /** The user search's result code and extra for a picked user. */
        private const val RESULT_USER_PICKED = 601
        /**
         * Read only as the Gson JSON of a UserCompact.
         */
        private const val EXTRA_SOCIAL_SEARCH_ITEM = "extra_social_search_item"
    }
}
