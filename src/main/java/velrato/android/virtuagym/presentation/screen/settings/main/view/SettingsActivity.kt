/*
 * Shows the app's main settings menu. In onCreate it inflates the layout, hides rows that don't
 * apply to the current account, club features or connected devices, and wires each row to a
 * navigator screen or a presenter action. The presenter calls back through the View methods to
 * show the last-sync text, API errors, the spinning sync icon and logout dialogs. onPause clears
 * the presenter's subscriptions and onResume schedules the sync-text refresh and sync visibility
 * again, so the sync row only updates while the screen is in the foreground.
 */
package velrato.android.virtuagym.presentation.screen.settings.main.view

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.sync.worker.SyncType
import velrato.android.common.extensions.applyBottomInsetPadding
import velrato.android.common.extensions.applyTopInsetPadding
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.linkToolbarElevation
import velrato.android.common.extensions.onClick
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.common.presentation.screen.adminsettings.AdminSettingsActivity
import velrato.android.common.presentation.screen.grantaccess.view.GrantAccessSettingsActivity
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.sync.worker.FitnessSyncWorkerType
import velrato.android.virtuagym.presentation.base.FitnessBaseActivity
import velrato.android.virtuagym.presentation.screen.connectionoverview.base.model.ConnectionOverviewModel
import velrato.android.virtuagym.presentation.screen.settings.help.view.HelpSettingsActivity
import velrato.android.virtuagym.presentation.screen.settings.main.presenter.SettingsPresenter
import velrato.android.virtuagym.presentation.screen.settings.notification.view.NotificationSettingsActivity
import velrato.android.virtuagym.presentation.screen.settings.privacy.view.UserPrivacySettingsActivity
import velrato.android.virtuagym.presentation.screen.settings.profile.view.AccountSettingsActivity
import velrato.android.virtuagym.presentation.screen.settings.training.view.TrainingSettingsActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivitySettingsBinding
import kotlin.LazyThreadSafetyMode
import javax.inject.Inject

/**
 * Activity for general settings
 */
class SettingsActivity : FitnessBaseActivity(), SettingsPresenter.View {

    @Inject
    lateinit var presenter: SettingsPresenter

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var connectionOverviewModel: ConnectionOverviewModel

    /**
     * Inflated once, on first access. setContentView in onCreate is that first access.
     * LazyThreadSafetyMode.NONE skips locking, so the binding must only be touched from the main
     * thread.
     */
    val binding: ActivitySettingsBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySettingsBinding.inflate(layoutInflater)
    }
    /**
     * Stays null until showLogoutProgress runs, which is why hideLogoutProgress uses a safe call.
     */
    private var loggingOutDialog: LoadingDialog? = null

    companion object;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Injection must run before the injected fields are read below. clubFeatures,
        // connectionOverviewModel and the presenter are all used further down in onCreate.
        Injector.obtain(this).inject(this)

        setSupportActionBar(binding.toolbar)
        binding.toolbar.applyTopInsetPadding()
        supportActionBar?.setTitle(R.string.settings)
        displayBackArrow(binding.toolbar)

        binding.scrollView.linkToolbarElevation(binding.toolbar)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        val version = "${resources.getString(R.string.settings_label_version)} 11.2.5"
        binding.appVersion.text = version

        // The developer row is always hidden here, so its click listener below only fires if
        // something else makes the row visible.
        binding.devSettings.gone()
        val email = userDetails.getEmail()
        // The admin row is shown only for a non-null email ending in one of these two domains.
        // Otherwise the row keeps its layout visibility.
        if (email != null && (email.endsWith("@staff.example") || email.endsWith("@team.example"))) {
            binding.adminSettings.visible()
        }
        if (userDetails.isLimitedAccount()) {
            binding.notificationSettings.gone()
            binding.helpSettings.gone()
        }

        if (!clubFeatures.isActivityCalendarEnabled()) {
            binding.playerSettings.gone()
        }
        // The row stays visible if any one of the three lists has an entry. For example, one
        // connected app with no devices or services keeps it shown. It is hidden only when all
        // three are empty.
        val hasConnections = connectionOverviewModel.getConnectedDevices().isNotEmpty() ||
            connectionOverviewModel.getConnectedApps().isNotEmpty() ||
            connectionOverviewModel.getConnectedServices().isNotEmpty()
        if (!hasConnections) {
            binding.devicesConnectionsSettings.gone()
        }
        // These two checks only run for a logged-in user. Otherwise the access and privacy rows
        // keep whatever visibility the layout gives them.
        if (userDetails.isLoggedIn()) {
            if (!userDetails.isGymOwner()) {
                binding.accessSettings.gone()
            }
            // Privacy is hidden only when both conditions hold: the club is non-fitness primary
            // and community is disabled.
            if (clubFeatures.isNonFitnessPrimaryClub() && !clubFeatures.isCommunityEnabled) {
                binding.privacySettings.gone()
            }
        }

        // Size the bottom spacing to the navigation bar height once the layout is attached.
        binding.emptySpacing.post {
            // Falls back to 0 when the root insets or the navigation-bar insets are unavailable,
            // which collapses the spacer.
            val navigationBarHeight = ViewCompat.getRootWindowInsets(binding.root)
                ?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
            binding.emptySpacing.updateLayoutParams { height = navigationBarHeight }
        }

        // <editor-fold desc="Click listeners">
        binding.devSettings.onClick { presenter.navigator.openDeveloperSettings() }
        binding.adminSettings.onClick {
            val navigator = presenter.navigator
            // The admin screen receives the login sync worker type under the "sync_worker_type"
            // extra.
            val type = FitnessSyncWorkerType.LOGIN_SYNC.type
            val intent = Intent(navigator.activity, AdminSettingsActivity::class.java)
            intent.putExtra("sync_worker_type", type)
            navigator.startActivity(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
        }
        binding.accountSettings.onClick {
            val navigator = presenter.navigator
            // This is the only row opened for a result, with request code 18 and the usual
            // push-from-right transition.
            navigator.startActivityForResult(
                Intent(navigator.activity, AccountSettingsActivity::class.java),
                18,
                ActivityTransition.PUSH_IN_FROM_RIGHT
            )
        }
        binding.playerSettings.onClick {
            val navigator = presenter.navigator
            navigator.startActivity(
                Intent(navigator.activity, TrainingSettingsActivity::class.java),
                ActivityTransition.PUSH_IN_FROM_RIGHT
            )
        }
        binding.notificationSettings.onClick {
            val navigator = presenter.navigator
            navigator.startActivity(
                Intent(navigator.activity, NotificationSettingsActivity::class.java),
                ActivityTransition.PUSH_IN_FROM_RIGHT
            )
        }
        binding.devicesConnectionsSettings.onClick { presenter.navigator.openDevicesAndConnections() }
        binding.privacySettings.onClick {
            val navigator = presenter.navigator
            navigator.startActivity(
                Intent(navigator.activity, UserPrivacySettingsActivity::class.java),
                ActivityTransition.PUSH_IN_FROM_RIGHT
            )
        }
        binding.helpSettings.onClick {
            val navigator = presenter.navigator
            navigator.startActivity(
                Intent(navigator.activity, HelpSettingsActivity::class.java),
                ActivityTransition.PUSH_IN_FROM_RIGHT
            )
        }
        binding.accessSettings.onClick {
            val navigator = presenter.navigator
            navigator.startActivity(
                Intent(navigator.activity, GrantAccessSettingsActivity::class.java),
                ActivityTransition.PUSH_IN_FROM_RIGHT
            )
        }
        binding.syncSettings.onClick { presenter.onSyncSettingsClicked() }
        // Logout goes through showRetryPromptOnClick, so it is blocked while a default sync is
        // running.
        binding.logoutSettings.onClick { showRetryPromptOnClick() }
        // </editor-fold>

        binding.scrollView.applyBottomInsetPadding()

        // Assigned last in onCreate. showRetryPromptOnClick and the presenter callbacks reach this
        // activity through presenter.view, so it must be set before the user can tap and before
        // onResume runs.
        presenter.view = this
    }

    override fun onPause() {
        super.onPause()
        // Drops the presenter's active subscriptions so no sync-text updates reach the view while
        // it is paused.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        // The per-second refresh that onPause cancelled starts again here.
        presenter.scheduleSyncTextRefresh()
        presenter.setSyncVisibility()
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.SETTINGS)
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so this exit animation replaces the default transition.
        this.overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun setLastSyncText(lastSyncText: CharSequence) {
        // Hiding the error here means a successful update replaces any earlier error shown by
        // showApiError.
        binding.syncSettings.subtitle = lastSyncText.toString()
        binding.syncSettings.hideErrorMessage()
    }

    override fun showApiError(message: String) {
        // Blanks the subtitle so only the error message is visible on the sync row.
        binding.syncSettings.subtitle = ""
        binding.syncSettings.setErrorMessage(message)
    }

    override fun showSyncProgress() {
        // Pivots are 0.5 relative to the icon itself, so it spins about its centre. From 0 to -360
        // gives one counter-clockwise turn per 1000 ms, repeated until showSyncSettings clears it.
        // A new call replaces the running animation.
        val anim = RotateAnimation(0f, -360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        anim.duration = 1000
        anim.repeatCount = Animation.INFINITE
        binding.syncSettings.navigationIcon.startAnimation(anim)
    }

    override fun showSyncSettings() {
        binding.syncSettings.enable()
        // Stops the spin started by showSyncProgress. The next lines reset the icon's rotationX
        // and rotationY view properties to zero.
        binding.syncSettings.navigationIcon.clearAnimation()
        binding.syncSettings.navigationIcon.rotationY = 0.0f;
        binding.syncSettings.navigationIcon.rotationX = 0.0f;
    }

    override fun showLogoutProgress() {
        // Each call builds a fresh dialog and stores it in loggingOutDialog.
        loggingOutDialog = LoadingDialog(this, R.string.logging_out)
        loggingOutDialog?.progressColor = accentColor.getColor()
        // Not cancellable, so back-press or an outside tap cannot dismiss it while logout is in
        // progress. It closes only through hideLogoutProgress.
        loggingOutDialog?.setCancelable(false)
        loggingOutDialog?.show()
    }

    override fun hideLogoutProgress() {
        loggingOutDialog?.dismiss()
    }

    override fun showLogoutConfirmation() {
        val dialog = dialogFactory.createPromptDialog(
            R.string.dialog_title_logout,
            R.string.logout_confirmation
        )
        dialog.listener = object : OkCancelDialog.Listener {
            override fun onOkClicked(dialog: Dialog?) {
                // Logout is requested before the prompt is dismissed. Cancel only cancels the
                // dialog and calls nothing on the presenter.
                presenter.logout()
                dialog?.dismiss()
            }

            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.cancel()
            }
        }
        dialog.show()
    }

    override fun disableSyncSettings() {
        // Disables the sync row while a sync runs or the device is offline; showSyncSettings
        // re-enables it.
        binding.syncSettings.disable()
    }

    override fun showRetryPrompt() {
        // Informational only. It tells the user that logout has to wait for the running sync.
        dialogFactory.createMessageDialog(R.string.logout_sync_in_progress, R.string.info).show()
    }

    // <editor-fold desc="Click listener callback methods">
    private fun showRetryPromptOnClick() {
        when {
            // Checks for an active DEFAULT sync. If one is running, the info prompt is shown
            // instead of the logout confirmation.
            presenter.syncWorkerManager.hasActiveWork(SyncType.DEFAULT) -> {
                presenter.view.showRetryPrompt()
            }
            else -> {
                presenter.view.showLogoutConfirmation()
            }
        }
    }
    // </editor-fold>
}
