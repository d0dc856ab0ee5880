package velrato.android.virtuagym.presentation.screen.connectionoverview.externalconnection.presenter

import velrato.android.features.connections.domain.model.googlefit.GoogleFitInteractor
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.presenter.ConnectionOverviewPresenter
import javax.inject.Inject

/** The Google Fit row of the connection overview. */
class GoogleFitConnectionOverviewPresenter @Inject constructor() {

    @Inject
    lateinit var googleFitInteractor: GoogleFitInteractor

    lateinit var view: ConnectionOverviewPresenter.View

    /** Walks through the disclosure, permissions and sign-in; the list shows the outcome. */
    fun enableGoogleFit() {
        googleFitInteractor.showDisclosureInfoDialog(object : GoogleFitInteractor.Listener {
            override fun onEnabled() = view.refreshItems()
            override fun onDisabled() = view.refreshItems()
        })
    }
}
