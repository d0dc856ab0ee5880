/*
 * Shows a screen where the user grants or revokes support access through a switch, serving as the
 * View of GrantAccessSettingsPresenter. onCreate injects the presenter, accent colour and dialog
 * factory, then registers the activity as the presenter's view. Every resume and every tap on the
 * switch row asks the presenter to reload the access state. The presenter then drives the screen
 * through the View callbacks: loaders, confirmation dialogs whose OK buttons call grantAccess or
 * revokeAccess, and the switch and subtitle. Pending work in the presenter's subscriptionHandler
 * is cleared on each pause.
 */
package velrato.android.common.presentation.screen.grantaccess.view

import android.app.Dialog
import android.os.Bundle
import android.view.View
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.setFormattedText
import velrato.android.common.extensions.visible
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.component.DaggerActivityComponent
import velrato.android.common.injection.module.ActivityModule
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.screen.grantaccess.presenter.GrantAccessSettingsPresenter
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.features.common.databinding.ActivityGrantAccessSettingsBinding
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode

class GrantAccessSettingsActivity : BaseActivity(), GrantAccessSettingsPresenter.View {

    @Inject
    lateinit var presenter: GrantAccessSettingsPresenter

    @Inject
    lateinit var accent: AccentColor

    @Inject
    lateinit var dialogFactory: DialogFactory

    private var loadingDialog: LoadingDialog? = null
    /**
     * Inflated on first access, which is setContentView in onCreate; NONE skips synchronization on
     * that first access.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityGrantAccessSettingsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Injection must finish before any presenter or dialogFactory use, because reading a
        // lateinit field earlier throws.
        DaggerActivityComponent.builder()
            .applicationComponent(CommonInjector.getApplicationComponent())
            .activityModule(ActivityModule(this))
            .build()
            .injectGrantAccessSettingsActivity(this)

        setSupportActionBar(binding.toolbar)
        // The !! relies on setSupportActionBar having just installed the toolbar.
        supportActionBar!!.setTitle(R.string.grant_access_for_support)
        displayBackArrow(binding.toolbar)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)

        binding.info.setFormattedText(getString(R.string.grant_access_description))

        // A tap reloads state instead of flipping the switch directly; the switch is only set by
        // showGrantedTill, resetAccessState and the grant dialog's cancel listener.
        binding.grantAccessSwitchContainer.setOnClickListener {
            presenter.loadAccessState()
        }

        // Must be set here because onResume, which runs after onCreate returns, calls
        // loadAccessState.
        presenter.view = this
    }

    override fun onResume() {
        super.onResume()
        presenter.loadAccessState()
    }

    override fun onPause() {
        super.onPause()
        // Drops the presenter's pending subscriptions while paused; the next onResume starts a
        // fresh load.
        presenter.subscriptionHandler.clear()
    }

    override fun showError(message: String) {
        dialogFactory.createMessageDialog(message).show()
    }

    override fun hideNoConnectionMessage() {
        fadeOut(binding.noConnection)
    }

    override fun showGrantedTill(timestamp: Timestamp) {
        binding.grantAccessSwitch.isChecked = true
        // Uses medium date style and short time style in the device's default locale.
        binding.grantAccessSubtitle.text = getString(
            R.string.granted_till,
            java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.MEDIUM, java.text.DateFormat.SHORT)
                .format(timestamp.toDate())
        )
        binding.grantAccessSubtitle.visible()
    }

    override fun showContainer() {
        fadeIn(binding.container)
    }

    override fun showGrantDialog() {
        val dialog = dialogFactory.createPromptDialog(R.string.dialog_confirmation_title, R.string.grant_access)
        dialog.okButtonText = getString(R.string.accept)
        dialog.cancelButtonText = getString(R.string.decline)
        dialog.listener = object : OkCancelDialog.Listener {
            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.cancel()
            }

            override fun onOkClicked(dialog: Dialog?) {
                presenter.grantAccess()
                dialog?.dismiss()
            }
        }
        // Cancelling through the decline button or back unchecks the switch again; OK dismisses
        // instead of cancelling, so this listener does not run then.
        dialog.setOnCancelListener {
            binding.grantAccessSwitch.isChecked = false
        }
        dialog.show()
    }

    /**
     * Unlike the grant dialog, this keeps the default button texts and sets no cancel listener on
     * the switch.
     */
    override fun showRevokeDialog() {
        val dialog = dialogFactory.createPromptDialog(R.string.dialog_confirmation_title, R.string.revoke_access)
        dialog.listener = object : OkCancelDialog.Listener {
            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.cancel()
            }

            override fun onOkClicked(dialog: Dialog?) {
                presenter.revokeAccess()
                dialog?.dismiss()
            }
        }
        dialog.show()
    }

    override fun showLoader() {
        binding.loader.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        binding.loader.visibility = View.GONE
    }

    override fun showLoadingDialog() {
        loadingDialog = LoadingDialog(this, R.string.please_wait)
        loadingDialog?.progressColor = accent.getColor()
        // Not cancelable, so it stays on screen until hideLoadingDialog dismisses it.
        loadingDialog?.setCancelable(false)
        loadingDialog?.show()
    }

    override fun hideLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /**
     * Unchecked switch with the subtitle cleared and gone, the opposite state to showGrantedTill.
     */
    override fun resetAccessState() {
        binding.grantAccessSwitch.isChecked = false
        binding.grantAccessSubtitle.text = null
        binding.grantAccessSubtitle.gone()
    }


    override fun finish() {
        super.finish()
        // The exit animation is applied after super.finish, on every call to finish.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    /**
     * Both fades only animate alpha over 200 ms; visibility is untouched, so a faded-out view
     * keeps its layout space.
     */
    fun fadeIn(view: View) {
        view.animate().alpha(1f).setDuration(200)
    }

    fun fadeOut(view: View) {
        view.animate().alpha(0f).setDuration(200)
    }
}
