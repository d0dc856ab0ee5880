/*
 * Shows the coach's home feed as a bottom-navigation tab, drawing a Compose screen backed by a
 * view model that the fragment builds itself from injected dependencies. onCreateView injects the
 * fields and then creates the view model, so every other callback first checks that it exists.
 * Selecting the tab raises a refresh flag in the view model state. Reselecting it consumes that
 * flag, or acts on the first reselection, by loading client updates in a coroutine. Each resume
 * asks the view model to check freemium status.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.feed.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import velrato.android.coaching.domain.db.client.CoachClientDataMapper
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.socialupdate.SocialUpdateApiRepository
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.compose.theme.FitnessAppTheme
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.coach.home.feed.model.CoachHomeFeedInteractor
import velrato.android.virtuagym.presentation.screen.coach.home.feed.model.CoachHomeFeedState
import velrato.android.virtuagym.presentation.screen.coach.membership.model.CoachMembershipInteractor
import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem
import javax.inject.Inject
import kotlinx.coroutines.launch

class CoachHomeFeedFragment : Fragment(), BottomNavigationItem.BottomNavItemView {

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var socialUpdateApiRepository: SocialUpdateApiRepository
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var durationFormatter: DurationFormatter
    @Inject lateinit var deeplinkHandler: DeeplinkHandler
    @Inject lateinit var coachHomeFeedInteractor: CoachHomeFeedInteractor
    @Inject lateinit var coachClientDataMapper: CoachClientDataMapper
    @Inject lateinit var coachClientRepository: CoachClientRepository
    @Inject lateinit var networkDetector: NetworkDetector
    @Inject lateinit var coachMembershipInteractor: CoachMembershipInteractor
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var accentColor: AccentColor
    @Inject lateinit var primaryColor: PrimaryColor

    /**
     * Set only in onCreateView, so each time the view is recreated it is replaced by a new
     * instance starting from the initial state; every other use checks isInitialized first.
     */
    lateinit var viewModel: CoachHomeFeedViewModel

    private var skipRefresh = false

    // Only the first tab selection, or one that requested a refresh, loads the updates
    private var isFirstLoad = true

    /**
     * The click, long-click, unselect and badge callbacks from the bottom navigation do nothing on
     * this tab.
     */
    override fun onItemClicked() {
    }

    override fun onItemLongClicked() {
    }

    /**
     * This only raises feedRefreshRequested in the view model state; the load waits until
     * onTabReselected sees the flag.
     */
    override fun onTabSelected() {
        if (!skipRefresh) {
            // Tab callbacks can arrive before onCreateView has built the view model, so this guard
            // skips the refresh request rather than throwing on the lateinit field.
            if (this::viewModel.isInitialized) {
                viewModel.updateState(viewModel.currentState().copy(feedRefreshRequested = true))
            }
        }
        // The skip flag lasts for a single tab selection and is cleared whether or not the request
        // was made.
        skipRefresh = false
    }

    override fun onTabUnselected() {
    }

    override fun onTabReselected() {
        if (this::viewModel.isInitialized) {
            lifecycleScope.launch {
                // Example: select the tab (flag true), then reselect it: the flag is cleared and
                // updates load. Reselect again with the flag false and isFirstLoad false, and
                // nothing loads.
                if (isFirstLoad || viewModel.currentState().feedRefreshRequested) {
                    // Clearing the flag before the load means a later reselection loads again only
                    // if onTabSelected has raised the flag once more.
                    viewModel.updateState(viewModel.currentState().copy(feedRefreshRequested = false))
                    viewModel.loadClientUpdates(true, false)
                }
                // This is set even when nothing was loaded, so after the first reselection only a
                // raised flag triggers a load. It runs inside the coroutine, after the check.
                isFirstLoad = false
            }
        }
    }

    override fun setBadgeText(title: String) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Injection must come first, because the view model constructor below reads the lateinit
        // fields, which would throw if they were still unset.
        Injector.get(this).inject(this)

        // The view model starts from CoachHomeFeedState.initialState and shares the injected
        // colors, navigator, interactors and repositories.
        viewModel =
            CoachHomeFeedViewModel(
                CoachHomeFeedState.initialState,
                accentColor,
                primaryColor,
                navigator,
                userDetails,
                clubFeatures,
                coachHomeFeedInteractor,
                socialUpdateApiRepository,
                coachClientRepository,
                coachClientDataMapper,
                coachMembershipInteractor,
                networkDetector
            )

        // The Compose content holds the same viewModel instance that the tab callbacks update, so
        // state changed there reaches the screen. The image loader, deeplink handler and duration
        // formatter are passed only to the screen.
        return ComposeView(requireContext()).apply {
            setContent {
                FitnessAppTheme {
                    CoachHomeFeedScreen(
                        viewModel = viewModel,
                        imageLoader = imageLoader,
                        primaryColor = primaryColor,
                        accentColor = accentColor,
                        deeplinkHandler = deeplinkHandler,
                        durationFormatter = durationFormatter,
                    )
                }
            }
        }
    }

    /**
     * The freemium check repeats on every resume. It runs in lifecycleScope, so it is cancelled if
     * the fragment is destroyed.
     */
    override fun onResume() {
        super.onResume()
        if (this::viewModel.isInitialized) {
            lifecycleScope.launch {
                viewModel.checkFreemiumStatus()
            }
        }
    }
}
