/*
 * Implements the view side of AccessPresenter: it turns presenter calls into Android dialogs on
 * the injected activity and sends the user's dialog choices back to the presenter. attachPresenter
 * must run before any other method, because it sets the lateinit presenter and settings and links
 * this view into the presenter. It may then show a logged-out message and start the OAuth logout.
 * The view keeps at most one loading dialog and one device picker, so the hide and dismiss calls
 * can close them later.
 */
package velrato.android.virtuagym.presentation.screen.access.virtuagym.view

import android.app.Dialog
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.api.access.limiteddevice.InstallAvailableForSwapJsonModel
import velrato.android.common.domain.api.access.limiteddevice.LimitedDeviceListJsonModel
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.virtuagym.presentation.screen.access.virtuagym.presenter.AccessPresenter
import velrato.android.virtuagym.presentation.widget.dialog.limiteddevicelogin.LimitedDeviceItemPickerDialog
import velrato.android.virtuagym.pro.gymnasium.R
import java.util.Locale
import javax.inject.Inject

class AccessView @Inject constructor() : AccessPresenter.View {

    @Inject
    lateinit var activity: FragmentActivity
    /**
     * Not injected: it is assigned only in attachPresenter, so a dialog callback that reads it
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: AccessPresenter

    @Inject
    lateinit var dialogFactory: DialogFactory
    @Inject
    lateinit var accentColor: AccentColor

    /**
     * The loading dialog currently shown, if any, so hideLoading can dismiss it; showLoadingDialog
     * replaces it.
     */
    private var loadingDialog: LoadingDialog? = null
    lateinit var settings: AccessPresenter.Settings
    /**
     * Kept so dismissItemPicker can close the picker after a device has been handled.
     */
    private var itemPickerDialog: LimitedDeviceItemPickerDialog? = null

    override fun requireActivity(): FragmentActivity {
        return activity
    }

    override fun hideLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * Order matters: presenter.view and presenter.settings are set before the message check and
     * the OAuth calls, because those steps read them through the presenter. A non-empty message
     * from the launching intent is shown first as a logged-out dialog.
     */
    fun attachPresenter(presenter: AccessPresenter, settings: AccessPresenter.Settings) {
        this.settings = settings
        this.presenter = presenter
        this.presenter.view = this
        this.presenter.settings = this.settings
        val message = this.presenter.view.getMessage()
        if (message.isNotEmpty()) {
            this.presenter.view.showLoggedOut(message)
        }
        // For a logged-in user, the OpenID Connect configuration is set up with the presenter as
        // callback. With fresh start enabled, the current user is then also logged out.
        if (this.presenter.settings.isUserLoggedIn) {
            this.presenter.oauth.initOpenIdConnectProviderConfiguration(this.presenter)
            if (this.presenter.settings.isFreshStartEnabled) {
                this.presenter.oauth.performLogoutCurrentlyLoggedInUser()
            }
        }
    }

    private fun showLoadingDialog(messageResourceId: Int) {
        // Dismissing any earlier dialog first keeps a single loading dialog on screen. The new one
        // can't be cancelled, so it stays until hideLoading is called.
        hideLoading()
        loadingDialog = LoadingDialog(requireActivity(), messageResourceId).apply {
            progressColor = accentColor.get()
            setCancelable(false)
            show()
        }
    }

    override fun showEmailExistsDialog() {
        dialogFactory.createPromptDialog(R.string.signup_already_email_exists_title, R.string.signup_already_email_exists).apply {
            listener = object : OkCancelDialog.Listener {
                override fun onOkClicked(dialog: Dialog?) {
                    // Retries login with the credentials the presenter already holds, passing null
                    // as the third argument.
                    presenter.login(presenter.username, presenter.password, null)
                    dialog?.dismiss()
                }

                override fun onCancelClicked(dialog: Dialog?) {
                    dialog?.dismiss()
                }
            }
            show()
        }
    }

    override fun showErrorMessage(errorMessage: String?) {
        // A null message falls back to the no-network text, so a null never produces a blank
        // dialog.
        showErrorDialog(errorMessage ?: requireActivity().getString(R.string.error_action_requires_network))
    }

    override fun showLoggedOut(logoutMessage: String) {
        dialogFactory.createMessageDialog(requireActivity().getString(R.string.logged_out), logoutMessage).show()
    }

    override fun showDeactivateConfirmation(device: InstallAvailableForSwapJsonModel) {
        val title = requireActivity().getString(R.string.limited_device_deactivate_confirmation, device.device_name)
        val deactivateConfirmationDialog = dialogFactory.createPromptDialog(title).apply {
            okButtonText = requireActivity().getString(R.string.yes)
            listener = object : OkCancelDialog.Listener {
                override fun onOkClicked(dialog: Dialog?) {
                    presenter.confirmDeactivate(device)
                    dialog?.dismiss()
                }

                override fun onCancelClicked(dialog: Dialog?) {
                    // Cancel rather than dismiss, so any cancel listener set on the dialog also
                    // runs.
                    dialog?.cancel()
                }
            }
        }
        deactivateConfirmationDialog.show()
    }

    override fun showAccountUnlocked() {
        dialogFactory.createResourceMessageDialog(R.string.account_unlocked_message, R.string.account_unlocked_title).show()
    }

    override fun showLoginError() {
        showErrorDialog(requireActivity().getString(R.string.signuplogin_login_error_message))
    }

    override fun showLoggingIn() {
        showLoadingDialog(R.string.signuplogin_logging_in)
    }

    override fun showLimitedDevicePicker(message: String, limitedDeviceListJsonModel: LimitedDeviceListJsonModel) {
        val itemListener = object : LimitedDeviceItemPickerDialog.OnListItemClickedListener {
            override fun onItemClicked(deviceModel: InstallAvailableForSwapJsonModel) {
                // A tap only hands the device to the presenter's confirmation step. The picker
                // stays open until dismissItemPicker is called.
                presenter.showDeactivateConfirmation(deviceModel)
            }
        }
        // A new picker replaces the stored reference without dismissing an earlier one.
        itemPickerDialog = LimitedDeviceItemPickerDialog(requireActivity(), message, limitedDeviceListJsonModel, itemListener)
        itemPickerDialog!!.show()
    }

    override fun showTooManyAttemptsError() {
        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(requireActivity().getString(R.string.signuplogin_login_error))
            .setMessage(requireActivity().getString(R.string.too_many_login_attempts))
            .setPositiveButton(requireActivity().getString(R.string.unlock_account)) { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
                // The dialog is dismissed before the unlock request starts; the negative button
                // only closes it.
                presenter.unlockAccount()
            }.setNegativeButton(requireActivity().getString(R.string.forgot_password_confirm)) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
            .show()
    }

    override fun isAppleTestAccount(userName: String?): Boolean {
        // True only on an exact, case-sensitive match with the configured username. A null
        // userName never matches, since getString returns a non-null string.
        return requireActivity().getString(R.string.apple_test_account_username) == userName
    }

    override fun showServerTimeoutError() {
        // Locale.ENGLISH fixes the formatting locale. With only %s placeholders, the call joins
        // the three strings as first, a colon and a space, second, a space, third.
        val message = String.format(Locale.ENGLISH, "%s: %s %s",
            requireActivity().getString(R.string.error),
            requireActivity().getString(R.string.error_server_timeout),
            requireActivity().getString(R.string.try_again_later))
        showErrorDialog(message)
    }

    override fun showCmaAccessError() {
        dialogFactory.createResourceMessageDialog(R.string.error_end_user_requests_cma_access, R.string.error).show()
    }

    override fun getMessage(): String {
        // Returns an empty string when the intent lacks this extra, which attachPresenter treats
        // as no message.
        return requireActivity().intent.getStringExtra("extra_logged_message") ?: ""
    }

    override fun showSigningUp() {
        showLoadingDialog(R.string.signing_up)
    }

    // OAuth can also be forced on through a developer setting.
    override fun isOauthEnabled(): Boolean {
        // The resource flag alone is enough; the developer setting defaults to false when absent.
        return requireActivity().resources.getBoolean(R.bool.vg_oauth_enabled) ||
            ActivityDefinitionUtils.getBooleanSetting(VelratoAppBase.Companion, "dev.force_vg_oauth_authentication", false)
    }

    override fun dismissItemPicker() {
        // Only a picker that is showing is dismissed and forgotten; a hidden one stays referenced.
        if (itemPickerDialog?.isShowing == true) {
            itemPickerDialog?.dismiss()
            itemPickerDialog = null
        }
    }

    override fun finish() {
        requireActivity().finish()
    }

    private fun showErrorDialog(errorMessage: String) {
        // All login-related errors share this title and differ only in the message.
        dialogFactory.createMessageDialog(requireActivity().getString(R.string.signuplogin_login_error), errorMessage).show()
    }

    override fun showNoNetworkError() {
        showErrorDialog(requireActivity().getString(R.string.error_action_requires_network))
    }
}
