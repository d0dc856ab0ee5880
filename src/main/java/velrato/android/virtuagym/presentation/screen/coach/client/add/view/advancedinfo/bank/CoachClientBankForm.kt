/*
 * A LinearLayout form that inflates the bank-details layout and backs the
 * ClientBankInfoPresenter.View properties with four text fields: account number, holder, holder
 * place and BIC/SWIFT. Construction injects dependencies, sets per-field input filters, wires
 * focus listeners and then hands itself to presenter.view. The presenter fills the fields through
 * the property setters and reports account-number validity through showIbanValid and
 * showIbanInvalid, which post the error change to the field's queue instead of applying it at
 * once.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.bank

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import bankform.BankFocusChangeListener
import velrato.android.common.presentation.widget.edittext.CustomInputFilter
import velrato.android.common.presentation.widget.edittext.InputFilterType
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.advancedinfo.ClientBankInfoPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.WidgetCoachClientBankFormBinding
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class CoachClientBankForm(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs), ClientBankInfoPresenter.View {

    @Inject lateinit var presenter: ClientBankInfoPresenter

    private val binding: WidgetCoachClientBankFormBinding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetCoachClientBankFormBinding.inflate(LayoutInflater.from(this.context), this, true)
    }

    var bankDetailFocusListener: (() -> Unit)? = null

    override var accountHolder: String
        get() = binding.accountHolder.text.toString()
        set(value) {
            // Hint animation is turned off around setText so a filled-in value moves the floating
            // hint without animating, then turned back on for user typing.
            binding.accountHolderLayout.isHintAnimationEnabled = false
            binding.accountHolder.setText(value)
            binding.accountHolderLayout.isHintAnimationEnabled = true
        }

    override var accountNumber: String
        get() = binding.accountNumber.text.toString()
        set(value) {
            binding.accountNumberLayout.isHintAnimationEnabled = false
            binding.accountNumber.setText(value)
            binding.accountNumberLayout.isHintAnimationEnabled = true
        }

    override var bicCode: String
        get() = binding.bicSwift.text.toString()
        set(value) {
            // The BIC is not written at once: applyBicCode runs on the UI thread about 100 ms
            // later, so reading bicCode right after setting it still returns the old text.
            binding.bicSwift.postDelayed({ applyBicCode(value) }, 100L)
        }

    override var holderPlace: String
        get() = binding.accountHolderPlace.text.toString()
        set(value) {
            binding.accountHolderPlaceLayout.isHintAnimationEnabled = false
            binding.accountHolderPlace.setText(value)
            binding.accountHolderPlaceLayout.isHintAnimationEnabled = true
        }

    init {
        Injector.viewComponent(this).inject(this)
        // The account number uses the BANK_ACCOUNT filter with a 50-character cap; the holder
        // fields below allow 255 and the BIC 50.
        binding.accountNumber.filters = arrayOf(
            CustomInputFilter(InputFilterType.BANK_ACCOUNT),
            InputFilter.LengthFilter(50)
        )
        binding.accountHolder.filters = arrayOf(
            CustomInputFilter(InputFilterType.NO_EMOJI),
            InputFilter.LengthFilter(255)
        )
        binding.accountHolderPlace.filters = arrayOf(
            CustomInputFilter(InputFilterType.NO_EMOJI),
            InputFilter.LengthFilter(255)
        )
        binding.bicSwift.filters = arrayOf(
            CustomInputFilter(InputFilterType.NO_EMOJI),
            InputFilter.LengthFilter(50)
        )
        // The account number gets its own listener instance, built with a different second
        // argument from the shared one below.
        val accountNumberFocusListener = BankFocusChangeListener(this, 0)
        binding.accountNumber.onFocusChangeListener = accountNumberFocusListener
        // The remaining bank detail fields share one listener
        val bankDetailsFocusListener = BankFocusChangeListener(this, 1)
        binding.accountHolder.onFocusChangeListener = bankDetailsFocusListener
        binding.accountHolderPlace.onFocusChangeListener = bankDetailsFocusListener
        binding.bicSwift.onFocusChangeListener = bankDetailsFocusListener
        // Assigned last, so the presenter gets the view only after every filter and listener is in
        // place.
        presenter.view = this
    }

    override fun showIbanValid() {
        // Posted so the error change runs on the UI thread even if the presenter reports from
        // another thread.
        binding.accountNumber.post {
            clearAccountNumberFieldError()
        }
    }

    override fun showIbanInvalid() {
        binding.accountNumber.post {
            showAccountNumberFieldError()
        }
    }

    private fun clearAccountNumberFieldError() {
        binding.accountNumber.error = null
    }

    private fun showAccountNumberFieldError() {
        // A non-null error shows this message on the field; clearAccountNumberFieldError sets null
        // to remove it.
        binding.accountNumber.error = context.getString(R.string.account_number_invalid)
    }

    /**
     * Public, so callers can set the BIC directly without the bicCode setter's 100 ms delay.
     */
    fun applyBicCode(code: String) {
        binding.bicSwiftLayout.isHintAnimationEnabled = false
        binding.bicSwift.setText(code)
        binding.bicSwiftLayout.isHintAnimationEnabled = true
    }
}
