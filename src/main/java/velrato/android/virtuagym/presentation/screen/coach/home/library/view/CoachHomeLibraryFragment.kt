/*
 * Hosts the coach library as a bottom-navigation tab and carries out the presenter's View calls by
 * showing, hiding or filling views in its binding. A private flag tracks whether the tab is
 * active: a nav item click clears it, and selecting or reselecting the tab sets it. isActive
 * exposes the flag, and screen tracking only happens while it is set. onCreateView binds the
 * layout, onViewCreated injects the fragment and wires presenter.view, and onResume asks the
 * presenter for visuals and refreshes each card.
 */
package velrato.android.virtuagym.presentation.screen.coach.home.library.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.coach.home.library.presenter.CoachHomeLibraryPresenter
import velrato.android.virtuagym.presentation.widget.bottomnavigation.model.BottomNavigationItem
import velrato.android.virtuagym.presentation.widget.card.coach.tabtip.TipCard
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.FragmentCoachHomeLibraryBinding
import javax.inject.Inject

class CoachHomeLibraryFragment : Fragment(), BottomNavigationItem.BottomNavItemView, CoachHomeLibraryPresenter.View {

    @Inject
    lateinit var presenter: CoachHomeLibraryPresenter

    /**
     * Starts false, so resuming before the tab has been selected skips screen tracking.
     */
    private var active = false

    lateinit var binding: FragmentCoachHomeLibraryBinding

    override fun onItemClicked() {
        active = false
    }

    override fun onTabSelected() {
        active = true
    }

    override fun onTabReselected() {
        active = true
        // Binding exists only after onCreateView, so a reselect before that skips the toolbar
        // setup.
        if (activity != null && ::binding.isInitialized) {
            (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
            (activity as AppCompatActivity).supportActionBar!!.setTitle(R.string.library)
            UIExtensionsUtils.linkScrollViewWithToolbar(binding.scrollView, binding.toolbar)
        }
        // The presenter is injected in onViewCreated, so before then a reselect does nothing
        // further.
        if (::presenter.isInitialized) {
            // Clear the selected coach client
            VelratoAppBase.prefs.remove("selected_coach_client.")
            presenter.setScreenVisuals()
            // presenter.view is this fragment, so this reads the `active` flag that was just set
            // to true.
            if (presenter.view.isActive()) {
                presenter.analyticsInteractor.trackScreen(AnalyticsScreen.COACH_HOME_LIBRARY)
            }
        }
    }

    override fun onTabUnselected() {
    }

    override fun isActive(): Boolean {
        return active
    }

    override fun onItemLongClicked() {
    }

    override fun setBadgeText(text: String) {
        // We NA for this action
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val fragmentView = LayoutInflater.from(context).inflate(R.layout.fragment_coach_home_library, container, false)
        // The binding wraps the same view that is returned, so later binding lookups reach the
        // displayed layout.
        binding = FragmentCoachHomeLibraryBinding.bind(fragmentView)
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come before the view assignment, and both must happen before onResume
        // calls setScreenVisuals.
        Injector.get(this).inject(this)
        presenter.view = this
    }

    override fun onPause() {
        super.onPause()
        // Forwards the pause to the library's tab tip prefs, so they can react when the screen
        // leaves the foreground.
        presenter.tabTipPrefsInteractor.onPause()
        // The club workouts card stops listening to taps; onResume loads it and listens again.
        binding.clubWorkoutsCard.presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluates the freemium limit on every resume, so a change in client count or
        // membership shows up when the user returns.
        presenter.setScreenVisuals()
        if (presenter.view.isActive()) {
            presenter.analyticsInteractor.trackScreen(AnalyticsScreen.COACH_HOME_LIBRARY)
        }
        // Each card refreshes itself, independently of the presenter's scroll view and warning
        // decisions.
        binding.clubWorkoutsCard.updateVisibility()
        binding.vodVideoWorkouts.updateContent()
        binding.activitiesCard.updateVisibility()
        binding.coachProfileCard.updateVisibility()
        binding.fitnessAppCard.updateVisibility()
    }

    override fun showAssignedActivities(stringRes: Int, activityCountJustAssigned: Int) {
        // The count serves both as the plural selector and as the format argument.
        val string: String = resources.getQuantityString(stringRes, activityCountJustAssigned, activityCountJustAssigned)
        Toast.makeText(activity, string, Toast.LENGTH_LONG).show()
    }

    override fun showTabTip() {
        val tipCardListener = object : TipCard.Listener {
            // Writing false stops updateScreenState from showing the tip on any later visit.
            override fun onDismissed() {
                ActivityDefinitionUtils.setBooleanSetting(VelratoAppBase.Companion, "coach.tab_tip_coach_library_enabled", false)
            }
        }
        val title = resources.getString(R.string.library_tooltip_title)
        val explanation = resources.getString(R.string.library_tab_tip_explanation)
        binding.coachTipCard.setContent(title, explanation, tipCardListener)
        UIExtensionsUtils.show(binding.coachTipCard)
    }

    override fun showMaxClientsWarning(maxClients: Int) {
        // Only the warning text is handled here; the presenter hides the scroll view in a separate
        // call just before.
        UIExtensionsUtils.show(binding.portalLockedText)
        val text = resources.getString(R.string.freemium_warning_max_clients_for_coaching, maxClients)
        binding.portalLockedText.text = text
    }

    override fun hideScrollView() {
        UIExtensionsUtils.hide(binding.scrollView)
    }

    /**
     * Called by updateScreenState so a warning left over from an earlier over-limit check
     * disappears.
     */
    override fun hidePortalLockedText() {
        UIExtensionsUtils.hide(binding.portalLockedText)
    }

    override fun showScrollView() {
        UIExtensionsUtils.show(binding.scrollView)
    }
}
