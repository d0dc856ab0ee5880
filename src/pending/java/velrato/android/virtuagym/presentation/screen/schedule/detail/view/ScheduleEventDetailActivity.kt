package velrato.android.virtuagym.presentation.screen.schedule.detail.view

import android.view.View
import velrato.android.common.presentation.permission.PermissionResult
import velrato.android.features.devices.domain.heartrate.BluetoothDeviceHeartRateSessionService
import velrato.android.features.heartrate.domain.model.HeartRateSessionState
import velrato.android.features.heartrate.presentation.widget.clubsharingbutton.ClubSharingButton

/**
 * Schedule Event detail screen
 */
class ScheduleEventDetailActivity {

    /**
     * Listener for the WaitingList leave button.
     */
    private inner class LeaveWaitingListClickListener : Function1<View, Unit> {
        override fun invoke(view: View) {
            presenter.leaveWaitingList()
        }
    }

    suspend fun initButtonsSuspend() {
        presenter.loadButtons()
    }

    private inner class ClubSharingListener : ClubSharingButton.Listener {
        override fun onClick() {
            // The property is read once into a local so all checks below use the same presenter
            // instance.
            val presenter = presenter

            // Sharing needs an active Bluetooth recording; otherwise the view is asked to show
            // that Bluetooth is required.
            if (presenter.sessionState.bluetoothState == HeartRateSessionState.BluetoothSessionState.ACTIVE_RECORDING) {
                // With recording active, the service is started only when the websocket is also
                // active; any other websocket state stops the heart rate session instead.
                if (presenter.sessionState.websocketState == HeartRateSessionState.WebsocketConnectionState.ACTIVE) {
                    val activity = presenter.hostActivity
                    BluetoothDeviceHeartRateSessionService.startService(activity)
                } else {
                    presenter.stopHeartRateSession()
                }
            } else {
                presenter.view.showBluetoothRequired()
            }
        }
    }

    private object BluetoothPermissionResultHandler : Function1<PermissionResult, Unit> {
        override fun invoke(permissionResult: PermissionResult) {
        }
    }
}
