/*
 * Reacts to sync events for the band settings presenter. With kind 0, each value is a count of
 * items still to sync, and it becomes progress text on the open syncing dialog. Any other kind
 * marks the sync finished: the dialog is dismissed, the sync time is saved in preferences and the
 * steps statistics screen opens. presenter.syncingDialog must already be set by
 * onSyncButtonClicked.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.go.setting.presenter

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.pro.gymnasium.R
import java.util.Locale
import rx.functions.Action1

class SyncStatusAction(val presenter: NeoHealthGoSettingsPresenter,
    val kind: Int) : Action1<Any?> {

    override fun call(value: Any?) {
        when (kind) {
            0 -> {
                // Progress update: the value is the number of items still left to sync.
                val remaining = value as Int
                val dialog = presenter.syncingDialog
                // The first count fixes the total. Example: a first value of 40 sets the total to
                // 40 and shows 0/40; a later value of 25 shows 15/40.
                if (dialog.isFirstUpdate) {
                    dialog.totalToSync = remaining
                    dialog.isFirstUpdate = false
                }
                // Locale.ENGLISH keeps the counts in ASCII digits whatever the device locale.
                val statusText = String.format(Locale.ENGLISH, "%s %d/%d",
                    dialog.context.getString(R.string.sync_status_syncing),
                    dialog.totalToSync - remaining, dialog.totalToSync)
                dialog.statusText = statusText
                dialog.binding.message.setText(statusText)
            }
            else -> {
                // Sync finished: store the sync time and open the steps overview.
                presenter.syncingDialog.dismiss()
                presenter.neoHealthGo
                val timestamp = Timestamp.Factory.now()
                // The time is stored as epoch milliseconds under the last_sync key.
                VelratoAppBase.prefs().putLong(timestamp.toMillis(), "device.neo_health_go.last_sync")

                presenter.navigator.openStatistics("steps", null)
            }
        }
    }
}
