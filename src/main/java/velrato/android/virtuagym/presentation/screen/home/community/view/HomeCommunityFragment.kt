/*
 * Hosts the home screen's community tab by building one CommunityViewModel from injected
 * dependencies and rendering HomeCommunityScreen inside a ComposeView themed with FitnessAppTheme.
 * Injection in onCreate must come before onCreateView, which reads the lateinit fields.
 * Bottom-navigation callbacks drive loading. onTabReselected tracks the screen and, while
 * shouldSyncJoinedGroups is true, loads social updates and starts the joined-group sync. onResume
 * refreshes the joined groups. updateStreamItem and removeStreamItem let the host patch the
 * state's socialUpdates list, and streamItemUpdated makes the next onTabSelected skip its refresh
 * reset.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.BaseApiClient
import velrato.android.common.domain.api.socialupdate.SocialUpdateApiRepository
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.compose.theme.FitnessAppTheme
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.db.notification.NotificationRepository
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.group.overview.model.GroupOverviewItemRepository
import velrato.android.virtuagym.presentation.screen.home.community.model.CommunityState
import velrato.android.virtuagym.presentation.screen.streamitem.detail.FitnessImageInteractor
import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.android.virtuagym.presentation.widget.stream.model.StreamItem
import javax.inject.Inject
import kotlinx.coroutines.launch

class HomeCommunityFragment : Fragment(), BottomNavigationItem.BottomNavItemView {

    /**
     * The injected fields are filled by Injector in onCreate, and reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var notificationRepository: NotificationRepository

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var imageInteractor: FitnessImageInteractor

    @Inject
    lateinit var permissionRequester: PermissionRequester

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var externalActionHandler: ExternalActionHandler

    @Inject
    lateinit var socialUpdateApiRepository: SocialUpdateApiRepository

    @Inject
    lateinit var deeplinkHandler: DeeplinkHandler

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var durationFormatter: DurationFormatter

    @Inject
    lateinit var baseApiClient: BaseApiClient

    /**
     * This field is not injected but created in onCreateView, so every callback checks
     * isInitialized first because tab events and item updates can arrive before the first view
     * exists.
     */
    lateinit var viewModel: CommunityViewModel

    /**
     * Set by updateStreamItem and consumed by the next onTabSelected, which then skips clearing
     * isPullDownRefreshing once and resets the flag.
     */
    private var streamItemUpdated: Boolean = false

    @Inject
    lateinit var groupOverviewItemRepository: GroupOverviewItemRepository

    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var primaryColor: PrimaryColor

    // Only the first tab selection loads the social updates and syncs the joined groups
    private var shouldSyncJoinedGroups = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate so the component is built before onCreateView constructs the
        // view model from these fields.
        Injector.fragmentComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view model is built with the first view; a view made again when the user comes
        // back to the tab shows its state (home replaces the tab's view with another tab's).
        if (!::viewModel.isInitialized) viewModel = CommunityViewModel(
            initialState = CommunityState.INITIAL,
            groupOverviewItemRepository = groupOverviewItemRepository,
            syncWorkerManager = syncWorkerManager,
            accentColor = accentColor,
            primaryColor = primaryColor,
            navigator = navigator,
            notificationRepository = notificationRepository,
            userDetails = userDetails,
            clubFeatures = clubFeatures,
            externalActionHandler = externalActionHandler,
            socialUpdateApiRepository = socialUpdateApiRepository,
            baseApiClient = baseApiClient,
        )

        // Each call returns a new ComposeView, but it binds to the same view model instance, so
        // the composed screen starts from the kept state.
        return ComposeView(requireContext()).apply {
            setContent {
                FitnessAppTheme {
                    HomeCommunityScreen(
                        viewModel = viewModel,
                        imageLoader = imageLoader,
                        imageInteractor = imageInteractor,
                        permissionRequester = permissionRequester,
                        primaryColor = primaryColor,
                        accentColor = accentColor,
                        deeplinkHandler = deeplinkHandler,
                        durationFormatter = durationFormatter,
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (::viewModel.isInitialized) {
            // Runs on every resume in lifecycleScope, so the reload is cancelled if the fragment
            // is destroyed first.
            lifecycleScope.launch { viewModel.getJoinedGroups() }
        }
    }

    override fun onItemClicked() {
        if (::viewModel.isInitialized) {
            // A tap on this tab's navigation item closes any open bottom sheet.
            viewModel.hideBottomSheet()
        }
    }

    /**
     * Long clicks and badge text are ignored by this tab.
     */
    override fun onItemLongClicked() {}

    override fun setBadgeText(title: String) {}

    fun updateStreamItem(updatedStreamItem: StreamItem) {
        this.streamItemUpdated = true
        if (::viewModel.isInitialized) {
            // Entries are matched by remoteId, so for ids [1, 2, 3] and an updated item with id 2
            // the result is [1, updated 2, 3]. With no match the list is unchanged, and every
            // duplicate of the id is replaced.
            val updatedSocialUpdates = viewModel.currentState().socialUpdates.map { socialUpdate ->
                if (socialUpdate.remoteId == updatedStreamItem.socialUpdate.remoteId) updatedStreamItem.socialUpdate else socialUpdate
            }
            // The state is read and written as two separate calls, unlike the reducer form used in
            // removeStreamItem.
            viewModel.updateState(viewModel.currentState().copy(socialUpdates = updatedSocialUpdates))
        }
    }

    /** A post deleted in its detail leaves the stream. */
    fun removeStreamItem(deleted: StreamItem) {
        // Drops every entry sharing the deleted remoteId, and does nothing if none matches or the
        // view model does not exist yet.
        if (::viewModel.isInitialized) viewModel.setState { copy(socialUpdates = socialUpdates.filterNot { it.remoteId == deleted.remoteId }) }
    }

    override fun onTabSelected() {
        // For example, after updateStreamItem the flag is true, so this selection keeps
        // isPullDownRefreshing as is and clears the flag, and the following selection sets it to
        // false.
        if (!streamItemUpdated) {
            if (::viewModel.isInitialized) {
                viewModel.updateState(viewModel.currentState().copy(isPullDownRefreshing = false))
            }
        } else {
            streamItemUpdated = false
        }
    }

    override fun onTabUnselected() {}

    /**
     * Status bar styling is reapplied on each reselection, and the screen is tracked before the
     * view-model check, so tracking happens even without a view.
     */
    override fun onTabReselected() {
        (activity as BaseActivity?)?.setSystemUI(
            BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV
        )
        analyticsInteractor.trackScreen(AnalyticsScreen.HOME_COMMUNITY)
        if (::viewModel.isInitialized) {
            lifecycleScope.launch {
                if (shouldSyncJoinedGroups) {
                    // getJoinedGroups runs in its own child coroutine rather than in sequence with
                    // the loading and sync calls below.
                    lifecycleScope.launch {
                        viewModel.getJoinedGroups()
                    }
                    viewModel.loadSocialUpdates(showLoading = false, isNextPage = false)
                    // The callback reloads joined groups once the sync reports back, so the list
                    // reflects the synced data.
                    viewModel.startJoinedGroupsSync(false) {
                        lifecycleScope.launch { viewModel.getJoinedGroups() }
                    }
                    // Clearing the flag limits later reselections to system UI and analytics.
                    shouldSyncJoinedGroups = false
                } else {
                    shouldSyncJoinedGroups = false
                }
            }
        }
    }

    /**
     * Empty companion object with no members.
     */
    companion object
}
