package velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.advancedinfo

import velrato.android.common.presentation.base.Presenter
import javax.inject.Inject

/** Drives the advanced form of a client: the member id the club itself gives the client. */
class ClientAdvancedPresenter @Inject constructor() : Presenter() {

    interface View {
        var ownMemberId: String
    }

    private lateinit var view: View

    fun setView(view: View) {
        this.view = view
    }
}
