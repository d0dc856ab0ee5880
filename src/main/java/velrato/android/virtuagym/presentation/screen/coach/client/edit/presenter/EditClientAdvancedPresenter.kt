/*
 * Drives the client advanced-info edit screen with the same load-once, save-and-finish flow as the
 * address screen, limited to the client's own member id. Loading keeps the first client emitted
 * and fills the form; saving writes the form's id onto that client, stores it through the
 * interactor and finishes the view when the write emits.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.edit.presenter

import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.extensions.subscribeOnSuccess
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.advanced.CoachClientAdvancedForm
import velrato.android.virtuagym.presentation.screen.coach.client.edit.model.EditCoachClientInteractor
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

class EditClientAdvancedPresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun getAdvancedForm(): CoachClientAdvancedForm
        fun finish()
    }

    @Inject lateinit var editCoachClientInteractor: EditCoachClientInteractor
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var view: View
    lateinit var coachClient: CoachClient
    val subscriptions = CompositeSubscription()

    /**
     * Save does nothing until the client is loaded.
     */
    fun onSaveButtonPressed() {
        // Pressing save before the load emits does nothing.
        if (!::coachClient.isInitialized) return
        view.getAdvancedForm().apply {
            // The form's id replaces the stored one unconditionally, unlike loading, which only
            // copies a non-null id into the form.
            coachClient.ownId = ownMemberId
        }

        subscriptions.add(
            editCoachClientInteractor
                .saveCoachClient(coachClient)
                .subscribeOnSuccess {
                    // The view closes only after the update emits a result.
                    view.finish()
                },
        )
    }

    fun loadSelectedClientAdvancedDetails() {
        subscriptions.add(
            editCoachClientInteractor
                .loadCoachClient()
                .subscribeOnSuccess { client ->
                    if (::coachClient.isInitialized) return@subscribeOnSuccess
                    // Only the first emitted client is kept; later emissions are skipped, so
                    // pending form edits survive.
                    coachClient = client
                    with(view.getAdvancedForm()) {
                        // A null ownId leaves the form field untouched.
                        client.ownId?.let { ownMemberId = it }
                    }
                },
        )

        // The screen is tracked on every call, whether or not the load succeeds.
        analyticsInteractor.trackScreen(AnalyticsScreen.EDIT_CLIENT_ADVANCED)
    }
}
