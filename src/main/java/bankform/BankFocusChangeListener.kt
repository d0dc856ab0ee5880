package bankform

import android.view.View
import velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.bank.CoachClientBankForm

/**
 * Focus listener of the bank form's fields: type 0 is the account number, which is checked as an
 * IBAN once it loses focus; type 1 is any other bank field, which reports its focus to the form's
 * owner.
 */
class BankFocusChangeListener(private val form: CoachClientBankForm, private val type: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (type) {
            0 -> if (!hasFocus && form.accountNumber.isNotEmpty()) {
                form.presenter.validateIban()
            }
            else -> if (hasFocus) {
                form.bankDetailFocusListener?.invoke()
            }
        }
    }
}
