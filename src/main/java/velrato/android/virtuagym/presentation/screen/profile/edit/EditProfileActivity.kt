/*
 * Hosts a Compose screen for editing the user's profile. onCreate restores any pending camera URI,
 * injects dependencies, builds an initial EditProfileState from the stored user details and image
 * paths, and passes a new EditProfileViewModel to EditProfileScreen. Image results come back
 * through onActivityResult, which hands either the camera URI or the picked gallery URI to the
 * view model as the uploaded image URL. pictureUri carries state across the camera round trip and
 * is saved in the instance state bundle, so it survives the activity being recreated.
 */
package velrato.android.virtuagym.presentation.screen.profile.edit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.user.requester.UserRequester
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.model.user.UserMapper
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.compose.theme.FitnessAppTheme
import velrato.android.logging.Logger
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.profile.model.EditProfileState
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileImageInteractor
import velrato.android.virtuagym.presentation.screen.streamitem.detail.FitnessImageInteractor
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

class EditProfileActivity : BaseActivity() {

    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var primaryColor: PrimaryColor

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var imageInteractor: FitnessImageInteractor

    @Inject
    lateinit var permissionRequester: PermissionRequester

    @Inject
    lateinit var externalActionHandler: ExternalActionHandler

    @Inject
    lateinit var userMapper: UserMapper

    @Inject
    lateinit var userRequester: UserRequester

    @Inject
    lateinit var userProfileImageInteractor: UserProfileImageInteractor

    /**
     * Target URI read when the camera result arrives; if it is null, a camera result does nothing.
     */
    var pictureUri: Uri? = null

    /**
     * Created in onCreate, not injected, because it needs the initial state built from the
     * injected user details.
     */
    lateinit var viewModel: EditProfileViewModel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Reading an uninitialised lateinit property would throw, so results that arrive before
        // the view model exists are dropped.
        if (this::viewModel.isInitialized) {
            val vm = viewModel
            when (requestCode) {
                // photo taken with the camera
                39 -> {
                    pictureUri?.let {
                        // Any result code other than RESULT_CANCELED counts as success, so a
                        // camera app that returns a custom code still gets its picture used.
                        if (resultCode != Activity.RESULT_CANCELED) {
                            // A failure while setting the image is shown to the user and logged
                            // instead of crashing the activity.
                            try {
                                vm.setUploadedImageUrl(it.toString())
                            } catch (e: java.lang.Exception) {
                                Toast.makeText(this, resources.getString(R.string.custom_picture_error), Toast.LENGTH_LONG)
                                    .show()
                                Logger.error(e)
                            }
                        }
                    }
                }
                // image picked from the gallery
                40 -> {
                    // A null intent or a null intent.data means nothing was picked.
                    data?.let { intent ->
                        intent.data?.let { vm.setUploadedImageUrl(it.toString()) }
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Without this, a recreated activity would lose the camera target URI and ignore the
        // returned photo.
        outState.putParcelable(KEY_PICTURE_URI, pictureUri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The URI is restored before injection and before the view model is built.
        if (savedInstanceState != null) {
            pictureUri = savedInstanceState.getParcelable(KEY_PICTURE_URI)
        }

        // Must run before any injected field below is read, or their lateinit access would throw.
        Injector.obtain(this).inject(this)
        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)

        // Avatar URL is built from the stored profile picture path at the 220 by 220 community
        // thumbnail quality.
        val userAvatar = imageLoader.getImageUrlFromPath(
            userDetails.getProfilePictureUrl(),
            ImageQualityPath.COMMUNITY_THUMB_220_220
        )
        // Cover path comes from the "profile.coverimg" setting and defaults to an empty string
        // when it is unset.
        val userCover = imageLoader.getImageUrlFromPath(
            ActivityDefinitionUtils.getStringSetting(
                VelratoAppBase,
                "profile.coverimg", ""
            ),
            ImageQualityPath.USER_PROFILE_COVER_THUMB_1000_250
        )

        // orEmpty turns missing names, username or image URLs into empty strings, so the state
        // never holds null for these fields.
        val state: EditProfileState = EditProfileState.EMPTY.copy(
            firstName = userDetails.getFirstName().orEmpty(),
            lastName = userDetails.getLastName().orEmpty(),
            username = userDetails.getUsername().orEmpty(),
            userAvatar = userAvatar.orEmpty(),
            userCover = userCover.orEmpty()
        )

        // The activity itself is passed in alongside the injected collaborators.
        viewModel = EditProfileViewModel(
            state,
            userDetails,
            navigator,
            externalActionHandler,
            userMapper,
            userRequester,
            this,
            userProfileImageInteractor
        )
        setContent {
            FitnessAppTheme {
                EditProfileScreen(
                    viewModel,
                    accentColor,
                    primaryColor,
                    imageInteractor,
                    permissionRequester
                )
            }
        }
    }

    companion object {
        /**
         * Bundle key shared by onSaveInstanceState and onCreate; both must use the same value.
         */
        private const val KEY_PICTURE_URI = "pictureUri"
    }
}
