package velrato.android.virtuagym.presentation.screen.composepost.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.BaseApiClient
import velrato.android.common.domain.api.image.ImageUploadRequester
import velrato.android.common.domain.api.message.MessageApiRepository
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.compose.theme.FitnessAppTheme
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.composepost.model.ComposePostStateProvider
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

    lateinit var viewModel: ComposePostViewModel

    /** Where the camera writes the photo being taken. */
    var pendingImageUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.activityComponent(this).injectComposePostActivity(this)
        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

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

    fun pickFromGallery() {
        startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_PICK_IMAGE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            FitnessImageInteractor.REQUEST_TAKE_PICTURE -> viewModel.addPicture(pendingImageUri)
            REQUEST_PICK_IMAGE -> viewModel.addPicture(data?.data)
        }
    }

    companion object {
        private const val REQUEST_PICK_IMAGE = 41
    }
}
