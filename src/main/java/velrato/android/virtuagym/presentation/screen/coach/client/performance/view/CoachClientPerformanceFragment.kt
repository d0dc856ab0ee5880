/*
 * Shows a coach's view of one client's performance as a stack of cards, driven by an injected
 * presenter that calls back through the View interface. onCreateView injects dependencies and
 * returns the lazily inflated binding. onViewCreated wires pull-to-refresh, pads the scroll view,
 * registers the fragment as the presenter's view and shows cards based on club features.
 * Subscriptions follow the resume cycle: onResume refreshes the cards, checks the tab tip and
 * subscribes to sync events, and onPause unsubscribes the fragment's presenter and the card
 * presenters.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.performance.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import velrato.android.common.extensions.getBottomSpacing
import velrato.android.common.extensions.show
import velrato.android.features.progress.presentation.widget.card.view.ProgressCard
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.coach.client.performance.presenter.CoachClientPerformancePresenter
import velrato.android.features.vod.presentation.screen.overview.view.ListenerDispatcher
import velrato.android.virtuagym.presentation.widget.card.coach.tabtip.TipCard
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.FragmentCoachClientPerformanceBinding
import kotlin.LazyThreadSafetyMode
import javax.inject.Inject

class CoachClientPerformanceFragment : Fragment(), CoachClientPerformancePresenter.View {

    @Inject
    lateinit var presenter : CoachClientPerformancePresenter

    /**
     * Inflated on first access. NONE skips locking, so this should only be read on the main
     * thread. The lazy value is kept, so a repeated onCreateView returns the same root view.
     */
    val binding : FragmentCoachClientPerformanceBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentCoachClientPerformanceBinding.inflate(layoutInflater)
    }

    /**
     * Captured on its first read in onViewCreated, before setPadding runs, so it keeps the
     * layout's own value. With a base of 16 and a spacing of 56 the padding is 72 on every pass,
     * not 128.
     */
    private val scrollViewBasePaddingBottom: Int by lazy(LazyThreadSafetyMode.NONE) {
        binding.scrollView.paddingBottom
    }

    /**
     * Each card recomputes its own visibility. This runs on resume and on pull-to-refresh.
     */
    override fun refreshCards() {
        binding.nutritionHistoryCard.updateVisibility()
        binding.activateCoachClientCard.updateVisibility()
        binding.progressCard.updateVisibility()
        binding.historyCard.updateVisibility()
        binding.statisticsCard.updateVisibility()
        binding.bodyCompositionCard.updateVisibility()
    }

    /**
     * Ends the spinner started by the pull-to-refresh gesture.
     */
    override fun stopRefreshing() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun showTabTip() {
        // Dismissing the tip records the tap through the presenter's tab tip interactor.
        val listener = object : TipCard.Listener {
            override fun onDismissed() {
                presenter.tabTipPrefsInteractor.onCoachPerformanceTabTipTapped()
            }
        }
        binding.coachTipCard.setContent(
            resources.getString(R.string.performance_tab_tip_title),
            resources.getString(R.string.performance_tab_tip_explanation),
            listener
        )
        binding.coachTipCard.setStep(2, 5)
    }

    override fun showActivateClientCard() {
        binding.activateCoachClientCard.show()
    }

    /**
     * Only request code 10 with RESULT_OK is handled here. Any other result only reaches the
     * superclass call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10
            && resultCode == Activity.RESULT_OK) {
            // Existing subscriptions are dropped before subscribing again, so sync events are not
            // delivered twice.
            presenter.subscriptions.unsubscribe()
            presenter.subscribeToSyncEvents()
            presenter.performanceView().showActivateClientCard()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Injection runs before the root is returned, so presenter is set before onViewCreated and
        // onResume use it.
        Injector.fragmentComponent(this).inject(this)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // This pairs with the subscribe in onResume, so no sync events reach the fragment or its
        // cards while it is paused.
        presenter.subscriptions.unsubscribe()
        binding.nutritionHistoryCard.presenter.subscriptions.unsubscribe()
        binding.progressCard.javaClass
        binding.historyCard.presenter.subscriptions.unsubscribe()
        binding.statisticsCard.presenter.subscriptions.unsubscribe()
        binding.bodyCompositionCard.presenter.subscriptions.unsubscribe()
        binding.activateCoachClientCard.presenter.subscriptions.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        presenter.performanceView().refreshCards()
        presenter.checkTabTip()
        presenter.subscribeToSyncEvents()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull to refresh re-evaluates card visibility and starts the selected client's sync.
        binding.swipeRefreshLayout.setOnRefreshListener { refreshCards(); ListenerDispatcher(this, 8).onRefresh() }

        with(binding.scrollView) {
            // The bottom spacing is added to the layout's original bottom padding, so content at
            // the end of the scroll view is not covered.
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                (scrollViewBasePaddingBottom + requireContext().getBottomSpacing())
            )
        }

        binding.progressCard.setTargetDestination(ProgressCard.Destination.PROGRESS_OVERVIEW)
        // The fragment is assigned as the view before the feature checks below, which call back
        // into the view.
        presenter.view = this
        // The history card is shown only when the activity calendar feature is off.
        if (!presenter.clubFeatures.isActivityCalendarEnabled()) {
            presenter.performanceView().showHistoryCard()
        }
        // The progress cards are shown only when the progress tracker feature is off.
        if (!presenter.clubFeatures.isProgressTrackerEnabled()) {
            presenter.performanceView().showProgressCards()
        }
    }

    /**
     * The progress card and the body composition card are always shown together.
     */
    override fun showProgressCards() {
        binding.progressCard.show()
        binding.bodyCompositionCard.show()
    }

    override fun showHistoryCard() {
        binding.historyCard.show()
    }

}
