/*
 * Shows an alert dialog for editing the signed-in user's username. The field is pre-filled from
 * userDetails and restricted by an ASCII input filter. As in the email dialog, the OK listener is
 * attached after the dialog is shown, so a tap runs onOkClicked rather than closing it.
 * onOkClicked shows a loading dialog and calls updateUsername, which sends a copy of the stored
 * user with the new name through putCurrent. Success stores the name under the "profile.username"
 * key, notifies listener and dismisses the fragment. Failure closes only the loading dialog.
 */
package velrato.android.common.presentation.widget.userProfile

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.user.requester.UserRequester
import velrato.android.common.domain.model.user.UserMapper
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.common.presentation.widget.edittext.CustomInputFilter
import velrato.android.common.presentation.widget.edittext.InputFilterType
import velrato.android.features.common.databinding.DialogEditUsernameBinding
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject
import rx.Single
import rx.functions.Action1

open class EditUsernameDialog @Inject constructor() : DialogFragment() {
    @Inject lateinit var userRequester: UserRequester
    @Inject lateinit var userMapper: UserMapper
    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var userDetails: UserDetails

    private var loadingDialog: LoadingDialog? = null

    private lateinit var binding: DialogEditUsernameBinding
    private lateinit var dialogView: AlertDialog

    var listener: Listener? = null

    interface Listener {
        fun onUsernameUpdated()
    }

    /**
     * Nothing is checked before the request: any text the ASCII filter allowed is sent, including
     * an empty string or the current name.
     */
    private fun onOkClicked() {

        val message = resources.getString(R.string.please_wait)
        loadingDialog = dialogFactory.createLoadingDialog(message)
        loadingDialog!!.show()

        val userName = binding.inputUsername.text.toString()
        // The name is written to preferences before listener runs, so a listener that reads
        // preferences gets the new value. On error the dialog stays open with the typed text.
        updateUsername(userName).subscribe(Action1 {
            loadingDialog?.dismiss()
            VelratoAppBase.getPreferences().putString("profile.username", userName)
            listener?.onUsernameUpdated()
            dismiss()
        }, Action1 {
            loadingDialog!!.dismiss()
        })
    }

    /**
     * Because this method is open, it can be overridden. It sets only the username on a user
     * freshly loaded from preferences, resets its last-modified marker, and sends the whole user
     * through putCurrent.
     */
    open fun updateUsername(userName: String): Single<ApiResponse> {
        val user = userMapper.loadFromPreferences()
        user.username = userName
        user.resetLastModified()
        return RxJavaExtensionsUtils.applySchedulers(userRequester.putCurrent(user))
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        binding = DialogEditUsernameBinding.inflate(layoutInflater)

        val builder = AlertDialog.Builder(activity)
        builder.setView(binding.root)
                .setTitle(R.string.user_profile_edit_username)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.dialog_button_ok, null)
        dialogView = builder.create()
        dialogView.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // show() must come before getButton, which returns the button only once the dialog is
        // shown. The null builder listeners plus the later listener keep OK from closing the
        // dialog by itself.
        dialogView.show()

        val currentUsername = userDetails.username
        binding.inputUsername.setText(currentUsername)
        val filters = arrayOf(CustomInputFilter(InputFilterType.ASCII))
        binding.inputUsername.filters = filters

        val okButton = dialogView.getButton(AlertDialog.BUTTON_POSITIVE)
        okButton.setOnClickListener { onOkClicked() }

        return dialogView
    }
}
