/*
 * A dialog fragment for editing the user's first and last name. onCreateDialog() builds and shows
 * an AlertDialog with both inputs filled from stored preferences, then wires the OK button to
 * onOkClicked(). That shows a loading dialog and sends the updated user through
 * requestNameUpdate(). On success it updates userDetails, notifies the listener and closes. On
 * error only the loading dialog closes, so the entered text remains for another try.
 */
package velrato.android.common.presentation.widget.userProfile

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.user.UserMapper
import velrato.android.common.domain.api.user.requester.UserRequester
import velrato.android.common.extensions.applySchedulers
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.features.common.databinding.DialogEditNameBinding
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject
import rx.Single

@StabilityInferred(parameters = 0)
open class EditNameDialog @Inject constructor(): DialogFragment() {

    interface Listener {
        fun onNameSaved()
    }

    /**
     * Notified only after the server accepts the new name, before the fragment is dismissed.
     */
    var listener: Listener? = null

    @Inject
    lateinit var userRequester: UserRequester

    @Inject
    lateinit var userMapper: UserMapper

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var userDetails: UserDetails

    private lateinit var binding: DialogEditNameBinding

    /**
     * A new loading dialog is created on each OK tap and dismissed by either result branch.
     */
    private var loadingDialog: LoadingDialog? = null

    private lateinit var dialogView: AlertDialog

    fun onOkClicked() {
        loadingDialog =
            dialogFactory.createLoadingDialog(resources.getString(R.string.please_wait))
        loadingDialog?.show()

        val firstname = binding.inputFirstname.text.toString()
        val lastname = binding.inputLastname.text.toString()

        // The local userDetails copy is updated only in the success branch, so a failed request
        // leaves it unchanged.
        requestNameUpdate(firstname, lastname).subscribe({
            loadingDialog?.dismiss()
            userDetails.updateName(firstname, lastname)

            listener?.onNameSaved()
            dismiss()
        }) { loadingDialog?.dismiss() }
    }

    /**
     * Starts from the user stored in preferences and overwrites both names, calling
     * resetLastModified() after each assignment. It then returns the put request with the shared
     * schedulers applied. Open so it can be overridden.
     */
    open fun requestNameUpdate(firstName: String, lastName: String): Single<ApiResponse> {
        val user = userMapper.loadFromPreferences()
        user.firstname = firstName
        user.resetLastModified()
        user.lastname = lastName
        user.resetLastModified()

        val request = userRequester.putCurrent(user)
        return request.applySchedulers()
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_edit_name, null, false)
        binding = DialogEditNameBinding.bind(view)

        @SuppressLint("InflateParams")
        val builder = AlertDialog.Builder(activity)
        builder
            .setView(binding.root)
            .setTitle(R.string.user_profile_edit_name)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.dialog_button_ok, null)
        dialogView = builder.create()

        // Show soft keyboard when dialog is opened.
        dialogView.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        // getButton() returns null until the dialog has been shown, so show() must come before the
        // listener below is attached.
        dialogView.show()

        // Pre-fills the inputs from the stored profile preferences rather than from userDetails.
        val savedFirstName = VelratoAppBase.getPrefs().getString("profile.firstname")
        binding.inputFirstname.setText(savedFirstName)

        val savedLastName = VelratoAppBase.getPrefs().getString("profile.lastname")
        binding.inputLastname.setText(savedLastName)

        dialogView.getButton(DialogInterface.BUTTON_POSITIVE)
            .setOnClickListener { onOkClicked() }

        return dialogView
    }
}
