/*
 * Shows one user's profile screen and relays what changes there back to the caller. onCreate
 * injects the dependencies, builds the first UserProfileState from the intent's user id, the block
 * status and the club features, and creates a UserProfileViewModel that it shares with the Compose
 * UserProfileScreen. It then starts loading the profile, the posts and, for some clubs, the social
 * updates. Results from other activities arrive in onActivityResult. Edited or deleted stream
 * items are applied to the view model, camera or gallery images are decoded and resized, and a
 * block-user result reloads the feeds. Every stream item edited during the visit is kept in
 * updatedStreamItems, and finish hands that list back to the calling activity.
 */
package velrato.android.virtuagym.presentation.screen.profile

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import com.google.accompanist.pager.rememberPagerState
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.image.BitmapResizer
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.BaseApiClient
import velrato.android.common.domain.api.message.MessageApiRepository
import velrato.android.common.domain.api.socialupdate.SocialUpdateApiRepository
import velrato.android.common.domain.api.userprofile.UserProfileApiRepository
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.vimeothumbnail.VimeoMetaDetailRequester
import velrato.android.common.extensions.loadBitmapFromResolver
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.compose.theme.FitnessAppTheme
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyx
import velrato.android.logging.Logger
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.reporting.BlockUserInteractor
import velrato.android.virtuagym.domain.reporting.ReportPresenter
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.profile.compose.UserProfileScreen
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileImageInteractor
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileRetrieveInteractor
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileState
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel
import velrato.android.virtuagym.presentation.screen.streamitem.detail.FitnessImageInteractor
import velrato.android.virtuagym.presentation.widget.card.bodycomposition.model.BodyCompositionInteractor
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject
import kotlinx.coroutines.launch

class UserProfileActivity : BaseActivity() {

    /**
     * These request codes tell results apart in onActivityResult. The pairs 39/999 and 40/998 each
     * share one branch: the first code of a pair opens the post composer with the image URI, and
     * the second passes the resized bitmap to viewModel.addImage.
     */
    companion object {
        private const val REQUEST_CODE_STREAM_ITEM_DETAIL = 17
        private const val REQUEST_CODE_BLOCK_USER = 9

        private const val REQUEST_IMAGE_CAPTURE = 39
        private const val RESULT_LOAD_IMG = 40

        private const val RESULT_CAMERA_LOAD_IMG = 999
        private const val RESULT_LOAD_IMG_NATIVE = 998
    }

    /**
     * This is assigned in onCreate after injection, not injected itself. The block-user branch of
     * onActivityResult checks isInitialized before using it.
     */
    lateinit var viewModel: UserProfileViewModel

    @Inject lateinit var primaryColor: PrimaryColor
    @Inject lateinit var accentColor: AccentColor
    @Inject lateinit var deeplinkHandler: DeeplinkHandler
    @Inject lateinit var durationFormatter: DurationFormatter
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var vimeoMetaDetailRequester: VimeoMetaDetailRequester
    @Inject lateinit var userProfileApiRepository: UserProfileApiRepository
    @Inject lateinit var permissionRequester: PermissionRequester
    @Inject lateinit var fitnessImageInteractor: FitnessImageInteractor
    @Inject lateinit var bitmapResizer: BitmapResizer
    @Inject lateinit var externalActionHandler: ExternalActionHandler
    @Inject lateinit var userProfileImageInteractor: UserProfileImageInteractor
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var blockUserInteractor: BlockUserInteractor
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var reportPresenter: ReportPresenter
    @Inject lateinit var retrieveInteractor: UserProfileRetrieveInteractor
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var bodyCompositionInteractor: BodyCompositionInteractor
    @Inject lateinit var neoHealthOnyx: NeoHealthOnyx
    @Inject lateinit var dateFormatter: DateFormatter
    @Inject lateinit var baseApiClient: BaseApiClient
    /**
     * The camera branch reads the image from this URI, not from the result intent. It must point
     * at the captured file when the result arrives; if it is null, the result is dropped without
     * any message.
     */
    var cameraImageUri: Uri? = null
    @Inject lateinit var socialUpdateApiRepository: SocialUpdateApiRepository
    @Inject lateinit var messageApiRepository: MessageApiRepository
    @Inject lateinit var userDetails: UserDetails

    /**
     * The list is ordered by most recent update and is only read by finish.
     */
    val updatedStreamItems = ArrayList<StreamItem>()

    // Keeps only the latest version of each updated stream item
    fun addUniqueUpdatedStreamItem(updatedStream: StreamItem) {
        // Removing before adding moves an item that is edited again to the end. For example, [1,
        // 2] followed by a new version of 1 becomes [2, 1'].
        updatedStreamItems.removeAll { it.remoteId == updatedStream.remoteId }
        updatedStreamItems.add(updatedStream)
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first, because the lines below read lateinit fields such as
        // blockUserInteractor and userDetails. Reading them earlier would throw
        // UninitializedPropertyAccessException.
        Injector.activityComponent(this).inject(this)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.LIGHT_TRANSPARENT_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        // If the extra is missing, the id is 0, and 0 is still used for the block check and the
        // logged-in comparison.
        val userId = intent.getIntExtra("extra_user_id", 0)
        val isBlocked = blockUserInteractor.isUserBlocked(userId)

        // isLoggedInUser is true only when the profile id equals the signed-in user's id. The page
        // list depends on the block status worked out just above.
        val initialState = UserProfileState.DEFAULT.copy(
            userId = userId,
            isLoggedInUser = userDetails.getUserId() == userId,
            communityEnabled = clubFeatures.isCommunityEnabled,
            pages = buildPagesList(isBlocked),
            isBlocked = isBlocked,
            showDetailsButton = false,
            showContent = true,
            isProUser = userDetails.isPro(),
        )

        viewModel = UserProfileViewModel(
            initialState = initialState,
            activity = this,
            retrieveInteractor = retrieveInteractor,
            socialUpdateApiRepository = socialUpdateApiRepository,
            messageApiRepository = messageApiRepository,
            userDetails = userDetails,
            navigator = navigator,
            vimeoMetadataRequester = vimeoMetaDetailRequester,
            repository = userProfileApiRepository,
            userProfileImageInteractor = userProfileImageInteractor,
            externalActionHandler = externalActionHandler,
            reportPresenter = reportPresenter,
            blockUserInteractor = blockUserInteractor,
            analyticsInteractor = analyticsInteractor,
            bodyCompositionInteractor = bodyCompositionInteractor,
            neoHealthOnyx = neoHealthOnyx,
            baseApiClient = baseApiClient,
        )

        setContent {
            FitnessAppTheme {
                // rememberPagerState keeps the selected pager page across recompositions of this
                // content.
                val pagerState = rememberPagerState()
                UserProfileScreen(
                    viewModel = viewModel,
                    imageLoader = imageLoader,
                    primaryColor = primaryColor,
                    accentColor = accentColor,
                    deeplinkHandler = deeplinkHandler,
                    durationFormatter = durationFormatter,
                    imageInteractor = fitnessImageInteractor,
                    permissionRequester = permissionRequester,
                    activity = this,
                    dateFormatter = dateFormatter,
                    pagerState = pagerState,
                )
            }
        }

        // The three loads run in the order written inside one coroutine tied to the activity
        // lifecycle, so they are cancelled when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.loadUserProfile()
            viewModel.loadPosts()
            // This uses the same club check as buildPagesList, which leaves out the UPDATES page
            // for these clubs.
            if (!clubFeatures.isNonFitnessPrimaryClub()) {
                viewModel.loadSocialUpdates()
            }
        }
    }

    /**
     * Works out which tabs the profile shows. A blocked user gets an empty list. Otherwise the
     * list starts with POSTS, UPDATES is added unless the club is non-fitness-primary, and
     * ACHIEVEMENTS is added only after UPDATES and only when the activity calendar is enabled. For
     * example, an unblocked user in a fitness club with the calendar on gets [POSTS, UPDATES,
     * ACHIEVEMENTS], while a non-fitness-primary club gives [POSTS].
     */
    private fun buildPagesList(isBlocked: Boolean): List<UserProfileViewModel.Page> {
        return when {
            isBlocked -> emptyList()
            else -> mutableListOf(
                UserProfileViewModel.Page.POSTS,
            ).apply {
                if (!clubFeatures.isNonFitnessPrimaryClub()) {
                    add(UserProfileViewModel.Page.UPDATES)
                    if (clubFeatures.isActivityCalendarEnabled()) {
                        add(UserProfileViewModel.Page.ACHIEVEMENTS)
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_user_profile, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        // The screen is tracked on every resume, so coming back from a child activity counts as
        // another view.
        analyticsInteractor.trackScreen(AnalyticsScreen.USER_PROFILE)
    }

    /**
     * Both branches close with the same slide transition. Only when items were updated is a result
     * set. Otherwise the caller receives the platform default, RESULT_CANCELED, with no data.
     */
    override fun finish() {
        if (updatedStreamItems.isEmpty()) {
            super.finish()
            overridePendingTransition(
                R.anim.push_in_from_background_right,
                R.anim.push_out_to_right,
            )
        } else {
            // Hand the updated stream items back to the caller
            val streamItems = updatedStreamItems.toCollection(ArrayList())
            intent.putExtra("extra_stream_items", streamItems)
            setResult(Activity.RESULT_OK, intent)
            super.finish()
            overridePendingTransition(
                R.anim.push_in_from_background_right,
                R.anim.push_out_to_right,
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Inside this method, intent is the result-data parameter, which shadows the activity's
        // own intent property.
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            REQUEST_CODE_STREAM_ITEM_DETAIL -> {
                // The updated and deleted extras are checked separately, so one result could apply
                // both.
                if (intent != null && intent.hasExtra("extra_stream_item") && resultCode == Activity.RESULT_OK) {
                    val updatedStream =
                        intent.getSerializableExtra("extra_stream_item") as StreamItem?
                    updatedStream?.let { updated ->
                        addUniqueUpdatedStreamItem(updated)
                        // The update is recorded for finish and also applied to the items
                        // currently on screen.
                        viewModel.updateStreamItem(updated)
                    }
                }

                if (intent != null && intent.hasExtra("extra_deleted_stream_item") && resultCode == Activity.RESULT_OK) {
                    val deletedStreamItem =
                        intent.getSerializableExtra("extra_deleted_stream_item") as StreamItem?
                    deletedStreamItem?.let {
                        // Deleted items are only removed from the screen. They are not added to
                        // updatedStreamItems, so finish does not report them to the caller.
                        viewModel.removeStreamItem(it)
                    }
                }
            }

            REQUEST_IMAGE_CAPTURE, RESULT_CAMERA_LOAD_IMG -> {
                // This branch ignores the result intent and needs only a non-null cameraImageUri
                // and a result other than RESULT_CANCELED.
                cameraImageUri?.let { uri ->
                    if (resultCode != RESULT_CANCELED) {
                        try {
                            // Decoding and resizing run for both request codes. An image that
                            // can't be read therefore shows the error toast even when the next
                            // step would only open the composer.
                            val bmp = bitmapResizer.resize(contentResolver.loadBitmapFromResolver(uri))
                            if (requestCode == REQUEST_IMAGE_CAPTURE) {
                                viewModel.openComposePost(cameraImageUri)
                            } else {
                                // addImage is launched on lifecycleScope, so it runs as a
                                // coroutine tied to this activity.
                                lifecycleScope.launch {
                                    viewModel.addImage(bmp)
                                }
                            }

                        } catch (e: Exception) {
                            Toast.makeText(
                                this,
                                resources.getString(R.string.custom_picture_error),
                                Toast.LENGTH_LONG
                            ).show()
                            // The exception is logged after the user sees the toast, so the
                            // activity keeps running instead of crashing.
                            Logger.error(e)
                        }
                    }
                }
            }

            RESULT_LOAD_IMG, RESULT_LOAD_IMG_NATIVE -> {
                // If the result intent is null, as can happen when the picker is dismissed,
                // nothing happens and no toast is shown.
                intent?.let {
                    // Like the camera branch, a gallery result without data or an image that
                    // cannot be decoded shows the error toast.
                    try {
                        val imageUri = it.data!!
                        val resolver = contentResolver
                        val bitmap = resolver.loadBitmapFromResolver(imageUri)
                        val bmp = bitmapResizer.resize(bitmap)
                        if (requestCode == RESULT_LOAD_IMG) {
                            // The composer gets the original content URI. The resized bitmap is
                            // used only by the RESULT_LOAD_IMG_NATIVE path.
                            viewModel.openComposePost(intent.data)
                        } else {
                            lifecycleScope.launch {
                                viewModel.addImage(bmp)
                            }
                        }
                    } catch (e: Exception) {
                        Toast.makeText(
                            this,
                            resources.getString(R.string.custom_picture_error),
                            Toast.LENGTH_LONG
                        ).show()
                        // As in the camera branch, the error is logged after the toast is shown.
                        Logger.error(e)
                    }
                }
            }

            REQUEST_CODE_BLOCK_USER -> {
                // The guard skips the reload if the result arrives before onCreate has created the
                // view model.
                if (this::viewModel.isInitialized) {
                    lifecycleScope.launch {
                        // Pagination is reset first, and then both feeds reload with isInitial =
                        // true. Unlike onCreate, this reload fetches social updates without
                        // checking isNonFitnessPrimaryClub.
                        viewModel.resetPagination()
                        viewModel.loadPosts(isInitial = true)
                        viewModel.loadSocialUpdates(isInitial = true)
                    }
                }
            }
        }
    }
}
