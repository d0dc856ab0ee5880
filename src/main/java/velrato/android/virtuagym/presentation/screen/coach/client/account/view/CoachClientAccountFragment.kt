/*
 * Hosts the coach client's account tab and implements the presenter's View. Pull-to-refresh starts
 * a selected-client sync. While resumed, the fragment listens on SyncBus: a finished sync ends the
 * refresh indicator and reloads the info card, and a lost connection or HTTP failure shows an
 * error. The presenter reports the unsubscribe flow back through showLoading, hideLoading, finish
 * and the error methods. All subscriptions (its own, the presenter's and the info card's) are
 * cleared on pause, and the sync listeners are added again on resume.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.account.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import rx.subscriptions.CompositeSubscription
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.presentation.screen.coach.client.account.presenter.CoachClientAccountPresenter
import velrato.android.virtuagym.presentation.screen.coach.client.detail.presenter.CoachClientSyncFinishedAction
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.FragmentCoachClientAccountBinding
import javax.inject.Inject

/**
 * The account tab of a coach client: the client's details, each opening its editor, and the
 * unsubscribe button that ends the client's membership with the coach after a confirmation.
 */
class CoachClientAccountFragment : Fragment(), CoachClientAccountPresenter.View {

    @Inject
    lateinit var presenter: CoachClientAccountPresenter

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var accentColor: AccentColor

    val binding by lazy(LazyThreadSafetyMode.NONE) { FragmentCoachClientAccountBinding.inflate(layoutInflater) }

    private val subscriptions = CompositeSubscription()
    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injected in onCreate, so presenter and accentColor exist before onViewCreated wires
        // them.
        Injector.fragmentComponent(this).inject(this)
    }

    /**
     * Returning binding.root inflates the lazy binding on the first call.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter's view is set before any click or refresh can reach the presenter.
        presenter.view = this
        binding.coachClientScaffold.setColorSchemeColors(accentColor.getAccentColor())
        binding.coachClientScaffold.setOnRefreshListener {
            // The refresh indicator stays on until a SyncBus finish or error event calls
            // dismissSyncProgress.
            presenter.syncWorkerManager.startSync(FitnessSyncWorkerType.COACH_SELECTED_CLIENT_SYNC.type)
        }
        binding.unsubscribeButton.setOnClickListener { confirmUnsubscribe() }
    }

    override fun onResume() {
        super.onResume()
        binding.clubMemberProStatusCard.updateVisibility()
        // Sync listeners exist only between onResume and onPause, so events emitted while paused
        // are not seen. The refreshData call below covers changes made in the meantime.
        subscriptions.add(SyncBus.subscribeSyncFinished(object : CoachClientSyncFinishedAction() {
            override fun onSyncFinished() {
                dismissSyncProgress()
                refreshData()
            }
        }))
        subscriptions.add(SyncBus.subscribeNoConnectionError { showConnectionError() })
        subscriptions.add(SyncBus.subscribeHttpError { showSyncError() })
        // Loads the card on every resume, not only after a sync, so its data is current when the
        // tab comes back.
        refreshData()
    }

    override fun onPause() {
        super.onPause()
        // Three holders are cleared: this fragment's bus listeners, the presenter's requests and
        // the info card presenter's loads. None of them then calls into a paused view.
        subscriptions.clear()
        presenter.subscriptions.clear()
        binding.clientInfoCard.presenter.subscriptions.clear()
    }

    private fun confirmUnsubscribe() {
        // When offline, the network dialog is shown instead of the prompt.
        if (!presenter.networkDetector.isConnected()) {
            showNetworkRequiredDialog()
            return
        }
        val dialog = dialogFactory.createPromptDialog(R.string.unsubscribe, R.string.want_to_unsubscribe)
        dialog.listener = object : OkCancelDialog.Listener {
            override fun onOkClicked(dialog: Dialog?) {
                // The prompt closes before the presenter starts unsubscribing.
                dialog?.dismiss()
                presenter.unsubscribeClient()
            }

            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.cancel()
            }
        }
        dialog.show()
    }

    override fun showNetworkRequiredDialog() {
        dialogFactory.createMessageDialog(R.string.error_no_network_connection, R.string.info).show()
    }

    /**
     * finish closes the hosting activity, which also removes this fragment.
     */
    override fun finish() {
        activity?.finish()
    }

    override fun showLoading() {
        // Kept so that hideLoading can dismiss it.
        loadingDialog = dialogFactory.createLoadingDialog(getString(R.string.unsubscribing)).apply { show() }
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
        // Set to null so a second hideLoading does nothing.
        loadingDialog = null
    }

    override fun showUnsubscribeError() {
        dialogFactory.createErrorDialog(R.string.unsubscribe_error).show()
    }

    override fun refreshData() {
        // The reload is delegated to the info card's own presenter. This fragment holds no client
        // data itself.
        binding.clientInfoCard.presenter.loadSelectedCoachClient()
    }

    override fun showErrorMessage(errorMessage: String) {
        dialogFactory.createErrorDialog(errorMessage).show()
    }

    override fun dismissSyncProgress() {
        binding.coachClientScaffold.setRefreshing(false)
    }

    override fun showConnectionError() {
        // The refresh indicator stops first, so an error during pull-to-refresh doesn't leave it
        // spinning.
        dismissSyncProgress()
        dialogFactory.createErrorDialog(R.string.error_no_network_connection).show()
    }

    override fun showFinancialError() {
        dialogFactory.createErrorDialog(R.string.unsubscribe_financial_error).show()
    }

    override fun showSyncError() {
        // As with connection errors, the spinner stops before the error dialog opens.
        dismissSyncProgress()
        dialogFactory.createErrorDialog(R.string.sync_error).show()
    }
}
