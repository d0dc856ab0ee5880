/*
 * Shows one post with its comments and likers, built from the stream item or social update in the
 * launching intent. onCreate restores the pending camera uri, injects the fields, decides whether
 * the post is a message or a social update, and builds the view model by hand with those
 * dependencies. It then hands the view model to the Compose screen and starts loading the post,
 * comments and likers. Camera and gallery answers come back through onActivityResult as images on
 * the view model. Going back returns the view model's current stream item to the caller.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.BaseApiClient
import velrato.android.common.domain.api.comment.CommentRepository
import velrato.android.common.domain.api.image.ImageUploadRequester
import velrato.android.common.domain.api.message.MessageApiRepository
import velrato.android.common.domain.api.socialupdate.SocialUpdateApiRepository
import velrato.android.common.domain.api.usercompact.UserCompactApiRepository
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.domain.vimeothumbnail.VimeoMetaDetailRequester
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.compose.theme.FitnessAppTheme
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.reporting.ReportPresenter
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.streamitem.detail.FitnessImageInteractor
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailState
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailViewModel
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen.PostDetailScreen
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import javax.inject.Inject

/**
 * A post with its comments and likers: the stream item comes in [Navigator.EXTRA_STREAM_ITEM] (or its
 * social update in [Navigator.EXTRA_SOCIAL_UPDATE], with [Navigator.EXTRA_SHOW_MENU] opening the post
 * options). A group message is a post whose remote id is its message id.
 */
class PostDetailActivity : BaseActivity() {

    @Inject lateinit var primaryColor: PrimaryColor
    @Inject lateinit var accentColor: AccentColor
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var socialUpdateApiRepository: SocialUpdateApiRepository
    @Inject lateinit var commentRepository: CommentRepository
    @Inject lateinit var userCompactApiRepository: UserCompactApiRepository
    @Inject lateinit var messageApiRepository: MessageApiRepository
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var reportPresenter: ReportPresenter
    @Inject lateinit var streamItemLikersInteractor: velrato.android.virtuagym.presentation.widget.stream.view.viewholder.base.model.StreamItemLikersInteractor
    @Inject lateinit var deeplinkHandler: DeeplinkHandler
    @Inject lateinit var externalActionHandler: ExternalActionHandler
    @Inject lateinit var fitnessImageInteractor: FitnessImageInteractor
    @Inject lateinit var permissionRequester: PermissionRequester
    @Inject lateinit var imageUploadRequester: ImageUploadRequester
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var vimeoMetaDetailRequester: VimeoMetaDetailRequester
    @Inject lateinit var durationFormatter: DurationFormatter
    @Inject lateinit var baseApiClient: BaseApiClient

    /**
     * Built in onCreate; onBackPressed and onActivityResult read it, so they rely on onCreate
     * having run first.
     */
    lateinit var viewModel: PostDetailViewModel

    /** Where the camera writes the photo being taken. */
    var pendingPictureUri: Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without saved state this is null; with it, a camera answer that arrives after the
        // activity was recreated still finds the file the photo was written to.
        pendingPictureUri = savedInstanceState?.getParcelable<Uri>(KEY_PENDING_PICTURE_URI)
        // Must stay above every use of the injected fields below, since they are lateinit until
        // this call.
        Injector.activityComponent(this).inject(this)
        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        // The stream item extra wins; otherwise a social update extra is wrapped in a new
        // StreamItem. With neither, streamItem and update are null, so the state gets itemId 0 and
        // type SOCIAL_UPDATE.
        val streamItem = intent.getSerializableExtra(Navigator.EXTRA_STREAM_ITEM) as? StreamItem
            ?: (intent.getSerializableExtra(Navigator.EXTRA_SOCIAL_UPDATE) as? SocialUpdate)?.let { StreamItem(it) }
        val update = streamItem?.socialUpdate
        // A post made as a message keeps its comments on the message.
        val type = if (update != null && (update.isDerivedFromMessage || update.messageId == update.remoteId)) {
            StreamItem.Type.MESSAGE
        } else {
            StreamItem.Type.SOCIAL_UPDATE
        }
        // The view model is created here rather than injected, and it holds this activity and the
        // injected repositories for as long as the activity lives.
        viewModel = PostDetailViewModel(
            savedState = PostDetailState(itemId = update?.remoteId ?: 0, type = type, streamItem = streamItem),
            socialUpdateApiRepository = socialUpdateApiRepository,
            commentRepository = commentRepository,
            userCompactApiRepository = userCompactApiRepository,
            reportPresenter = reportPresenter,
            messageApiRepository = messageApiRepository,
            streamItemLikersInteractor = streamItemLikersInteractor,
            externalActionHandler = externalActionHandler,
            imageUploadRequester = imageUploadRequester,
            activity = this,
            navigator = navigator,
            vimeoMetaDetailRequester = vimeoMetaDetailRequester,
            userDetails = userDetails,
            baseApiClient = baseApiClient,
        )
        // The sheet type is set on the view model before setContent, so the screen reads it from
        // the state it is given.
        if (intent.getBooleanExtra(Navigator.EXTRA_SHOW_MENU, false)) {
            viewModel.showBottomSheet(PostDetailViewModel.BottomSheetType.POST_OPTIONS)
        }

        setContent {
            FitnessAppTheme {
                PostDetailScreen(
                    viewModel = viewModel,
                    primaryColor = primaryColor,
                    accentColor = accentColor,
                    imageLoader = imageLoader,
                    deeplinkHandler = deeplinkHandler,
                    imageInteractor = fitnessImageInteractor,
                    permissionRequester = permissionRequester,
                    durationFormatter = durationFormatter,
                    userDetails = userDetails,
                )
            }
        }

        // The three loads are called in this order inside one coroutine of lifecycleScope, so the
        // coroutine is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            viewModel.loadPost(streamItem, update?.remoteId ?: 0, type)
            viewModel.loadComments()
            viewModel.loadLikers()
        }
    }

    /** Going back hands the post back as it stands now (with the likes and comments given here) to the list it came from. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The incoming intent is reused as the result, with its stream item extra replaced by the
        // current one. When the state holds no stream item, no result is set and the caller gets
        // the default cancelled result.
        viewModel.currentState().streamItem?.let { setResult(RESULT_OK, intent.putExtra(Navigator.EXTRA_STREAM_ITEM, it)) }
        super.onBackPressed()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled camera or gallery answers are dropped, so no image is added for them.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            // The camera writes to the uri passed as EXTRA_OUTPUT instead of returning it, so the
            // stored pendingPictureUri is used. The gallery answer carries its uri in data, which
            // is passed on even when null.
            FitnessImageInteractor.REQUEST_TAKE_PICTURE -> viewModel.addImage(pendingPictureUri)
            RESULT_LOAD_IMG -> viewModel.addImage(data?.data)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the key read back in onCreate.
        outState.putParcelable(KEY_PENDING_PICTURE_URI, pendingPictureUri)
    }

    companion object {
        /** The gallery's answer to the upload image sheet. */
        private const val RESULT_LOAD_IMG = 40
        /**
         * Bundle key shared by onSaveInstanceState and onCreate.
         */
        private const val KEY_PENDING_PICTURE_URI = "pending_picture_uri"
    }
}
