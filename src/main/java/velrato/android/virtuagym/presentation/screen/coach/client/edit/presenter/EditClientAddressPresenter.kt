/*
 * Drives the client address edit screen: loading fetches the client once, keeps it and copies its
 * non-null address fields into the view's form, while saving copies the form back onto the kept
 * client and finishes the view once the write emits. The view must be assigned before either call,
 * and both subscriptions are collected in one CompositeSubscription.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.edit.presenter

import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.extensions.subscribeOnSuccess
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.address.CoachClientAddressForm
import velrato.android.virtuagym.presentation.screen.coach.client.edit.model.EditCoachClientInteractor
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

class EditClientAddressPresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun getAddressForm(): CoachClientAddressForm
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
        // Before the first load emits, coachClient is unset and the press is dropped, so a client
        // that was never loaded is never saved.
        if (!::coachClient.isInitialized) return
        with(view.getAddressForm()) {
            coachClient.streetName = streetName
            coachClient.streetExtra = streetExtra
            coachClient.zipcode = zipcode
            coachClient.city = city
            // The stored country is the form's selected code, the same value that setCountry
            // receives on load.
            coachClient.country = selectedCountryCode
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

    fun loadSelectedClientAddressDetails() {
        subscriptions.add(
            editCoachClientInteractor
                .loadCoachClient()
                .subscribeOnSuccess { client ->
                    if (::coachClient.isInitialized) return@subscribeOnSuccess
                    // The guard above ignores later emissions, so form edits made after the first
                    // load are not overwritten by another load.
                    coachClient = client
                    with(view.getAddressForm()) {
                        // Null fields leave the form's current value in place; for example, a
                        // client with no zipcode keeps whatever the form already shows.
                        client.streetName?.let { streetName = it }
                        client.streetExtra?.let { streetExtra = it }
                        client.zipcode?.let { zipcode = it }
                        client.city?.let { city = it }
                        client.country?.let { setCountry(it) }
                    }
                },
        )

        // The screen is tracked right away on every call, without waiting for the load.
        analyticsInteractor.trackScreen(AnalyticsScreen.EDIT_CLIENT_ADDRESS)
    }
}
