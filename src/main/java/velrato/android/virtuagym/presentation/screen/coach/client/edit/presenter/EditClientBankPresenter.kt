/*
 * Moves the four bank fields between the loaded CoachClient and the view's CoachClientBankForm.
 * Every onResume starts a load and tracks the screen, but only the first loaded client fills the
 * form, so later resumes keep the user's edits. Save copies the form into that same client object
 * and closes the view once the interactor reports success.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.edit.presenter

import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.extensions.subscribeOnSuccess
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.bank.CoachClientBankForm
import velrato.android.virtuagym.presentation.screen.coach.client.edit.model.EditCoachClientInteractor
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

/** Loads the selected client's bank details into the bank form and saves them back. */
class EditClientBankPresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        val bankForm: CoachClientBankForm
        fun finish()
    }

    @Inject lateinit var editCoachClientInteractor: EditCoachClientInteractor
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var view: View
    lateinit var coachClient: CoachClient
    val subscriptions = CompositeSubscription()

    fun onResume() {
        subscriptions.add(
            editCoachClientInteractor
                .loadCoachClient()
                .subscribeOnSuccess { client ->
                    if (::coachClient.isInitialized) return@subscribeOnSuccess
                    coachClient = client
                    with(view.bankForm) {
                        // A null stored value leaves that form field as it is.
                        client.bankAccountHolder?.let { accountHolder = it }
                        client.bankAccountNumber?.let { accountNumber = it }
                        client.bankAccountHolderPlace?.let { holderPlace = it }
                        client.bicCode?.let { bicCode = it }
                    }
                },
        )
        // Tracked on every resume, not only the first.
        analyticsInteractor.trackScreen(AnalyticsScreen.EDIT_CLIENT_BANK)
    }

    fun saveClientBankDetails() {
        // Does nothing until the first load has arrived, since there is no client to write into
        // yet.
        if (!::coachClient.isInitialized) return
        with(view.bankForm) {
            // All four fields are copied as the form holds them, so a value cleared in the form
            // replaces the stored one.
            coachClient.bankAccountHolder = accountHolder
            coachClient.bankAccountNumber = accountNumber
            coachClient.bankAccountHolderPlace = holderPlace
            coachClient.bicCode = bicCode
        }

        subscriptions.add(
            editCoachClientInteractor
                .saveCoachClient(coachClient)
                .subscribeOnSuccess {
                    view.finish()
                },
        )
    }
}
