/*
 * Shows the coaching tab for a coach's selected client, hosting an intake card and a medical card
 * whose presenters load their own data. While the fragment is resumed it listens on the sync bus.
 * A finished sync stops the refresh spinner and reloads both cards; a connection or HTTP error
 * only stops the spinner. Pull-to-refresh starts a sync worker for the selected client. A one-time
 * tip card is shown until the user dismisses it.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.coaching

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.getNavBarHeight
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.visible
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.prefs.TabTipPrefsInteractor
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter.CoachClientSyncFinishedAction
import velrato.android.virtuagym.presentation.widget.card.coach.tabtip.TipCard
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.FragmentCoachClientInfoBinding
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class CoachClientCoachingFragment : Fragment() {

    companion object

    @Inject
    lateinit var syncBus: SyncBus
    @Inject
    lateinit var tabTipPrefsInteractor: TabTipPrefsInteractor
    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

    /**
     * Filled in onResume and emptied in onPause, so bus listeners exist only while the fragment is
     * resumed; clear() keeps the composite usable for the next resume.
     */
    internal val subscriptions = CompositeSubscription()

    /**
     * Inflated once with the fragment's own layoutInflater, so every onCreateView returns the same
     * root view. The binding is only touched on the main thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { FragmentCoachClientInfoBinding.inflate(layoutInflater) }

    /**
     * Holds the layout's original bottom padding, read the first time it is accessed before
     * setPadding runs. Every later view creation therefore adds the navigation bar height to that
     * base, for example 16 + 48 = 64 each time, instead of stacking onto 64.
     */
    private val scrollViewBottomPadding by lazy(LazyThreadSafetyMode.NONE) { binding.scrollView.paddingBottom }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before onViewCreated and onResume, which read the injected lateinit fields.
        Injector.fragmentComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onPause() {
        super.onPause()

        subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()

        // Errors only stop the spinner; only a finished sync triggers a reload.
        subscriptions.add(SyncBus.subscribeSyncFinished(syncFinishedAction))
        subscriptions.add(SyncBus.subscribeNoConnectionError { binding.coachClientCoachingSwipeContainer.setRefreshing(false) })
        subscriptions.add(SyncBus.subscribeHttpError { binding.coachClientCoachingSwipeContainer.setRefreshing(false) })

        // Cards reload on every resume, not only the first.
        reloadCards()
    }

    /**
     * Resets the emergency contact views to their default visibility before each medical info
     * load, so state from an earlier load does not carry over.
     */
    private fun reloadCards() {
        binding.intakeCard.presenter.loadMainGoal()
        val medicalCard = binding.medicalCard
        medicalCard.binding.emergencyContactName.visible()
        medicalCard.binding.emergencyContactPhone.visible()
        medicalCard.binding.noEmergencyContactMessage.gone()
        medicalCard.presenter.loadMedicalInfo()
    }

    private val syncFinishedAction = object : CoachClientSyncFinishedAction() {
        override fun onSyncFinished() {
            binding.coachClientCoachingSwipeContainer.setRefreshing(false)
            reloadCards()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.coachClientCoachingSwipeContainer.setOnRefreshListener {
            // The isAdded check keeps a refresh gesture from starting a sync after the fragment
            // has been detached.
            if (isAdded) syncWorkerManager.startSync(FitnessSyncWorkerType.COACH_SELECTED_CLIENT_SYNC.type)
        }

        // Add padding to the scroll view content for the navigation bar.
        binding.scrollView.setPadding(
            binding.scrollView.paddingLeft,
            binding.scrollView.paddingTop,
            binding.scrollView.paddingRight,
            scrollViewBottomPadding + context!!.getNavBarHeight()
        )

        // The setting counts as true when never stored, so the tip shows until the dismiss
        // listener writes false.
        if (ActivityDefinitionUtils.getBooleanSetting(VelratoAppBase.Companion, "coach.tab_tip_coach_coaching_enabled", true)) {
            val listener = object : TipCard.Listener {
                override fun onDismissed() {
                    ActivityDefinitionUtils.setBooleanSetting(VelratoAppBase.Companion, "coach.tab_tip_coach_coaching_enabled", false)
                }
            }
            binding.coachTipCard.setContent(
                resources.getString(R.string.coaching_tab_tip_title),
                resources.getString(R.string.coaching_tab_tip_explanation),
                listener
            )
            binding.coachTipCard.setStep(4, 5)
        }
    }
}
