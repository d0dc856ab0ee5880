/*
 * Runs the screen where a coach records a group session over an ANT hub connected by USB, with the
 * presenter handling data and this activity as its View. A session shows the hub state and chosen
 * activity, asks for a zone, then switches to a landscape full-screen web page with start and
 * finish controls. The state shared with the background service lives in
 * AntSessionService.sessionState and is read here to pick how to react to USB unplug and replug,
 * back navigation and finishing. Closing always ends in closeActivity; finish only routes through
 * a discard confirmation while a session is ACTIVE.
 */
package velrato.android.virtuagym.presentation.screen.ant.view

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.Toast
import androidx.core.content.ContextCompat
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.url.AutologinUrlGenerator
import velrato.android.common.extensions.applyNavigationBarPadding
import velrato.android.common.extensions.applyStatusBarPadding
import velrato.android.common.extensions.fadeIn
import velrato.android.common.extensions.fadeOut
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setOnClick
import velrato.android.common.extensions.setVisible
import velrato.android.common.extensions.showBottomSheet
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.bottomsheet.BottomSheetConfirmationFragment
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.inappwebview.InAppWebViewClient
import velrato.android.features.devices.presentation.widget.fitzone.selection.model.ZoneItem
import velrato.android.features.devices.presentation.widget.fitzone.selection.view.FitzoneSelectionBottomSheetContent
import velrato.android.features.devices.presentation.widget.fitzone.selection.view.FitzoneSelectionBottomSheetFragment
import velrato.android.ui.activity.presentation.screen.activity.browser.view.ActivityBrowserResult
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.ant.model.AntSessionService
import velrato.android.virtuagym.presentation.screen.ant.model.AntSessionService.Companion.SessionState
import velrato.android.virtuagym.presentation.screen.ant.presenter.CoachAntSessionPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityAntSessionBinding
import javax.inject.Inject

class CoachAntSessionActivity : BaseActivity(), CoachAntSessionPresenter.View {

    companion object {
        private const val EXTRA_ZONE_ID = "extra_zone_id"
    }

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var primaryColor: PrimaryColor

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var autologinUrlGenerator: AutologinUrlGenerator

    @Inject
    lateinit var presenter: CoachAntSessionPresenter

    /**
     * Inflated on first access without synchronization, which is enough because the binding is
     * only touched from the main thread or inside runOnUiThread callbacks.
     */
    val binding: ActivityAntSessionBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAntSessionBinding.inflate(layoutInflater)
    }

    lateinit var antHrHubDisconnectReceiver: BroadcastReceiver

    var ready = true
    /**
     * Both bottom sheets are created once per activity instance and reused each time they are
     * shown; the zone sheet's listener is replaced on every showFitzoneSelection call.
     */
    private val discardConfirmationFragment = BottomSheetConfirmationFragment()
    private val fitzoneSelectionFragment = FitzoneSelectionBottomSheetFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A recreated activity closes at once, before injection, so the presenter is never set in
        // that case; closeActivity is used instead of finish because finish reads presenter.view.
        if (savedInstanceState != null) {
            closeActivity()
            return
        }

        Injector.get(this).inject(this)
        setTheme(R.style.Base_Theme_Virtuagym_Activity_Dark)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.applyStatusBarPadding()
        displayBackArrow(binding.toolbar, true)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.LIGHT_TRANSPARENT_STATUSBAR_DARK_TRANSPARENT_NAV)

        binding.activity.setOnClick(InitActivityCardListener(this))

        // Starting needs a network connection; an empty zone id means none was picked yet, so the
        // zone sheet opens and its selection starts the zone instead.
        binding.getStartedButton.setOnClick {
            if (presenter.networkDetector.isConnected()) {
                if (presenter.view.getZoneId().isNotEmpty()) {
                    presenter.startFitzone()
                } else {
                    presenter.view.showFitzoneSelection()
                }
            } else {
                presenter.view.showNetworkError()
            }
        }

        binding.closeSessionButton.setOnClick { finish() }
        binding.startSessionButton.setOnClick { presenter.startSession() }
        // Marks the shared state FINISHED after stopping, then hideLoadingState plays the finished
        // animation with continuing disabled, so the screen closes about 1100 ms later.
        binding.finishSessionButton.setOnClick {
            presenter.stopSession()
            AntSessionService.sessionState.value = SessionState.FINISHED
            presenter.view.hideLoadingState()
        }

        binding.loader.setColor(accentColor.getColor())

        binding.initialState.applyNavigationBarPadding()

        // The presenter must hold this view before the calls below, since they go through
        // presenter.view.
        presenter.view = this

        // Both the club feature and the app setting (which defaults to false) must be on;
        // otherwise a toast is shown and the screen closes.
        if (presenter.clubFeatures.isFitzoneEnabled() &&
            ActivityDefinitionUtils.getBooleanSetting(VelratoAppBase.Companion, "feature.enable_fitzone_ant", false)) {
            keepScreenOn()

            // The unplug listener is only registered when a hub is already attached; a hub plugged
            // in later arrives through onNewIntent.
            if (presenter.isAntHubConnected()) {
                presenter.view.startUsbHubDisconnectListener()
                presenter.view.showHubConnectedState()
            }

            presenter.loadActivity(AntSessionService.selectedActivityId)
        } else {
            showAntNotEnabled()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is uninitialized when onCreate returned early for a restored state, so
        // release is skipped then.
        if (this::presenter.isInitialized) {
            presenter.release(false)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (presenter.isAntHubConnected()) {
            // Before a session starts, a replug just restores the connected layout; while users
            // are awaited or the session is active, the service is told the hub came back and the
            // disconnect notice fades out. Other states are ignored.
            when (AntSessionService.sessionState.value) {
                SessionState.UNSTARTED -> {
                    presenter.view.startUsbHubDisconnectListener()
                    presenter.view.showHubConnectedState()
                }
                SessionState.AWAITING_USERS_NO_USERS,
                SessionState.AWAITING_USERS_SOME_USERS,
                SessionState.ACTIVE -> {
                    AntSessionService.sendCommand(presenter.context, "action_command_on_usb_replugged_in")
                    presenter.view.hideDisconnectedNotice()
                }
                else -> {}
            }
        }
    }

    /**
     * Back and close actions land here; only an ACTIVE session asks for confirmation, and the
     * confirmation's discard button calls closeActivity, which skips this check via super.finish.
     */
    override fun finish() {
        if (AntSessionService.sessionState.value == SessionState.ACTIVE) {
            presenter.view.showDiscardConfirmation()
        } else {
            presenter.view.closeActivity()
        }
    }

    private fun playFinishedAnimation(continueEnabled: Boolean) {
        binding.finishedAnimation.setVisible()
        binding.finishedAnimation.playAnimation(true)
        // After 1100 ms the animation is hidden when continuing is allowed; otherwise the activity
        // closes.
        binding.coachAntSessionActivityFinishedAnimationWrapper.postDelayed({ if (continueEnabled) binding.finishedAnimation.setGone() else closeActivity() }, 1100L)
    }

    private fun keepScreenOn() {
        window.addFlags(128)
    }

    override fun startUsbHubDisconnectListener() {
        // The receiver is built and registered at most once per activity, so repeated calls from
        // onCreate and onNewIntent do not register duplicates.
        if (!::antHrHubDisconnectReceiver.isInitialized) {
            antHrHubDisconnectReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent) {
                    when (intent.action) {
                        UsbManager.ACTION_USB_DEVICE_DETACHED -> {
                            // The same detach event shows the full disconnected layout before a
                            // session starts, but only an overlay notice once users are awaited or
                            // a session is running, leaving the session screen in place.
                            when (AntSessionService.sessionState.value) {
                                SessionState.UNSTARTED -> presenter.view.showHubDisconnectedState()
                                SessionState.AWAITING_USERS_NO_USERS,
                                SessionState.AWAITING_USERS_SOME_USERS,
                                SessionState.ACTIVE -> presenter.view.showDisconnectedNotice()
                                else -> {
                                    // Nothing to do in this case.
                                }
                            }
                        }
                    }
                }
            }
            val filter = IntentFilter(UsbManager.ACTION_USB_DEVICE_DETACHED)
            registerReceiver(antHrHubDisconnectReceiver, filter)
        }
    }

    override fun unregisterUsbReceiver() {
        if (::antHrHubDisconnectReceiver.isInitialized) {
            try {
                unregisterReceiver(antHrHubDisconnectReceiver)
            } catch (e: InterruptedException) {
            }
        }
    }

    fun showAntNotEnabled() {
        Toast.makeText(this, R.string.ant_not_enabled_for_club, Toast.LENGTH_SHORT).show()
        closeActivity()
    }

    override fun showActivityDefinition(activityDefinition: ActivityDefinition) {
        // Loads the thumbnail at the 180 by 180 quality path and falls back to the default
        // activity icon if loading fails.
        val builder = imageLoader.load(activityDefinition.imageUrl, ImageQualityPath.ACTIVITY_THUMB_180_180)
        builder.error(R.drawable.ic_activity_default)
        builder.into(binding.activityImage)
        binding.activityName.text = activityDefinition.name
    }

    override fun showNetworkError() {
        dialogFactory.createMessageDialog(R.string.error_action_requires_network).show()
    }

    override fun showHubConnectedState() {
        binding.antHubImage.setImageResource(R.drawable.ic_ant_hub_connected_dark)
        binding.activity.setVisible()
        binding.getStartedButton.setVisible()
        binding.antSessionTitle.text = resources.getString(R.string.ant_hub_connected)
    }

    override fun showHubDisconnectedState() {
        binding.antHubImage.setImageResource(R.drawable.ic_ant_hub_connect_dark)
        binding.activity.setGone()
        binding.getStartedButton.setGone()
        binding.antSessionTitle.text = resources.getString(R.string.ant_hub_connect_info)
    }

    override fun enterFullscreen() {
        // Switches to landscape and hides system bars, using the insets controller from API 30 and
        // the older visibility flags below it.
        binding.initialState.setGone()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        supportActionBar?.hide()
        if (Build.VERSION.SDK_INT >= 30) {
            window.decorView.windowInsetsController?.let { it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE }
            window.decorView.windowInsetsController?.run {
                hide(WindowInsets.Type.systemBars())
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }

        binding.finishSessionButton.setGone()
        // The start button stays disabled and tinted with the secondary background colour until
        // enableStartButton turns it on and gives it the accent colour.
        binding.startSessionButton.apply {
            isEnabled = false
            backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this@CoachAntSessionActivity, R.color.bg_screen_secondary_dark))
        }
        binding.startSessionButton.setVisible()
        binding.activeState.setVisible()
        binding.sessionDuration.setVisible()

        // Returning false leaves each touch unconsumed, so the web view still handles it normally.
        binding.fitzoneWebView.setOnTouchListener { v: View, event: MotionEvent -> false }

        binding.fitzoneWebView.setAcceptCookies(true)
        // Links the page asks to open externally are dropped, keeping the coach inside this
        // screen.
        binding.fitzoneWebView.webViewClient = InAppWebViewClient(object : InAppWebViewClient.Callback {
            override fun openExternalUrl(url: String) {
                // ignore
            }
        })

        // The zone id is appended as it is, so zone "12" gives "/web-app/fitzone?zone_id=12"
        // before the generator turns it into an autologin URL.
        val autologinUrl = autologinUrlGenerator.buildAutologinUrl("/web-app/fitzone?zone_id=" + getZoneId())
        binding.fitzoneWebView.loadUrl(autologinUrl)
    }

    override fun showDisconnectedNotice() {
        binding.antHubDisconnectedNotice.fadeIn(200L)
    }

    override fun hideDisconnectedNotice() {
        binding.antHubDisconnectedNotice.fadeOut(200L)
    }

    override fun showLoadingState() {
        binding.activeState.fadeOut(200L)
        binding.loadingState.fadeIn(200L)
    }

    /**
     * Clears both the active and the loading layers, then plays the animation with continuing
     * allowed, so it disappears after 1100 ms and the screen stays open.
     */
    override fun showActiveSession() {
        binding.activeState.fadeOut(200L)
        binding.loadingState.fadeOut(200L)
        playFinishedAnimation(true)
    }

    override fun showSessionStarted() {
        binding.finishSessionButton.setVisible()
        binding.sessionDuration.setVisible()
        binding.startSessionButton.setGone()
    }

    /**
     * runOnUiThread lets the presenter call this from any thread; the update is posted when the
     * caller is off the main thread. Durations pass 0 as the last argument, while appendLog passes
     * 1.
     */
    override fun showDuration(durationText: String) {
        runOnUiThread(CoachAntSessionUpdater(this, durationText, 0))
    }

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    override fun appendLog(logEntry: String) {
        runOnUiThread(CoachAntSessionUpdater(this, logEntry, 1))
    }

    override fun showDiscardConfirmation() {
        discardConfirmationFragment.setUp(
            resources.getString(R.string.discard_recording),
            resources.getString(R.string.ant_stop_workout_confirmation_description),
            resources.getString(R.string.discard_recording_positive),
            resources.getString(R.string.continue_training),
            object : BottomSheetConfirmationFragment.Listener {

                // Discarding goes straight to closeActivity, bypassing the ACTIVE check in finish
                // so the sheet does not reopen.
                override fun onFirstButtonClicked() {
                    presenter.view.closeActivity()
                    discardConfirmationFragment.dismiss()
                }

                override fun onSecondButtonClicked() {
                    discardConfirmationFragment.dismiss()
                }
            }
        )
        discardConfirmationFragment.showBottomSheet(binding.screenContainer)
    }

    /**
     * Used when finishing a session: the animation plays with continuing disabled, so the activity
     * closes once it ends.
     */
    override fun hideLoadingState() {
        binding.loadingState.fadeOut(200L)
        playFinishedAnimation(false)
    }

    /**
     * The zone id is kept in this activity's own intent extras, which getZoneId reads back;
     * nothing is written to storage.
     */
    override fun saveZoneId(zoneId: String) {
        intent.putExtra(EXTRA_ZONE_ID, zoneId)
    }

    /**
     * Returns an empty string when no zone was saved, which the get-started button treats as
     * needing a selection.
     */
    override fun getZoneId(): String = intent.getStringExtra(
        EXTRA_ZONE_ID
    ) ?: ""

    override fun enableStartButton() {
        binding.startSessionButton.isEnabled = true
        binding.startSessionButton.backgroundTintList = ColorStateList.valueOf(accentColor.getColor())
        binding.statusMessage.setGone()
        binding.fitzoneWebView.setVisible()
    }

    override fun clearKeepScreenOn() {
        window.clearFlags(128)
    }

    /**
     * Calls super.finish directly so the confirmation logic in the overridden finish is not
     * applied again.
     */
    override fun closeActivity() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun showFitzoneSelection() {
        val listener = object : FitzoneSelectionBottomSheetContent.Listener {
            override fun onCancel() {
                fitzoneSelectionFragment.dismiss()
            }
            // Saving the id first matters, because startFitzone leads to enterFullscreen, which
            // reads the zone id back with getZoneId.
            override fun onZoneSelected(item: ZoneItem) {
                presenter.view.saveZoneId(item.id)
                presenter.startFitzone()
                fitzoneSelectionFragment.dismiss()
            }
        }
        fitzoneSelectionFragment.listener = listener

        fitzoneSelectionFragment.showBottomSheet(binding.screenContainer)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 31 is handled here; a cancelled result or a missing intent does
        // nothing, and other codes go to the superclass.
        if (requestCode == 31) {
            if (resultCode == RESULT_OK) {
                data?.let {
                    val result = it.getSerializableExtra(
                        "extra_activity_browser_result"
                    ) as ActivityBrowserResult
                    // Only the first selected activity id is loaded; an empty or absent selection
                    // leaves the current activity unchanged.
                    result.selection?.selectedActivityIds?.firstOrNull()?.let { activityId ->
                        presenter.loadActivity(activityId)
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
