/*
 * Shows one group's detail screen. The group id comes from the launching intent, and it seeds a
 * GroupDetailViewModel that is built by hand from injected dependencies. GroupDetailScreen is then
 * rendered in Compose around that view model. A coroutine loads the group's data and then marks
 * the group's notifications as viewed. Results from the compose-post and stream-item-detail
 * screens feed back into the view model's social update list, so injection must finish before the
 * view model exists.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.BaseApiClient
import velrato.android.common.domain.api.group.GroupApiRepository
import velrato.android.common.domain.api.message.MessageApiRepository
import velrato.android.common.domain.api.socialupdate.SocialUpdateApiRepository
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.model.usercompact.UserCompactMapper
import velrato.android.common.domain.vimeothumbnail.VimeoMetaDetailRequester
import velrato.android.common.extensions.forEachAsync
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.compose.theme.FitnessAppTheme
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.db.socialupdate.operation.MarkGroupNotificationsAsViewed
import velrato.android.virtuagym.domain.reporting.BlockUserInteractor
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.group.detail.model.GroupDetailInteractor
import velrato.android.virtuagym.presentation.screen.group.detail.model.GroupDetailState
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import javax.inject.Inject
import kotlinx.coroutines.launch

class GroupDetailActivity : BaseActivity() {

    @Inject
    lateinit var userCompactMapper: UserCompactMapper

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var deeplinkHandler: DeeplinkHandler

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var messageApiRepository: MessageApiRepository

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var blockUserInteractor: BlockUserInteractor

    @Inject
    lateinit var vimeoMetaDetailRequester: VimeoMetaDetailRequester

    @Inject
    lateinit var durationFormatter: DurationFormatter

    @Inject
    lateinit var socialUpdateApiRepository: SocialUpdateApiRepository

    @Inject
    lateinit var baseApiClient: BaseApiClient

    /**
     * Not injected: assigned in onCreate from the injected fields, which is why onActivityResult
     * checks isInitialized before reloading updates.
     */
    lateinit var viewModel: GroupDetailViewModel

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var primaryColor: PrimaryColor

    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var groupApiRepository: GroupApiRepository

    @Inject
    lateinit var groupDetailInteractor: GroupDetailInteractor

    /**
     * Read lazily so the intent is consulted only when onCreate first needs it. A missing extra
     * yields 0, and that 0 goes into the state and the deeplink unchanged.
     */
    private val groupId: Int by lazy { intent.getIntExtra(EXTRA_GROUP_ID, 0) }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the view model is built below, since its constructor reads every
        // lateinit field and an unset one would throw UninitializedPropertyAccessException.
        Injector
            .namedUserComponent(this)
            .inject(this)
        setSystemUI(SystemUiDisplayOptions.LIGHT_TRANSPARENT_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        // Only the group id differs from the shared initial state, e.g. an extra of 42 gives a
        // state with groupId 42.
        val initialState = GroupDetailState.initial.copy(groupId = groupId)
        viewModel = GroupDetailViewModel(
            initialState = initialState,
            accentColor = accentColor,
            primaryColor = primaryColor,
            networkDetector = networkDetector,
            groupApiRepository = groupApiRepository,
            userDetails = userDetails,
            groupDetailInteractor = groupDetailInteractor,
            userCompactMapper = userCompactMapper,
            navigator = navigator,
            messageApiRepository = messageApiRepository,
            analyticsInteractor = analyticsInteractor,
            blockUserInteractor = blockUserInteractor,
            vimeoMetaDetailRequester = vimeoMetaDetailRequester,
            socialUpdateApiRepository = socialUpdateApiRepository,
            baseApiClient = baseApiClient
        )

        // The activity itself is handed to the screen alongside the view model and branding
        // colours.
        setContent {
            FitnessAppTheme {
                GroupDetailScreen(
                    viewModel = viewModel,
                    imageLoader = imageLoader,
                    activity = this@GroupDetailActivity,
                    primaryColor = primaryColor,
                    accentColor = accentColor,
                    deeplinkHandler = deeplinkHandler,
                    durationFormatter = durationFormatter
                )
            }
        }

        // Load details, members and the first updates, then mark this group's notifications as viewed
        lifecycleScope.launch {
            // The three view model calls are evaluated in list order as the list is built.
            // forEachAsync with an empty block is then applied to their results before the
            // notification marking below runs in the same coroutine.
            listOf(
                viewModel.requestGroupDetails(),
                viewModel.retrieveGroupMembers(),
                viewModel.loadSocialUpdates(showInitialLoadingState = true, showNextPageLoadingState = false)
            )
                .forEachAsync { }

            // Notifications are matched by this deeplink, whose path ends with the group id, e.g.
            // /group/42 for groupId 42.
            val deeplink = "fitnessapp://app.fitnessapp.example/fitness/group/$groupId"
            MarkGroupNotificationsAsViewed(deeplink = deeplink).execute()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Returning from post composition reloads the first page of updates with the initial
        // loading state, whatever the result code.
        if (requestCode == Navigator.REQUEST_COMPOSE_POST) {
            if (::viewModel.isInitialized) {
                lifecycleScope.launch {
                    viewModel.loadSocialUpdates(showInitialLoadingState = true, showNextPageLoadingState = false)
                }
            }
        }

        // The detail screen can return an edited item, a deleted item, or both. Each is applied
        // only with RESULT_OK and its own extra present.
        if (requestCode == Navigator.REQUEST_STREAM_ITEM_DETAIL) {
            if (data != null && data.hasExtra("extra_stream_item") && resultCode == Activity.RESULT_OK) {
                // A null or absent value skips the update because of the safe-call let below.
                val streamItem = data.getSerializableExtra("extra_stream_item") as StreamItem?
                streamItem?.let { newStreamItem ->
                    viewModel.setState {
                        // Swaps in the returned social update wherever remoteId matches. If no
                        // entry matches, the list keeps its old contents.
                        copy(
                            socialUpdates = socialUpdates.map { socialUpdate ->
                                if (socialUpdate.remoteId == newStreamItem.socialUpdate.remoteId) {
                                    newStreamItem.socialUpdate
                                } else {
                                    socialUpdate
                                }
                            }
                        )
                    }
                }
            }
            // The deletion block runs independently of the edit block, so a result carrying both
            // extras is first replaced and then removed.
            if (data != null && data.hasExtra("extra_deleted_stream_item") && resultCode == Activity.RESULT_OK) {
                val deletedStreamItem = data.getSerializableExtra("extra_deleted_stream_item") as StreamItem?
                deletedStreamItem?.let { _ ->
                    viewModel.setState {
                        copy(
                            socialUpdates = socialUpdates.toMutableList().apply {
                                // The search runs over the state's original list while removal
                                // happens on the mutable copy. Only the first entry with a
                                // matching remoteId is removed, so duplicates stay.
                                socialUpdates.firstOrNull { socialUpdate ->
                                    socialUpdate.remoteId == deletedStreamItem.remoteId
                                }?.also { socialUpdate ->
                                    remove(socialUpdate)
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Key under which the launching intent must carry the group id read by groupId.
         */
        private const val EXTRA_GROUP_ID = "extra_group_id"
    }
}
