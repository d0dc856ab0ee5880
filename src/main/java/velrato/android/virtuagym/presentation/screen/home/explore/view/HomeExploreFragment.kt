/*
 * Runs the explore tab of the home screen: it builds the layout, wires the toolbar, swipe refresh,
 * search bar, workouts card and AI coach button, then registers itself as the presenter's view.
 * The presenter supplies the navigator, the search, analytics and user interactors and the
 * remembered last user id. The fragment reaches its own refresh methods through presenter.view.
 * Tab reselection tracks analytics and chooses between refreshing every widget and refreshing only
 * challenges. onResume updates each card, and onPause drops the workouts card's subscriptions and
 * pauses the activities card.
 */
package velrato.android.virtuagym.presentation.screen.home.explore.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.extensions.applyToolbarStyle
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.setOnClick
import velrato.android.common.extensions.show
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.features.ai_workout_generator.screen.chat.AiWorkoutChatActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.home.explore.presenter.HomeExplorePresenter
import velrato.android.virtuagym.presentation.screen.search.view.ExploreSearchActivity
import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.FragmentHomeExploreBinding
import javax.inject.Inject
import kotlinx.coroutines.launch

class HomeExploreFragment : Fragment(), HomeExplorePresenter.View, BottomNavigationItem.BottomNavItemView {

    /**
     * Injected in onCreate; onTabReselected checks isInitialized before touching it, because tab
     * callbacks can arrive before injection.
     */
    @Inject internal lateinit var presenter: HomeExplorePresenter
    private lateinit var binding: FragmentHomeExploreBinding
    /**
     * Set to true by onTabReselected and back to false by onItemClicked; read through
     * presenter.view.isTabSelected() to decide whether to track the screen.
     */
    private var tabSelected = false

    override fun isTabSelected(): Boolean {
        return tabSelected
    }

    override fun setBadgeText(title: String) { /* not implemented */ }

    override fun onItemLongClicked() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onViewCreated, which reads the presenter right away.
        Injector.getFragmentComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootViewLayout: View = LayoutInflater.from(context).inflate(R.layout.fragment_home_explore, container, false)
        // Every later use of binding depends on this assignment, since lateinit throws if it is
        // read before onCreateView.
        binding = FragmentHomeExploreBinding.bind(rootViewLayout) // Initialize binding after inflating the layout
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        //Set listener when swipe to refresh
        binding.swipeRefresh.setOnRefreshListener {
            // The spinner stays visible until stopRefreshing sets isRefreshing back to false.
            presenter.fetchData()
        }

        //set OnClickListener for openening the ExploreSearchActivity
        binding.searchBar.setOnClick {
            val navigator = presenter.navigator
            navigator.startActivity(Intent(navigator.getActivity(), ExploreSearchActivity::class.java))
        }

        //set the workouts card in explore mode
        binding.workouts.apply {
            // Explore mode and hideProgress are set before initialize so that initialize sees
            // them.
            setInExploreMode(true)
            cardPresenter.hideProgress = true
            initialize()
        }
        // Open the AI workout chat
        binding.aiCoach.setOnClick {
            val navigator = presenter.navigator
            val screenName = AnalyticsScreen.HOME_EXPLORE.screenName
            val intent = Intent(navigator.getActivity(), AiWorkoutChatActivity::class.java)
            intent.putExtra("screen_source", screenName)
            // Request code 22 identifies this launch in result handling, and the screen_source
            // extra carries the analytics screen name.
            navigator.startActivityForResult(intent, 22, ActivityTransition.PUSH_IN_FROM_RIGHT)
        }

        // Registered after the listeners are set; onTabReselected calls the refresh methods
        // through this reference.
        presenter.view = this

        // Show the search bar with the stored search term as hint, hide it when there is none
        val searchTerm = presenter.searchInteractor.storeSearchTerm
        // A null or empty stored term hides the bar entirely instead of showing an empty hint.
        if (!searchTerm.isNullOrEmpty()) {
            setSearchHint(searchTerm)
            showSearchBar()
        } else {
            hideSearchBar()
        }
    }

    private fun setupToolbar() {

        // Returns silently when the fragment is not attached; the cast below requires the host to
        // be an AppCompatActivity.
        val activity = activity ?: return

        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.setTitle(R.string.explore_tab_title)
        binding.toolbar.applyToolbarStyle()
    }

    override fun onItemClicked() {
        tabSelected = false
    }

    override fun onTabSelected() {
        binding.scrollView.scrollTo(0, 0)
        // Jumps to the top, then flings with a negative velocity so the scroll view keeps moving
        // upward.
        binding.scrollView.fling(-5000)
    }

    override fun onTabUnselected() {
       /* override empty*/
    }

    override fun onTabReselected() {
        setupToolbar()

        (activity as BaseActivity?)?.setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        // Set before the check below, so isTabSelected reports true here whenever presenter.view
        // is this fragment.
        tabSelected = true

        if (!::presenter.isInitialized) return

        if (presenter.view.isTabSelected()) {
            presenter.analyticsInteractor.trackScreen(AnalyticsScreen.HOME_EXPLORE)
        }
        presenter.analyticsInteractor.trackEvent(AnalyticsEvent.ACTION_EXPLORE_TAB_CLICK)

        // Refresh all widgets when another user has logged in since the last check
        val userId = presenter.userDetails.getUserId()
        // Example: lastUserId null and userId 7 stores 7 and refreshes only challenges; lastUserId
        // 5 and userId 7 refreshes all widgets and stores 7; userId 0 stores nothing and refreshes
        // challenges.
        var refreshed = false
        if (userId > DEFAULT_VALUE) {
            val lastUserId = presenter.lastUserId
            if (lastUserId != null && lastUserId != userId) {
                presenter.view.refreshExploreWidgets()
                refreshed = true
            }
            presenter.lastUserId = userId
        }
        // Otherwise only refresh the challenges
        if (!refreshed) {
            presenter.view.refreshChallenges()
        }
    }

    override fun hideSearchBar() {
        binding.searchBar.hide()
    }

    override fun showSearchBar() {
        binding.searchBar.show()
    }

    override fun setSearchHint(text: String) {
        binding.searchBar.setHint(text)
    }

    companion object {
        /**
         * User ids at or below this value count as no logged-in user.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun refreshExploreWidgets() {
        // Each action skips a presenter whose lifecycleStatus is null; challenges and both video
        // presenters clear cachedItems first so their refresh cannot reuse stale items from the
        // previous user.
        val refreshActions = arrayListOf<() -> Unit>(
            { if (binding.events.presenter.lifecycleStatus != null) binding.events.presenter.refresh(true) },
            { if (binding.workouts.cardPresenter.lifecycleStatus != null) binding.workouts.cardPresenter.refresh(true) },
            { if (binding.activities.cardPresenter.lifecycleStatus != null) binding.activities.cardPresenter.refresh() },
            {
                binding.challenges.presenter.let {
                    if (it.lifecycleStatus != null) {
                        it.cachedItems = null
                        it.refresh()
                    }
                }
            },
            {
                binding.vodVideoWorkouts.explorePresenter.let {
                    if (it.lifecycleStatus != null) {
                        it.cachedItems = null
                        it.refresh()
                    }
                }
            },
            {
                binding.clubVideoWorkouts.explorePresenter.let {
                    if (it.lifecycleStatus != null) {
                        it.cachedItems = null
                        it.refresh()
                    }
                }
            }
        )

        // Each action runs in its own coroutine on lifecycleScope, so these coroutines are
        // cancelled with the fragment's lifecycle.
        refreshActions.forEach { action ->
            lifecycleScope.launch {
                action()
            }
        }
    }

    override fun refreshChallenges() {
        // Unlike refreshExploreWidgets, this leaves the challenges cache untouched.
        binding.challenges.updateContent()
    }

    override fun stopRefreshing() {
        binding.swipeRefresh.isRefreshing = false
    }

    override fun onPause() {
        super.onPause()
        // The workouts card's subscriptions are cleared while paused, and onResume calls
        // updateContent again.
        binding.workouts.cardPresenter.subscriptions.clear()
        binding.activities.cardPresenter.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Challenges are not updated here; they refresh through onTabReselected.
        binding.aiCoach.updateContent()
        binding.events.updateContent()
        binding.workouts.updateContent()
        binding.activities.updateContent()
        binding.vodVideoWorkouts.updateContent()
        binding.clubVideoWorkouts.updateContent()

    }
}
