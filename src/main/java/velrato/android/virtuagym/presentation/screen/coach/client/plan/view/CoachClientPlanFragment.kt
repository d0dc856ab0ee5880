/*
 * Shows the plan tab of a coach client and passes its lifecycle on to CoachClientPlanPresenter.
 * The presenter is injected in onCreate and gets this fragment as its view in onViewCreated,
 * before onResume first calls loadDay. While the fragment is resumed it follows the sync bus: a
 * finished client sync stops the pull spinner and loads the day again, and a connection or HTTP
 * error only stops the spinner. onPause drops these subscriptions.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.plan.view

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import rx.subscriptions.CompositeSubscription
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.sync.SyncBus
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.extensions.ExtensionsUtils
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter.CoachClientSyncFinishedAction
import velrato.android.virtuagym.presentation.screen.coach.client.plan.presenter.CoachClientPlanPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.FragmentCoachClientPlanBinding
import javax.inject.Inject

/** The plan tab of a coach client: the client's activities of the selected day; pulling syncs the client. */
class CoachClientPlanFragment : Fragment(), CoachClientPlanPresenter.View {

    @Inject
    lateinit var presenter: CoachClientPlanPresenter

    /**
     * Inflated on first use and then kept for the fragment's life, so onCreateView returns the
     * same root each time. LazyThreadSafetyMode.NONE means it must only be touched on the main
     * thread.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) { FragmentCoachClientPlanBinding.inflate(layoutInflater) }

    private val subscriptions = CompositeSubscription()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.fragmentComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.view = this
        binding.coachClientScaffold.setOnRefreshListener {
            // Pulling only starts the sync; the spinner is stopped through the sync bus
            // subscriptions made in onResume.
            presenter.syncWorkerManager.startSync(FitnessSyncWorkerType.COACH_SELECTED_CLIENT_SYNC.type)
        }
    }

    override fun onResume() {
        super.onResume()
        subscriptions.add(SyncBus.subscribeSyncFinished(object : CoachClientSyncFinishedAction() {
            override fun onSyncFinished() {
                binding.coachClientScaffold.setRefreshing(false)
                presenter.loadDay()
            }
        }))
        subscriptions.add(SyncBus.subscribeNoConnectionError { binding.coachClientScaffold.setRefreshing(false) })
        subscriptions.add(SyncBus.subscribeHttpError { binding.coachClientScaffold.setRefreshing(false) })
        // Also loads on every resume, so the day shows even when no sync finishes.
        presenter.loadDay()
    }

    override fun onPause() {
        super.onPause()
        // clear unsubscribes all three and leaves the composite usable, so the next onResume can
        // add new ones.
        subscriptions.clear()
    }

    override fun showDay(day: Timestamp) {
        binding.day.text = DateUtils.formatDateTime(context, day.getMillis(), DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY)
    }

    override fun showActivities(names: List<String>) {
        // Old rows are removed first, so a reload replaces the list instead of adding to it.
        binding.activities.removeAllViews()
        names.forEach { ExtensionsUtils.addTextView(binding.activities, it) }
    }

    override fun showNoActivities() {
        binding.activities.removeAllViews()
        ExtensionsUtils.addTextView(binding.activities, getString(R.string.no_activities_planned))
    }
}
