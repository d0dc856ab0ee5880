/*
 * Checks the bank form's account number as an IBAN through the validation API and writes the
 * result back to the form. validateIban reads view.accountNumber, builds a request, and subscribes
 * to the returned single through the shared scheduler helper, keeping that subscription in
 * subscriptions. Both view and ibanValidationRequester must be set before it is called.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.advancedinfo

import velrato.android.common.domain.ibanvalidation.IbanValidationRequester
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.common.presentation.base.Presenter
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class ClientBankInfoPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var ibanValidationRequester: IbanValidationRequester

    interface View {

        val accountNumber: String

        val holderPlace: String

        val accountHolder: String

        var bicCode: String

        fun showIbanValid()

        fun showIbanInvalid()
    }

    lateinit var view: View

    val subscriptions = CompositeSubscription()

    fun validateIban() {
        // Each call first unsubscribes any earlier check still running, so only the latest account
        // number's result can reach the view.
        subscriptions.clear()

        val ibanNumber = view.accountNumber
        val ibanValidationRequest = IbanValidationRequester.IbanValidationRequest(ibanNumber)
        val validationSingle = ibanValidationRequester.apiClient.validateIban(ibanValidationRequest, true)
        subscriptions.add(RxJavaExtensionsUtils.subscribeOnSuccess(RxJavaExtensionsUtils.applySchedulers(validationSingle), { response ->
            if (response.isSuccessful) {
                if (response.isValid) {
                    view.showIbanValid()
                } else {
                    view.showIbanInvalid()
                }
                // The BIC is written whenever the response succeeded, whether the IBAN was valid
                // or not.
                view.bicCode = response.bic
            }
        }))
    }
}
