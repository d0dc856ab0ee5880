/*
 * Shows a two-column grid of coach profiles that the presenter loads, switching between list,
 * loader and empty-state views as the presenter calls back through the View interface. onCreate
 * must inflate the layout and inject before anything touches presenter or navigator. It then wires
 * the adapter, attaches itself as the presenter's view, and only after that requests data. A tap
 * on a coach goes through presenter.view to openCoachProfile, which opens the profile screen with
 * shared-element transitions. On return, onActivityReenter applies the updated connected-coach ids
 * to items already loaded instead of fetching them again.
 */
package velrato.android.virtuagym.presentation.screen.coachfinder.coachoverview.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import velrato.android.coaching.domain.model.coachprofile.CoachProfile
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.setupForBottomNavigation
import velrato.android.common.extensions.setupRecyclerView
import velrato.android.common.extensions.show
import velrato.android.common.extensions.showDropShadow
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.coachfinder.coachoverview.model.CoachOverviewItem
import velrato.android.virtuagym.presentation.screen.coachfinder.coachoverview.presenter.CoachOverviewPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityCoachesOverviewBinding
import javax.inject.Inject

/**
 * Activity for displaying the overview of coaches the user can connect to.
 */
class CoachOverviewActivity : BaseActivity(), CoachOverviewPresenter.View {

    @Inject lateinit var presenter: CoachOverviewPresenter
    @Inject lateinit var navigator: Navigator
    /**
     * NONE mode does no locking, so the first access must not race across threads; here that first
     * access is setContentView in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityCoachesOverviewBinding.inflate(layoutInflater) }
    /**
     * Assigned in onCreate; a setCoaches call before that point would throw because the property
     * is still uninitialized.
     */
    lateinit var adapter: CoachOverviewAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Injection runs before any use of presenter or navigator; moving a presenter call above
        // this line would read uninitialized lateinit properties.
        Injector.activityComponent(this).inject(this)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(R.string.coach_overview)
        displayBackArrow(binding.toolbar)
        // This name must match the toolbar pair in openCoachProfile so the shared-element
        // animation can link the toolbar across both screens.
        binding.toolbar.transitionName = resources.getString(R.string.toolbar_transition_name)
        binding.toolbar.showDropShadow()
        binding.coachList.setupForBottomNavigation(binding.toolbar)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        // Set up the coach list
        binding.coachList.layoutManager = GridLayoutManager(this, 2)
        // The click is routed through presenter.view and passes the presenter's connected ids as
        // they stand at tap time, not as they were when the adapter was built.
        adapter = CoachOverviewAdapter(object : CoachOverviewAdapter.OnCoachClickListener {
            override fun onCoachClicked(item: CoachProfile, layout: RelativeLayout) {
                presenter.view.openCoachProfile(item, layout, presenter.connectedCoachIds)
            }
        })
        binding.coachList.adapter = adapter
        binding.coachList.setupRecyclerView()
        // The view is attached before getData so the presenter's callbacks, such as showLoader and
        // setCoaches, have a target.
        presenter.view = this
        presenter.getData()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from a coach profile records another screen view.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.COACH_OVERVIEW)
    }

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The extra is read as a serialized list of the ids of coaches the user is now
            // connected to.
            val newConnectedCoachIds = data.getSerializableExtra("extra_connected_coach_ids") as ArrayList<Long>
            if (presenter.coaches.isNotEmpty()) { // Coaches are already loaded, only update their connected state
                presenter.connectedCoachIds = newConnectedCoachIds
                for (coach in presenter.coaches) {
                    // Each flag is recomputed from the new list; for example, ids [4, 9] mark
                    // coaches 4 and 9 as connected and clear every other coach.
                    coach.isConnected = presenter.connectedCoachIds.contains(coach.coach.id)
                }
                // presenter.view is this activity after onCreate, so this rebinds the whole grid
                // with the updated checkmarks.
                presenter.view.setCoaches(presenter.coaches)
            } else { // No coaches loaded yet
                presenter.getData()
            }
        }
        super.onActivityReenter(resultCode, data)
    }

    override fun showCoachList() {
        binding.noContentView.hide()
        binding.coachList.show()
    }

    override fun showNoCoaches() {
        binding.noContentView.setContent(R.drawable.ic_person_toned, R.string.no_coaches_in_finder)
        binding.noContentView.applyIconTint()
        binding.noContentView.visibility = View.VISIBLE
    }

    override fun showNoNetwork() {
        binding.noContentView.setContent(R.drawable.ic_no_network_connection, R.string.error_no_network_connection)
        binding.noContentView.visibility = View.VISIBLE
    }

    override fun showLoader() {
        binding.loader.show()
    }

    override fun hideLoader() {
        binding.loader.hide()
    }

    override fun hideNoContent() {
        binding.noContentView.hide()
    }

    override fun setCoaches(coaches: List<CoachOverviewItem>) {
        adapter.coaches = coaches
        // Replacing the list and notifying the full data set rebinds every visible cell, which is
        // how checkmark changes reach the screen.
        adapter.notifyDataSetChanged()
    }

    override fun finish() {
        super.finish()
        // Called after super.finish() so the closing transition uses these animations instead of
        // the default ones.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    /**
     * The shared elements are the tapped picture holder under the name the adapter gave it (the
     * coach id as text), the toolbar, and the system status bar background. The profile screen has
     * to use the same names for the transition to connect.
     */
    override fun openCoachProfile(item: CoachProfile, layout: RelativeLayout, myConnectedCoachIds: ArrayList<Long>) {
        navigator.navigateToCoachProfile(
            item, true,
            ActivityOptionsCompat.makeSceneTransitionAnimation(
                this,
                Pair.create(layout as View, ViewCompat.getTransitionName(layout)),
                Pair.create<View, String>(binding.toolbar,   resources.getString(R.string.toolbar_transition_name)),
                Pair.create<View, String>(findViewById<View>(android.R.id.statusBarBackground), "android:status:background")
            ),
            myConnectedCoachIds
        )
    }

    companion object
}
