/*
 * Hosts the Me profile tab as a Compose screen backed by a UserProfileViewModel, which the
 * fragment builds in onCreateView from injected dependencies and a page list filtered by club
 * membership and club features. Bottom navigation callbacks drive the loading. The first reselect
 * of the tab after the view model exists runs the full initial load. Each resume, and each
 * finished sync while resumed, reloads only the notification count, body composition visibility
 * and club quick actions. Public entry points forward to the view model only after it has been
 * created, and onMeTabSelected also needs the pager state assigned during composition.
 */
package velrato.android.virtuagym.presentation.screen.home.me.view

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.BaseApiClient
import velrato.android.common.domain.api.message.MessageApiRepository
import velrato.android.common.domain.api.socialupdate.SocialUpdateApiRepository
import velrato.android.common.domain.api.userprofile.UserProfileApiRepository
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.common.domain.db.user.UserRepository
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.domain.vimeothumbnail.VimeoMetaDetailRequester
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.compose.theme.FitnessAppTheme
import velrato.android.features.achievements.domain.db.AchievementDataMapper
import velrato.android.features.achievements.presentation.model.AchievementModel
import velrato.android.features.devices.domain.model.onyx.model.NeoHealthOnyx
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.db.notification.NotificationRepository
import velrato.android.virtuagym.domain.reporting.BlockUserInteractor
import velrato.android.virtuagym.domain.reporting.ReportPresenter
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionOverviewModel
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity
import velrato.android.virtuagym.presentation.screen.profile.compose.UserProfileScreen
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileImageInteractor
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileRetrieveInteractor
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileState
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel
import velrato.android.virtuagym.presentation.screen.streamitem.detail.FitnessImageInteractor
import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.android.virtuagym.presentation.widget.card.bodycomposition.model.BodyCompositionInteractor
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Implements BottomNavItemView so the home bottom navigation can call the tab and item callbacks
 * below.
 */
class HomeMeFragment : Fragment(), BottomNavigationItem.BottomNavItemView {

    companion object

    /**
     * The injected fields are filled by Injector in onCreate, so reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var primaryColor: PrimaryColor
    @Inject
    lateinit var accentColor: AccentColor
    @Inject
    lateinit var deeplinkHandler: DeeplinkHandler
    @Inject
    lateinit var durationFormatter: DurationFormatter
    @Inject
    lateinit var vimeoMetaDetailRequester: VimeoMetaDetailRequester
    @Inject
    lateinit var userProfileApiRepository: UserProfileApiRepository
    @Inject
    lateinit var permissionRequester: PermissionRequester
    @Inject
    lateinit var fitnessImageInteractor: FitnessImageInteractor
    @Inject
    lateinit var externalActionHandler: ExternalActionHandler
    @Inject
    lateinit var userProfileImageInteractor: UserProfileImageInteractor
    @Inject
    lateinit var reportPresenter: ReportPresenter
    @Inject
    lateinit var blockUserInteractor: BlockUserInteractor
    @Inject
    lateinit var notificationRepository: NotificationRepository
    @Inject
    lateinit var navigator: Navigator
    @Inject
    lateinit var syncBus: SyncBus
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var clubFeatures: ClubFeatures
    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager
    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var connectionOverviewModel: ConnectionOverviewModel
    @Inject
    lateinit var neoHealthOnyx: NeoHealthOnyx
    @Inject
    lateinit var bodyCompositionInteractor: BodyCompositionInteractor
    @Inject
    lateinit var achievementModel: AchievementModel
    @Inject
    lateinit var dateFormatter: DateFormatter
    @Inject
    lateinit var achievementDataMapper: AchievementDataMapper
    @Inject
    lateinit var clubRepository: ClubRepository
    @Inject
    lateinit var baseApiClient: BaseApiClient

    /**
     * Created in onCreateView rather than injected, which is why every entry point checks
     * isInitialized first; calls made before the view exists are silently dropped.
     */
    lateinit var userProfileViewModel: UserProfileViewModel

    /**
     * Assigned from inside the composition, so it stays uninitialized until the ComposeView first
     * composes.
     */
    lateinit var pagerState: PagerState

    /**
     * Public one-shot flag separate from the state's skipReload: when true, the next onTabSelected
     * leaves the drawer alone, and onTabSelected then always resets it to false.
     */
    var skipReload = false

    @Inject
    lateinit var retrieveInteractor: UserProfileRetrieveInteractor
    @Inject
    lateinit var messageApiRepository: MessageApiRepository
    @Inject
    lateinit var socialUpdateApiRepository: SocialUpdateApiRepository

    /**
     * Holds the sync-finished subscription added in onResume; onPause clears it, so at most one
     * such subscription is active at a time.
     */
    private val subscriptions = CompositeSubscription()
    /**
     * Stays true until the first onTabReselected that finds a view model, so loadInitialData runs
     * at most once per fragment instance.
     */
    private var initialDataPending = true

    /*
     * Initial loading of data (only on first setup)
     */
    private suspend fun loadInitialData() {
        // These suspend calls run one after another in this order inside a single coroutine.
        userProfileViewModel.loadUserProfile()
        userProfileViewModel.updateUnreadNotificationCount()
        userProfileViewModel.loadSocialUpdates()
        userProfileViewModel.loadPosts()
        userProfileViewModel.loadBodyCompositionVisibility()
        userProfileViewModel.setNeedsRefresh()
        // Achievements load only when the activity calendar is enabled, the same condition under
        // which onCreateView keeps the ACHIEVEMENTS page.
        if (clubFeatures.isActivityCalendarEnabled) {
            userProfileViewModel.loadAchievements()
        }
    }

    /*
     * Data loading for when the fragment is resumed or a sync has finished
     */
    private suspend fun loadOnResumeData() {
        // A smaller subset than loadInitialData, run from onResume and from the sync-finished
        // callback.
        userProfileViewModel.updateUnreadNotificationCount()
        userProfileViewModel.loadBodyCompositionVisibility()
        userProfileViewModel.updateClubQuickActions()
    }

    /**
     * A null activity skips the system UI call, but a non-null activity that is not a BaseActivity
     * throws ClassCastException.
     */
    override fun onTabReselected() {
        (activity as BaseActivity?)?.setSystemUI(BaseActivity.SystemUiDisplayOptions.LIGHT_TRANSPARENT_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        if (::userProfileViewModel.isInitialized) {
            val vm = userProfileViewModel
            vm.setProgressVisible(true)
            vm.setNeedsRefresh()

            // The flag is cleared right after launching, not when loading finishes, so a second
            // reselect during a slow load does not start another initial load.
            if (initialDataPending) {
                lifecycleScope.launch {
                    loadInitialData()
                }
            }
            initialDataPending = false
            // Logged on every reselect once the view model exists, not only on the first.
            analyticsInteractor.logScreenView(AnalyticsScreen.HOME_ME)
        }
    }

    override fun onTabSelected() {
        // Selecting the tab asks the screen to close its drawer through the state's closeDrawer
        // flag, unless skipReload was set just before.
        if (::userProfileViewModel.isInitialized && !skipReload) {
            userProfileViewModel.run {
                setState(getState().copy(closeDrawer = true))
            }
        }
        skipReload = false
    }

    override fun onTabUnselected() {}

    /**
     * Runs in lifecycleScope, so the upload is cancelled if the fragment's lifecycle is destroyed
     * first.
     */
    fun addImage(image: Bitmap) {
        if (::userProfileViewModel.isInitialized) {
            val vm = userProfileViewModel
            lifecycleScope.launch {
                vm.addImage(image = image)
            }
        }
    }

    /**
     * Pagination is reset before both loads, so social updates and posts reload from their first
     * page with isInitial set.
     */
    fun loadSocialUpdates() {
        if (::userProfileViewModel.isInitialized) {
            val vm = userProfileViewModel
            lifecycleScope.launch {
                vm.resetPagination()
                vm.loadSocialUpdates(isInitial = true)
                vm.loadPosts(isInitial = true)
            }
        }
    }

    /**
     * Scrolls the pager to the page whose enum name equals tabName and may open an achievement
     * detail sheet; does nothing until both the pager state and the view model exist.
     */
    fun onMeTabSelected(achievementId: Long, tabName: String) {
        if (::pagerState.isInitialized && ::userProfileViewModel.isInitialized) {
            lifecycleScope.launch {
                userProfileViewModel.let { vm ->
                    vm.getState().pages.let {
                        // indexOfFirst returns -1 when no page matches, and coerceAtLeast turns
                        // that into 0; for example, with CLUB removed from the pages, tabName CLUB
                        // scrolls to the first page. The scroll suspends until its animation ends,
                        // so the sheet logic below runs afterwards.
                        pagerState.animateScrollToPage(
                            it.indexOfFirst { it.name == tabName }.coerceAtLeast(minimumValue = 0)
                        )
                        // Zero or a negative id means no achievement was asked for. The detail
                        // sheet opens for any positive id, even when no loaded achievement matches
                        // and selectedAchievement keeps its earlier value.
                        if (achievementId > 0) {
                            // State is read again after the scroll, so achievements loaded during
                            // the animation can still be matched.
                            val achievement =
                                (vm.getState()).achievements.firstOrNull { it.id == achievementId }
                            achievement?.let {
                                vm.setState(
                                    (vm.getState()).copy(
                                        selectedAchievement = achievement
                                    )
                                )
                            }
                            vm.showBottomSheet(UserProfileViewModel.BottomSheetType.ACHIEVEMENT_DETAIL)
                        }
                    }
                }
            }
        }
    }

    /**
     * The title is ignored; this tab shows no badge text.
     */
    override fun setBadgeText(title: String) {}

    /**
     * Injection happens here so that userDetails, clubFeatures and the rest are ready when
     * onCreateView reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        Injector.fragmentComponent(this).inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Starts from every Page constant in declaration order and removes the ones that do not
        // apply. CLUB stays only for club members without freemium coaching. PERFORMANCE needs the
        // activity calendar or the progress tracker. POSTS needs community. UPDATES needs
        // community and a fitness-primary club. ACHIEVEMENTS needs the activity calendar. For a
        // non-member with community and the progress tracker on but the activity calendar off,
        // CLUB and ACHIEVEMENTS are removed and PERFORMANCE stays.
        val availablePages = UserProfileViewModel.Page.values().toMutableList()
        if (userDetails.isClubMember()) {
            if (clubFeatures.isFreemiumCoaching) {
                availablePages.remove(UserProfileViewModel.Page.CLUB)
            }
        } else {
            availablePages.remove(UserProfileViewModel.Page.CLUB)
        }
        if (!clubFeatures.isActivityCalendarEnabled && !clubFeatures.isProgressTrackerEnabled) {
            availablePages.remove(UserProfileViewModel.Page.PERFORMANCE)
        }
        if (!clubFeatures.isCommunityEnabled) {
            availablePages.remove(UserProfileViewModel.Page.POSTS)
        }
        if (!clubFeatures.isCommunityEnabled || clubFeatures.isNonFitnessPrimaryClub) {
            availablePages.remove(UserProfileViewModel.Page.UPDATES)
        }
        if (!clubFeatures.isActivityCalendarEnabled) {
            availablePages.remove(UserProfileViewModel.Page.ACHIEVEMENTS)
        }

        // With skipReload true in this state, the first onResume after the view is created runs
        // loadOnResumeData and logs a screen view, and later resumes do the same while the flag
        // stays true.
        val initialState = UserProfileState.INITIAL_STATE.copy(
            country = userDetails.getCountryId(),
            refresh = true,
            skipReload = true,
            showSocialUpdates = clubFeatures.isCommunityEnabled,
            pages = availablePages,
            showSleepCard = clubFeatures.isProgressTrackerEnabled,
            showProgress = clubFeatures.isProgressTrackerEnabled,
            showAchievements = clubFeatures.isActivityCalendarEnabled,
            showClubEnrollments = connectionOverviewModel.hasClubEnrollments(),
        )
        // A new view model is built on every onCreateView, so a recreated view starts again from
        // the initial state above. The cast throws if the host activity is not a HomeActivity.
        userProfileViewModel =
            UserProfileViewModel(
                initialState,
                activity = activity as HomeActivity,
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
                notificationRepository = notificationRepository,
                syncBus = syncBus,
                syncWorkerManager = syncWorkerManager,
                userRepository = userRepository,
                achievementModel = achievementModel,
                achievementDataMapper = achievementDataMapper,
                clubRepository = clubRepository,
                clubFeatures = clubFeatures,
                baseApiClient = baseApiClient
            )

        return ComposeView(requireContext()).apply {
            setContent {
                FitnessAppTheme {
                    FitnessAppTheme {
                        // rememberPagerState keeps one instance across recompositions of this
                        // composition, so repeated assignment stores the same object until a new
                        // view creates a new composition.
                        pagerState = rememberPagerState()
                        UserProfileScreen(
                            viewModel = userProfileViewModel,
                            imageLoader = imageLoader,
                            primaryColor = primaryColor,
                            accentColor = accentColor,
                            deeplinkHandler = deeplinkHandler,
                            durationFormatter = durationFormatter,
                            imageInteractor = fitnessImageInteractor,
                            permissionRequester = permissionRequester,
                            activity = activity as HomeActivity,
                            dateFormatter = dateFormatter,
                            pagerState = pagerState
                        )
                    }
                }
            }
        }
    }

    /**
     * Unsubscribes from sync-finished events so a sync that ends while the fragment is paused
     * triggers no reload; onResume subscribes again.
     */
    override fun onPause() {
        super.onPause()
        subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        if (::userProfileViewModel.isInitialized) {
            val vm = userProfileViewModel
            // Each finished sync launches a fresh loadOnResumeData in lifecycleScope, separate
            // from the immediate load below.
            subscriptions.add(vm.subscribeToSyncFinished { lifecycleScope.launch { loadOnResumeData() } })
            if (vm.getState().skipReload) {
                lifecycleScope.launch { loadOnResumeData() }
                analyticsInteractor.logScreenView(AnalyticsScreen.HOME_ME)
            }
        }
    }

    /**
     * A click on this tab's bottom navigation item hides the progress indicator and dismisses any
     * open bottom sheet.
     */
    override fun onItemClicked() {
        if (::userProfileViewModel.isInitialized) {
            val vm = userProfileViewModel
            vm.setProgressVisible(false)
            vm.clearBottomSheet()
        }
    }

    /**
     * Long clicks are ignored.
     */
    override fun onItemLongClicked() {}
}
