/*
 * Drives the settings screen for a NeoHealth Go device and serves as the View of
 * NeoHealthGoSettingsPresenter, which holds the device, the model, the interactors and the
 * subscription set. onCreate injects dependencies, inflates the layout, wires the clickable rows,
 * registers itself as the presenter's view and then has the presenter fill sync state, daily
 * target, user details and device settings. Each onResume subscribes three RxBus streams into
 * presenter.subscriptions and re-reads the notification switches and bond state, and onPause
 * clears that set again. Switches are updated with their change listener detached, so only user
 * taps reach NeoHealthGoSettingsCheckedListener.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.go.setting.view

import android.app.Dialog
import android.os.Bundle
import android.text.InputType

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.RxBus
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.extensions.applyDefaultStyle
import velrato.android.common.extensions.attachScrollToToolbar
import velrato.android.common.extensions.disable
import velrato.android.common.extensions.enableWithColor
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.onClick
import velrato.android.common.extensions.show
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.features.devices.domain.model.BluetoothDevice
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGoServiceBus
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.neohealth.JStyleSyncingDialog
import velrato.android.virtuagym.presentation.screen.neohealth.go.setting.presenter.DeviceNotFoundAction
import velrato.android.virtuagym.presentation.screen.neohealth.go.setting.presenter.NeoHealthGoSettingsPresenter
import velrato.android.virtuagym.presentation.screen.neohealth.go.setting.presenter.SyncStatusAction
import velrato.android.virtuagym.presentation.screen.neohealth.go.setting.presenter.View
import velrato.android.virtuagym.presentation.widget.dialog.EditMaxHeartRateDialog
import velrato.android.virtuagym.presentation.widget.dialog.EditTextDialog
import velrato.android.virtuagym.presentation.widget.dialog.FitnessDialogFactory
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityDeviceSettingsNeoHealthGoBinding

import javax.inject.Inject

import kotlin.math.abs

class NeoHealthGoSettingsActivity : BaseActivity(), View {

    @Inject
    lateinit var presenter: NeoHealthGoSettingsPresenter

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var fitnessDialogFactory: FitnessDialogFactory

    @Inject
    lateinit var dialogFactory: DialogFactory

    /**
     * Built on first read, which is the setContentView call in onCreate; LazyThreadSafetyMode.NONE
     * skips locking because views are only touched on the main thread.
     */
    val binding: ActivityDeviceSettingsNeoHealthGoBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityDeviceSettingsNeoHealthGoBinding.inflate(layoutInflater)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads the lateinit fields, or those reads throw
        // UninitializedPropertyAccessException.
        Injector.get(this).inject(this)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        displayBackArrow(binding.toolbar)
        binding.scrollView.attachScrollToToolbar(binding.toolbar)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)

        // Each clickable row gets its own listener instance carrying a different index (0 to 3);
        // the presenter-driven actions behind those rows are reached through that listener.
        binding.deviceSettingTargetStepsContainer.setOnClickListener(NeoHealthGoSettingsClickListener(this, 0))
        binding.deviceSettingMaxHeartRateContainer.setOnClickListener(NeoHealthGoSettingsClickListener(this, 1))
        binding.deviceSyncNow.onClick {
            presenter.onSyncButtonClicked()
        }
        binding.deviceSettingCallNotificationsContainer.setOnClickListener(NeoHealthGoSettingsClickListener(this, 2))
        binding.deviceSettingWhatsappNotificationsContainer.setOnClickListener(NeoHealthGoSettingsClickListener(this, 3))
        binding.unlinkDeviceCard.onClick {
            presenter.view.showUnlinkDialog()
        }
        binding.deviceSyncNow.applyDefaultStyle()

        // The calls below go through presenter.view, so the activity is registered as the view
        // before any of them run.
        presenter.view = this
        setName(presenter.neoHealthGo.name)
        presenter.neoHealthGo
        presenter.view.showSubtitle(R.string.neo_health_go_subtitle)
        presenter.neoHealthGo
        presenter.view.showDeviceImage(R.drawable.neo_health_go_detail)
        // Without telephony the notification settings are hidden
        if (!presenter.packageManager.hasSystemFeature("android.hardware.telephony")) {
            presenter.view.hideNotificationSettings()
        }
        // These presenter calls come last so every view method they may call back into already has
        // its layout and listeners in place.
        presenter.refreshSyncState()
        presenter.showDailyTarget()
        presenter.showUserDetails()
        presenter.updateDeviceSettings()
    }

    override fun onPause() {
        super.onPause()
        // Drops the subscriptions added in onResume, so bus events stop reaching the presenter
        // while the screen is paused and the next resume does not stack a second set.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        val subscriptions = presenter.subscriptions
        // Packet-received and queue-empty events both go to SyncStatusAction, told apart by index
        // 0 and 1; device-not-found goes to DeviceNotFoundAction.
        subscriptions.add(
            RxBus.subscribe(NeoHealthGoServiceBus.sNeoHealthGoPacketReceivedObservable, SyncStatusAction(presenter, 0))
        )
        subscriptions.add(
            RxBus.subscribe(NeoHealthGoServiceBus.sNeoHealthGoDeviceNotFoundObservable, DeviceNotFoundAction(presenter))
        )
        subscriptions.add(
            RxBus.subscribe(NeoHealthGoServiceBus.sNeoHealthGoPacketQueueEmptyObservable, SyncStatusAction(presenter, 1))
        )

        // Switch states are re-read on every resume, so a change made elsewhere while paused shows
        // up when the screen returns.
        if (presenter.neoHealthGoReminderInteractor.isCallNotificationsEnabled()) {
            presenter.view.showCallNotificationsEnabled()
        } else {
            presenter.view.showCallNotificationsDisabled()
        }
        if (presenter.neoHealthGoReminderInteractor.isWhatsappNotificationsEnabled()) {
            presenter.view.showWhatsappNotificationsEnabled()
        } else {
            presenter.view.showWhatsappNotificationsDisabled()
        }

        val bondInteractor = presenter.bluetoothDeviceBondInteractor
        presenter.model.load()
        bondInteractor.refreshBondState(BluetoothDevice.Model.GO.externalOrigin.technicalName)
        presenter.view.showLastSynced()
    }

    fun setName(deviceName: String) {
        binding.connectionName.text = deviceName
    }

    override fun showDeviceImage(imageRes: Int) {
        binding.image.setBackgroundResource(R.drawable.neo_health_go_detail)
    }

    override fun showSubtitle(subtitleRes: Int) {
        binding.connectionSubtitle.text = getString(R.string.neo_health_go_subtitle)
    }

    override fun showLastSynced() {
        // A non-positive timestamp counts as never synced and becomes null, which forces the empty
        // text below.
        val lastSyncTimestamp = presenter.neoHealthGo.lastSyncTimestamp.takeIf { it.getMillis() > 0L }
        val hasCoachingFeatures = presenter.context.resources.getBoolean(R.bool.has_coaching_features)
        // Text is built only when a sync time exists, the device reports connected and the
        // has_coaching_features flag is false; any other case yields an empty string.
        val lastSynced: String = if (lastSyncTimestamp != null && presenter.neoHealthGo.isConnected && !hasCoachingFeatures) {
            val millis = lastSyncTimestamp.getMillis()
            // A timestamp within a second of now is moved one second back
            val adjustedMillis = if (abs(System.currentTimeMillis() - millis) < 1000L) millis - 1000 else millis
            val relativeDateTime = DateFormatter().formatRelativeTime(262144, Timestamp.fromMillis(adjustedMillis))
            presenter.context.getString(R.string.last_synced, relativeDateTime)
        } else ""

        // With a blank result the label is neither shown nor updated here, so it keeps whatever
        // visibility and text it already had.
        if (lastSynced.isNotBlank()) {
            binding.textNeoHealthLastSynced.show()
            binding.textNeoHealthLastSynced.text = lastSynced
        }
    }

    override fun showSyncingDialog(syncingDialog: JStyleSyncingDialog) {
        // Showing a dialog on a finishing activity can fail with a bad window token, so the dialog
        // is skipped then.
        if (!isFinishing) {
            syncingDialog.show()
        }
    }

    override fun hideNotificationSettings() {
        binding.notificationsTitle.hide()
        binding.deviceSettingsNotifications.hide()
    }

    override fun showCallNotificationsEnabled() {
        setCallNotificationsChecked(true)
    }

    override fun showCallNotificationsDisabled() {
        setCallNotificationsChecked(false)
    }

    override fun showMaxHeartRate(userValue: Int) {
        binding.deviceSettingMaxHeartRate.text = "$userValue"
    }

    override fun showDailyTargetDialog(currentTarget: Int, title: String) {
        val listener = object : OkCancelDialog.Listener {

            override fun onOkClicked(dialog: Dialog?) {
                val editTextDialog = dialog as EditTextDialog?
                val input = editTextDialog!!.binding.input.text.toString()
                // Non-numeric input, including an empty field or the "-" placeholder, parses to 0;
                // with a max length of 5 digits, the largest value is 99999, which always fits in
                // an Int.
                val dailyTarget = try {
                    input.toInt()
                } catch (e: NumberFormatException) {
                    0
                }
                presenter.model.load()
                // The target is stored in preferences first, then showDailyTarget re-reads it for
                // the label and updateDeviceSettings pushes the new settings.
                VelratoAppBase.prefs.setInt(dailyTarget, "device.neo_health_go.daily_target")
                presenter.showDailyTarget()
                presenter.updateDeviceSettings()
                dialog!!.dismiss()
            }

            override fun onCancelClicked(dialog: Dialog?) {
                dialog!!.cancel()
            }
        }

        val dialog = EditTextDialog(this, listener).apply {
            setMaxLength(5)
            setTitle(title)
            setHintText(title)
            setInputType(InputType.TYPE_CLASS_NUMBER)
            // A target of 0 or less appears as "-"; confirming it unedited therefore saves 0.
            setText(if (currentTarget > 0) "$currentTarget" else "-")
        }
        dialog.show()
    }

    override fun showDailyTargetValue(dailyTargetText: String) {
        binding.deviceSettingTargetSteps.text = dailyTargetText
    }

    override fun showUnlinkDialog() {
        // On OK the dialog closes, the device is unlinked through the bond interactor and the
        // screen finishes; Cancel only closes the dialog.
        dialogFactory.createPromptDialog(R.string.warning, R.string.dialog_unlink_device, R.string.dialog_button_ok, R.string.cancel).apply {
            this.listener = object : OkCancelDialog.Listener {
                override fun onCancelClicked(dialog: Dialog?) {
                    dialog?.dismiss()
                }

                override fun onOkClicked(dialog: Dialog?) {
                    dialog?.dismiss()
                    presenter.bluetoothDeviceBondInteractor.unlinkDevice(presenter.neoHealthGo)
                    presenter.view.finish()
                }
            }
            this.show()
        }
    }

    override fun showMaxHeartRateDialog() {
        // OK only asks the presenter to show user details again, which refreshes the max heart
        // rate label via showMaxHeartRate.
        val dialog = EditMaxHeartRateDialog(fitnessDialogFactory.context)
        val listener = object : OkCancelDialog.Listener {
            override fun onCancelClicked(dialog: Dialog?) {
                dialog!!.cancel()
            }

            override fun onOkClicked(dialog: Dialog?) {
                presenter.showUserDetails()
                dialog!!.dismiss()
            }
        }
        // The same listener object is assigned to both listener properties of the dialog.
        dialog.listener = listener
        dialog.okCancelListener = listener
        dialog.show()
    }

    override fun showSyncDisabled() {
        // The sync button stays disabled until showSyncEnabled restores it with the branding
        // accent color.
        binding.deviceSyncNow.disable()
    }

    override fun showSyncEnabled() {
        binding.deviceSyncNow.enableWithColor(accentColor.getColor())
    }

    override fun showWhatsappNotificationsEnabled() {
        setWhatsappNotificationsChecked(true)
    }

    override fun showWhatsappNotificationsDisabled() {
        setWhatsappNotificationsChecked(false)
    }

    fun setCallNotificationsChecked(checked: Boolean) {
        // Detaching the listener before setting isChecked keeps this programmatic update from
        // reaching the checked listener; it is reattached right after. The call switch uses index
        // 1, the WhatsApp switch index 0.
        binding.deviceSettingCallNotificationsSwitch.setOnCheckedChangeListener(null)
        binding.deviceSettingCallNotificationsSwitch.isChecked = checked
        binding.deviceSettingCallNotificationsSwitch.setOnCheckedChangeListener(NeoHealthGoSettingsCheckedListener(this, 1))
    }

    fun setWhatsappNotificationsChecked(checked: Boolean) {
        binding.deviceSettingWhatsappNotificationsSwitch.setOnCheckedChangeListener(null)
        binding.deviceSettingWhatsappNotificationsSwitch.isChecked = checked
        binding.deviceSettingWhatsappNotificationsSwitch.setOnCheckedChangeListener(NeoHealthGoSettingsCheckedListener(this, 0))
    }

    /**
     * Every exit, including the one after unlinking, plays the slide-out-to-right transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    companion object
}
