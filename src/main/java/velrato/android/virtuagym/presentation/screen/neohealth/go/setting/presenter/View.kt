package velrato.android.virtuagym.presentation.screen.neohealth.go.setting.presenter

import velrato.android.virtuagym.presentation.screen.neohealth.JStyleSyncingDialog

/**
 * Screen callbacks for the device settings screen. The presenter switches sync between enabled and
 * disabled and gives the syncing dialog to the view to show.
 */
interface View {
    fun showTitle(titleRes: Int)
    fun showDeviceConnected()
    fun showCallPermissionGranted()
    fun showUserValue(value: Int)
    fun showSyncFinished()
    fun showSyncingDialog(dialog: JStyleSyncingDialog)
    fun showBluetoothDisabled()
    fun showDeviceDisconnected()
    fun showCallPermissionDenied()
    fun showDailyTargetValue(value: String)
    fun showReminderSettings()
    fun finish()
    fun showSyncEnabled()
    fun showLabeledValue(labeledValue: Int, title: String)
    fun showBatteryLevel(level: Int)
    fun showSyncDisabled()
    fun showDeviceSettings()
}
