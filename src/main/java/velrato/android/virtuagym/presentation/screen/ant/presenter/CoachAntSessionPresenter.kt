package velrato.android.virtuagym.presentation.screen.ant.presenter

import android.content.Context
import android.hardware.usb.UsbManager
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.applySchedulers
import velrato.android.features.devices.domain.ant.session.AntSessionConnectionMessageFactory
import velrato.android.features.devices.domain.ant.session.AntSessionDeviceParticipant
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.ant.model.AntSessionService
import velrato.android.virtuagym.presentation.screen.ant.model.AntSessionService.Companion.SessionState
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/**
 * A coach's ANT session: the hub service collects the heart rates of the participants' straps;
 * each strap seen for the first time joins the session as a participant and is listed on the
 * screen, and the first one lets the coach start. The session's duration runs from the start.
 */
class CoachAntSessionPresenter @Inject constructor() {

    @Inject
    lateinit var lifecycle: Lifecycle

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var activityDefinitionRepository: ActivityDefinitionRepository

    @Inject
    lateinit var connectionMessageFactory: AntSessionConnectionMessageFactory

    lateinit var view: View

    private val scope = MainScope()
    private var durationJob: Job? = null

    /** The participants by the device id of their strap, in the order they joined. */
    val participants = LinkedHashMap<String, AntSessionDeviceParticipant>()

    fun isAntHubConnected(): Boolean =
        (context.getSystemService(Context.USB_SERVICE) as UsbManager).deviceList.isNotEmpty()

    /** Shows the exercise the session is logged as; without one the card keeps its prompt. */
    fun loadActivity(activityId: Long?) {
        activityId ?: return
        AntSessionService.selectedActivityId = activityId
        activityDefinitionRepository.findByRemoteId(activityId.toInt()).applySchedulers()
            .subscribe({ definition -> definition?.let { view.showActivityDefinition(it) } }, {})
    }

    /** Opens the zone's Fitzone board and starts listening to the hub for participants. */
    fun startFitzone() {
        view.enterFullscreen()
        AntSessionService.sendCommand(context, AntSessionService.ACTION_START_SESSION)
        scope.launch {
            AntSessionService.heartRates.collect { heartRates -> heartRates.keys.forEach { join(it.toString()) } }
        }
    }

    private fun join(deviceId: String) {
        if (participants.containsKey(deviceId)) return
        participants[deviceId] = AntSessionDeviceParticipant(
            deviceId,
            null,
            connectionMessageFactory.createOpenConnectionMessage(DEVICE_TYPE_ANT_HEART_RATE, "ANT+", deviceId),
        )
        view.appendLog(context.getString(R.string.ant_participant_joined, deviceId))
        if (participants.size == 1) {
            if (AntSessionService.sessionState.value == SessionState.AWAITING_USERS_NO_USERS) {
                AntSessionService.sessionState.value = SessionState.AWAITING_USERS_SOME_USERS
            }
            view.enableStartButton()
        }
    }

    /** Starts the session: from now on the duration runs, shown each second as m:ss. */
    fun startSession() {
        AntSessionService.sessionState.value = SessionState.ACTIVE
        view.showSessionStarted()
        val start = System.currentTimeMillis()
        durationJob = scope.launch {
            while (isActive) {
                val seconds = (System.currentTimeMillis() - start) / 1000
                view.showDuration(String.format("%d:%02d", seconds / 60, seconds % 60))
                delay(1000)
            }
        }
    }

    /** Stops the session and the hub service. */
    fun stopSession() {
        durationJob?.cancel()
        AntSessionService.sendCommand(context, AntSessionService.ACTION_STOP_SESSION)
        view.clearKeepScreenOn()
    }

    /** Ends the screen's work; a session still running is stopped when [keepSession] is false. */
    fun release(keepSession: Boolean) {
        if (!keepSession && AntSessionService.sessionState.value != SessionState.UNSTARTED) {
            AntSessionService.sendCommand(context, AntSessionService.ACTION_STOP_SESSION)
            AntSessionService.sessionState.value = SessionState.UNSTARTED
        }
        view.unregisterUsbReceiver()
        scope.cancel()
    }

    interface View {
        fun getZoneId(): String
        fun saveZoneId(zoneId: String)
        fun showFitzoneSelection()
        fun showNetworkError()
        fun showActivityDefinition(activityDefinition: ActivityDefinition)
        fun startUsbHubDisconnectListener()
        fun unregisterUsbReceiver()
        fun showHubConnectedState()
        fun showHubDisconnectedState()
        fun showDisconnectedNotice()
        fun hideDisconnectedNotice()
        fun enterFullscreen()
        fun enableStartButton()
        fun showLoadingState()
        fun showActiveSession()
        fun showSessionStarted()
        fun hideLoadingState()
        fun showDuration(durationText: String)
        fun appendLog(logEntry: String)
        fun showDiscardConfirmation()
        fun clearKeepScreenOn()
        fun closeActivity()
    }

    companion object {
        /** The device type an ANT+ heart-rate strap is announced with. */
        private const val DEVICE_TYPE_ANT_HEART_RATE = 120
    }
}
