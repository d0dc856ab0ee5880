/*
 * Handles the band-not-found event by cancelling any running sync job, turning the sync button
 * back on, closing the syncing dialog and showing a long toast saying the band is out of range.
 */
package velrato.android.virtuagym.presentation.screen.neohealth.go.setting.presenter

import android.widget.Toast
import velrato.android.virtuagym.pro.gymnasium.R
import rx.functions.Action1

class DeviceNotFoundAction(
    val presenter: NeoHealthGoSettingsPresenter) : Action1<Any?> {

    override fun call(value: Any?) {
        presenter.syncJob?.cancel()
        presenter.view.showSyncEnabled()
        presenter.syncingDialog.dismiss()
        val message = presenter.resourceRetriever.getString(R.string.bluetooth_device_not_in_range)
        Toast.makeText(presenter.activity, message, Toast.LENGTH_LONG).show();
    }
}
