/*
 * Drives the band settings screen: it decides whether syncing is allowed, starts a sync as a
 * coroutine with a cancellable progress dialog, shows the daily target and max heart rate, sends
 * settings to the band and switches call notifications, asking for permissions when needed.
 * onSyncButtonClicked sets syncJob and syncingDialog, and DeviceNotFoundAction and
 * SyncStatusAction read them later, so a sync must be started before those actions run. The daily
 * target is always read from the same setting key with a default of 10000, so an unset target
 * counts as set everywhere.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.go.setting.presenter

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.common.presentation.permission.PermissionResult
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.devices.domain.model.BluetoothDeviceBondInteractor
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGo
import velrato.android.features.devices.domain.model.jstyle.device.go.NeoHealthGoServiceBus
import velrato.android.features.devices.domain.model.jstyle.device.go.reminder.NeoHealthGoReminderSettingsInteractor
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.neohealth.JStyleSyncingDialog
import velrato.android.virtuagym.presentation.screen.neohealth.go.setting.model.NeoHealthGoSettingsModel
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription

class NeoHealthGoSettingsPresenter @Inject constructor() : ScreenPresenter() {

    /**
     * Not injected, so the screen must assign it before any method here runs; otherwise Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var view: View

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var activity: Activity

    @Inject
    lateinit var model: NeoHealthGoSettingsModel

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var neoHealthGoServiceBus: NeoHealthGoServiceBus

    @Inject
    lateinit var packageManager: PackageManager

    @Inject
    lateinit var bluetoothDeviceBondInteractor: BluetoothDeviceBondInteractor

    @Inject
    lateinit var neoHealthGoReminderInteractor: NeoHealthGoReminderSettingsInteractor

    @Inject
    lateinit var permissionRequester: PermissionRequester

    @Inject
    lateinit var neoHealthGo: NeoHealthGo

    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Assigned only in onSyncButtonClicked; the action classes dismiss and update it, so they fail
     * if they run before the first sync starts.
     */
    lateinit var syncingDialog: JStyleSyncingDialog

    /**
     * Null until the first sync; both the dialog's cancel listener and DeviceNotFoundAction cancel
     * it through a safe call, so a missing job is simply skipped.
     */
    var syncJob: Job? = null

    val subscriptions = CompositeSubscription()

    /**
     * Sync is enabled only when all three values are positive. Example: a stored target of 0
     * disables sync even with height and weight set, while a target never stored falls back to
     * 10000 and passes.
     */
    fun refreshSyncState() {
        model.neoHealthGo()
        val hasDailyTarget = ActivityDefinitionUtils.getIntSetting(VelratoAppBase,
            "device.neo_health_go.daily_target", 10000) > 0
        model.userDetails()
        // Height is read through the static UserDetails call, while weight comes from the injected
        // userDetails instance.
        val hasHeight = UserDetails.getHeightInCm() > 0
        model.userDetails()
        val hasWeight = userDetails.getWeight().value > 0
        // Syncing is only possible once the daily target and the user's body values are set.
        if (hasDailyTarget && hasHeight && hasWeight) {
            view.showSyncEnabled()
        } else {
            view.showSyncDisabled()
        }
    }

    fun onSyncButtonClicked() {
        // The button stays disabled while the sync runs; DeviceNotFoundAction turns it back on.
        view.showSyncDisabled()
        // The job is kept so that cancelling the dialog or a band-not-found event can stop the
        // sync.
        syncJob = presenterScope().launch {
            model.sync()
        }
        syncingDialog = createSyncingDialog()
        view.showSyncingDialog(syncingDialog)
    }

    /**
     * The dialog starts with the connecting text; cancelling it only cancels the current job and
     * leaves the sync button state unchanged.
     */
    fun createSyncingDialog(): JStyleSyncingDialog {
        val message = activity.getString(R.string.connecting)
        val dialog = JStyleSyncingDialog(activity, message)
        dialog.setOnCancelListener {
            syncJob?.cancel()
        }
        return dialog
    }

    fun showDailyTarget() {
        model.neoHealthGo()
        val dailyTarget = ActivityDefinitionUtils.getIntSetting(VelratoAppBase,
            "device.neo_health_go.daily_target", 10000)
        // A dash replaces zero or negative targets. Example: a stored 0 shows "-", and an unset
        // target shows "10000".
        val dailyTargetText = if (dailyTarget > 0) dailyTarget.toString() else "-"
        view.showDailyTargetValue(dailyTargetText)
    }

    fun showUserDetails() {
        view.showMaxHeartRate(userDetails.getMaxHeartRate())
    }

    /** Hands the daily step target, the max heart rate and the user's height and weight to the band. */
    fun updateDeviceSettings() {
        // The target uses the same key and 10000 default as refreshSyncState and showDailyTarget,
        // so the band receives the value the screen shows.
        model.neoHealthGoController.sendSettings(
            ActivityDefinitionUtils.getIntSetting(VelratoAppBase, "device.neo_health_go.daily_target", 10000),
            userDetails.getMaxHeartRate(), UserDetails.getHeightInCm(), userDetails.getWeight().value)
    }

    /**
     * Turning the option on with permissions already held updates the reminder and stores true
     * right away. Without them, it first asks for contacts and phone-state access. Turning it off
     * updates the reminder and stores false.
     */
    fun setCallNotificationEnabled(enabled: Boolean) {
        if (enabled) {
            if (neoHealthGoReminderInteractor.hasRequiredPermissions()) {
                neoHealthGoReminderInteractor.updateCallNotification()
                ActivityDefinitionUtils.setBooleanSetting(VelratoAppBase,
                    "device.neo_health_goenable.call.notification", true)
            } else {
                val permissions = arrayOf("android.permission.READ_CONTACTS", "android.permission.READ_PHONE_STATE")
                permissionRequester.requestPermissions(
                    { result: PermissionResult ->
                        if (result.isGranted()) {
                            val interactor = neoHealthGoReminderInteractor
                            // After a grant, the interactor's own permission check runs again, and
                            // the setting is stored only if that check passes.
                            if (interactor.hasRequiredPermissions()) {
                                interactor.updateCallNotification()
                                ActivityDefinitionUtils.setBooleanSetting(VelratoAppBase,
                                    "device.neo_health_goenable.call.notification", true)
                            }
                            view.showWhatsappNotificationsEnabled()
                        } else {
                            view.showWhatsappNotificationsDisabled()
                        }
                    }, *permissions)
            }
        } else {
            neoHealthGoReminderInteractor.updateCallNotification()
            ActivityDefinitionUtils.setBooleanSetting(VelratoAppBase,
                "device.neo_health_goenable.call.notification", false)
        }
    }

}
