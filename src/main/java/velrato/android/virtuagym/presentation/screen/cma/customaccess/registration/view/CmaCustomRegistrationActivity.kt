/*
 * Hosts the registration form and implements the presenter's View. Its getters read the typed
 * fields, its show methods set field errors or open dialogs, and the birth date field is filled
 * through a date picker dialog. onCreate builds the binding, injects, configures the input filters
 * and listeners, and then links three objects: this activity becomes the registration presenter's
 * view, that presenter becomes the access presenter's view, and the access view is attached to the
 * access presenter. onPause and onResume forward to the access presenter, and a result from
 * login-and-connect refills the e-mail and password.
 */
package velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.inputmethod.InputMethodManager
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.date.DatePickerDialog
import velrato.android.common.presentation.widget.edittext.CustomInputFilter
import velrato.android.common.presentation.widget.edittext.InputFilterType
import velrato.android.common.presentation.widget.edittext.InputTypedEditText
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.access.virtuagym.presenter.AccessPresenter
import velrato.android.virtuagym.presentation.screen.activity.editor.view.FocusChangeListener
import velrato.android.virtuagym.presentation.screen.cma.customaccess.login.view.CmaCustomLoginActivity
import velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.model.CmaCustomRegistrationInfo
import velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.presenter.CmaCustomRegistrationPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityCmaCustomRegistrationBinding
import java.util.Calendar
import javax.inject.Inject

/**
 * The club app's registration screen: the member id and birth date the club knows its member by,
 * and the new account's e-mail and password.
 */
class CmaCustomRegistrationActivity : BaseActivity(), CmaCustomRegistrationPresenter.View {

    @Inject lateinit var presenter: CmaCustomRegistrationPresenter
    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var keyboardHelper: AdjustResizeKeyboardHelper

    /**
     * Lazy without synchronization. The first read, in onCreate's setContentView, inflates it.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityCmaCustomRegistrationBinding.inflate(layoutInflater)
    }

    /**
     * Returned untrimmed: the presenter checks isBlank on it for validation and trims it only when
     * building identifiers.
     */
    override val memberId: String
        get() = binding.memberId.text.toString()

    override val email: String
        get() = binding.emailEditText.inputText

    override val password: String
        get() = binding.passwordEditText.inputText

    override fun hideKeyboard() {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the birthday field's window token, because a tap on that field is what leads here.
        inputMethodManager.hideSoftInputFromWindow(binding.birthday.windowToken, 0)
    }

    override fun showBirthdayPicker(birthday: Calendar) {
        // A new dialog is created on each call. OK hands its chosen timestamp to the presenter,
        // which writes the field text back through setBirthday.
        dialogFactory.newDateDialog().let { dialog ->
            dialog.listener = object : OkCancelDialog.Listener {
                override fun onOkClicked(okDialog: Dialog?) {
                    val dateDialog = okDialog as DatePickerDialog
                    presenter.onBirthdayChanged(dateDialog.chosenDateTs)
                    dateDialog.dismiss()
                }

                override fun onCancelClicked(cancelDialog: Dialog?) {
                    cancelDialog?.cancel()
                }
            }
            // Preselects the current birth date, or the presenter's default-age date when none is
            // chosen.
            dialog.setChosenDate(birthday)
            dialog.setIsBirthdayDialog(true)
            dialog.show()
        }
    }

    override fun setBirthday(birthday: String) {
        binding.birthday.setText(birthday)
        // Picking a date clears the mandatory-field error set by showBirthdayError.
        binding.birthday.error = null
    }

    override fun showMemberIdError() {
        binding.memberId.error = getString(R.string.field_mandatory)
    }

    override fun showBirthdayError() {
        binding.birthday.error = getString(R.string.field_mandatory)
    }

    override fun showEmailError() {
        // The e-mail and password fields show their own error state, unlike member id and
        // birthday, which get a text error.
        binding.emailEditText.showError()
    }

    override fun showPasswordError() {
        binding.passwordEditText.showError()
    }

    override fun showErrorMessage(messageId: Int) {
        dialogFactory.createErrorDialog(messageId).show()
    }

    override fun showNoNetworkError() {
        dialogFactory.createMessageDialog(getString(R.string.signuplogin_error_network), getString(R.string.signuplogin_error_network_message)).show()
    }

    /** The login-and-connect screen hands the registration info back when the user goes on registering. */
    override fun openLoginAndConnect(registrationInfo: CmaCustomRegistrationInfo) {
        // The info is Serializable, so it travels as an intent extra. The result comes back in
        // onActivityResult under REQUEST_LOGIN_AND_CONNECT.
        val intent = Intent(this, CmaCustomLoginActivity::class.java).putExtra(EXTRA_REGISTRATION_INFO, registrationInfo)
        presenter.navigator.launchActivityForResult(intent, REQUEST_LOGIN_AND_CONNECT, null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reads the extra from any result. Only the login-and-connect request with info present
        // refills the fields, whatever its result code.
        val info = data?.getSerializableExtra(EXTRA_REGISTRATION_INFO) as? CmaCustomRegistrationInfo
        if (requestCode == REQUEST_LOGIN_AND_CONNECT && info != null) {
            binding.emailEditText.setInputText(info.email)
            binding.passwordEditText.setInputText(info.password)
        }
    }

    private val accessSettings: AccessPresenter.Settings
        get() = AccessPresenter.Settings(true, false, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading binding.root here inflates the lazy binding, and every later binding access
        // relies on that instance.
        setContentView(binding.root)

        // Injection must precede every use of presenter, dialogFactory and keyboardHelper below.
        Injector.getActivityComponent(this).injectCmaCustomRegistrationActivity(this)

        keyboardHelper.attachToActivity(this)
        setSupportActionBar(binding.toolbar)
        displayBackArrow(binding.toolbar)

        // E-mail input is capped at 60 characters and passed through the EMAIL filter. Server-side
        // e-mail errors still reach showEmailError through the presenter.
        binding.emailEditText.setInputFilters(arrayOf<InputFilter>(CustomInputFilter(InputFilterType.EMAIL), InputFilter.LengthFilter(60)))
        binding.emailEditText.setInputTypes(InputTypedEditText.CustomInputType.EMAIL)
        // Password input is capped at 30 characters and filtered with NO_EMOJI. The presenter
        // checks the shared minimum and maximum length separately.
        binding.passwordEditText.setInputFilters(arrayOf<InputFilter>(CustomInputFilter(InputFilterType.NO_EMOJI), InputFilter.LengthFilter(30)))
        binding.passwordEditText.setInputTypes(InputTypedEditText.CustomInputType.PASSWORD)

        // The birth date is chosen only through the date picker, so focusing it opens no keyboard.
        binding.birthday.showSoftInputOnFocus = false
        binding.birthday.onFocusChangeListener = FocusChangeListener(this, 1)
        // A tap hides any keyboard and opens the date picker through the presenter.
        binding.birthday.setOnClickListener { presenter.onViewFocused() }
        binding.registerButton.setOnClickListener { presenter.attemptRegistration() }

        // The order matters: the registration presenter gets its view before it becomes the access
        // presenter's view, and the access view is attached last with this screen's settings.
        presenter.view = this
        val customAccessPresenter = presenter.customAccessPresenter
        customAccessPresenter.view = presenter
        customAccessPresenter.accessView.attachPresenter(customAccessPresenter.accessPresenter, accessSettings)
    }

    override fun onPause() {
        super.onPause()
        presenter.customAccessPresenter.accessPresenter.onPause()
        // Drops the access presenter's pending subscriptions, so their callbacks don't run while
        // the screen is paused.
        presenter.customAccessPresenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        presenter.customAccessPresenter.accessPresenter.onResume()
    }

    companion object {
        /**
         * Key under which the registration info travels to the login screen and back.
         */
        const val EXTRA_REGISTRATION_INFO = "extra_registration_info"
        /**
         * Request code that onActivityResult matches to refill the fields.
         */
        const val REQUEST_LOGIN_AND_CONNECT = 36
    }
}
