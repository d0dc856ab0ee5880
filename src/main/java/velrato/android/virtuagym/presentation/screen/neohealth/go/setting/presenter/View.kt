/*
 * Declares the screen operations that the presenter and its action classes drive: turning the sync
 * button on or off, showing the syncing dialog, the daily target and max heart rate values, the
 * call and WhatsApp notification switches, and closing the screen.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.go.setting.presenter

import velrato.android.virtuagym.presentation.screen.neohealth.JStyleSyncingDialog

interface View {
    fun showDeviceImage(imageRes: Int)
    fun showCallNotificationsDisabled()
    fun showWhatsappNotificationsEnabled()
    fun showMaxHeartRate(value: Int)
    fun showUnlinkDialog()
    fun showSyncingDialog(dialog: JStyleSyncingDialog)
    fun showMaxHeartRateDialog()
    fun showCallNotificationsEnabled()
    fun showWhatsappNotificationsDisabled()
    fun showDailyTargetValue(value: String)
    fun hideNotificationSettings()
    fun finish()
    fun showSyncEnabled()
    fun showDailyTargetDialog(currentTarget: Int, title: String)
    fun showSubtitle(subtitleRes: Int)
    fun showSyncDisabled()
    fun showLastSynced()
}
