/*
 * Shows an alert dialog for editing the signed-in user's email. The field is pre-filled from
 * preferences and limited by an email input filter and a 60-character length filter. The OK
 * button's listener is attached after the dialog is shown, so a tap runs onOkClicked instead of
 * closing the dialog. onOkClicked checks the entry and connectivity, then calls updateEmail to
 * send a copy of the stored user with the new address. Success updates preferences, notifies
 * listener and dismisses the fragment. Failure closes only the loading dialog, so the user can try
 * again.
 */
package velrato.android.common.presentation.widget.userProfile

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.data.validation.EmailValidator
import velrato.android.common.domain.api.user.requester.UserRequester
import velrato.android.common.domain.model.user.UserMapper
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.common.presentation.widget.edittext.CustomInputFilter
import velrato.android.common.presentation.widget.edittext.InputFilterType
import velrato.android.features.common.databinding.DialogEditEmailBinding
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject
import rx.Single
import rx.functions.Action1

open class EditUserEmailDialog @Inject constructor() : DialogFragment() {

    @Inject lateinit var networkDetector: NetworkDetector
    @Inject lateinit var userRequester: UserRequester
    @Inject lateinit var userMapper: UserMapper
    @Inject lateinit var dialogFactory: DialogFactory

    private var loadingDialog: LoadingDialog? = null

    private lateinit var binding: DialogEditEmailBinding
    private lateinit var dialogView: AlertDialog

    var listener: Listener? = null

    interface Listener {
        fun onEmailUpdated()
    }

    /**
     * Branch order matters here. An unchanged email just closes the dialog before any validation,
     * so re-submitting the current address never reaches the network. An empty entry counts as
     * invalid and shows the error on the field.
     */
    private fun onOkClicked() {

        val newEmail = binding.inputEmail.text.toString()

        val emailIsValid = if (newEmail.isNotEmpty()) { EmailValidator.isValid(newEmail) } else { false }
        val oldEmail = userMapper.loadFromPreferences().email

        if (oldEmail == newEmail) {
            dialogView.dismiss()
        } else if (emailIsValid) {
            if (!networkDetector.isConnected()) {
                val message = resources.getString(R.string.error_action_requires_network)
                dialogFactory.createMessageDialog(message).show()
            } else {
                val message = resources.getString(R.string.please_wait)
                loadingDialog = dialogFactory.createLoadingDialog(message)
                loadingDialog!!.show()

                // On success the new email is written to preferences before listener runs, so a
                // listener that reads preferences sees the new value. On error the edit dialog
                // stays open with the typed text.
                updateEmail(newEmail).subscribe(Action1 {
                    loadingDialog?.dismiss()
                    VelratoAppBase.getPreferences().email = newEmail
                    listener?.onEmailUpdated()
                    dismiss()
                }, Action1 {
                    loadingDialog!!.dismiss()
                })
            }
        } else {
            val message = getString(R.string.email_invalid)
            binding.inputEmail.error = message
        }
    }

    /**
     * Because this method is open, subclasses can override it to replace the request. It loads a
     * fresh user from preferences, changes only the email, resets its last-modified marker, and
     * passes putEmail's Single through RxJavaExtensionsUtils.applySchedulers.
     */
    open fun updateEmail(email: String): Single<ApiResponse> {
        val user = userMapper.loadFromPreferences()
        user.email = email
        user.resetLastModified()
        return RxJavaExtensionsUtils.applySchedulers(userRequester.putEmail(user))
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        binding = DialogEditEmailBinding.inflate(layoutInflater)

        val builder = AlertDialog.Builder(activity)
        builder.setView(binding.root)
                .setTitle(R.string.user_profile_edit_email)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.dialog_button_ok, null)
        dialogView = builder.create()
        dialogView.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // show() must run before getButton, which returns the positive button only after the
        // dialog is shown. Passing null listeners to the builder and setting the listener later
        // keeps OK from dismissing the dialog automatically.
        dialogView.show()

        // The field is pre-filled from the "profile.email" key. onOkClicked, however, compares
        // against the email of the user loaded by userMapper.
        val currentEmail = VelratoAppBase.getPreferences().getString("profile.email")
        binding.inputEmail.setText(currentEmail)
        val filters = arrayOf<InputFilter>(CustomInputFilter(InputFilterType.EMAIL), InputFilter.LengthFilter(60))
        binding.inputEmail.filters = filters

        val okButton = dialogView.getButton(AlertDialog.BUTTON_POSITIVE)
        okButton.setOnClickListener { onOkClicked() }

        return dialogView
    }
}
