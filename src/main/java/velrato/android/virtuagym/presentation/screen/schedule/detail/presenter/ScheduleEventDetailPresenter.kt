package velrato.android.virtuagym.presentation.screen.schedule.detail.presenter

import android.app.Activity
import kotlinx.coroutines.launch
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.features.devices.domain.heartrate.BluetoothDeviceHeartRateSessionService
import velrato.android.features.heartrate.domain.model.HeartRateSessionState
import velrato.android.virtuagym.domain.model.schedule.ScheduleEvent
import velrato.android.virtuagym.presentation.screen.schedule.detail.model.ScheduleEventRetrieveInteractor
import javax.inject.Inject

/**
 * Loads one event of a club's schedule and books, cancels or queues the user for it.
 */
class ScheduleEventDetailPresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun showEvent(event: ScheduleEvent)
        fun showButtons(buttons: Buttons)
        fun showError(message: String)
        fun showBluetoothRequired()
    }

    /** Which actions the event offers the user now. */
    enum class Buttons {
        BOOK,
        CANCEL,
        JOIN_WAITING_LIST,
        LEAVE_WAITING_LIST,
        NONE
    }

    @Inject
    lateinit var retrieveInteractor: ScheduleEventRetrieveInteractor
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var hostActivity: Activity

    lateinit var view: View

    var clubId: Long = 0
    var eventGuid: String = ""
    var event: ScheduleEvent? = null

    /** The heart-rate session this screen can share with the club. */
    val sessionState: HeartRateSessionState
        get() = BluetoothDeviceHeartRateSessionService.heartRateSessionState.value

    /**
     * Reads the event again and shows it with the actions it offers; a failed read is shown as an
     * error and leaves the shown event as it was.
     */
    suspend fun loadButtons() {
        val loaded = try {
            retrieveInteractor.getEventDetails(clubId, eventGuid)
        } catch (e: Exception) {
            showError(e.message ?: "")
            return
        }
        if (loaded == null) {
            showError("")
            return
        }
        event = loaded
        view.showEvent(loaded)
        view.showButtons(buttonsFor(loaded))
    }

    private fun buttonsFor(event: ScheduleEvent): Buttons = when {
        event.joined -> Buttons.CANCEL
        // The flexible schedule marks the waiting list joinable while the user is not on it.
        event.hasValidEventId && !event.canJoinWaitingList -> Buttons.LEAVE_WAITING_LIST
        event.isFull && !event.waitingListFull -> Buttons.JOIN_WAITING_LIST
        event.isFull || event.tooLateToBook == true || !event.joinable -> Buttons.NONE
        else -> Buttons.BOOK
    }

    fun bookEvent() {
        scope.launch {
            retrieveInteractor.joinFlexibleEvent(userDetails.getMemberId().toInt(), clubId, eventGuid) { showError(it) }
            loadButtons()
        }
    }

    /** Cancels the user's booking; the event as the user reads it carries the booking's guid. */
    fun cancelBooking() {
        scope.launch {
            val bookingGuid = retrieveInteractor.getFlexibleEventDetailJsonModel(clubId, eventGuid)?.event_guid ?: ""
            val code = retrieveInteractor.cancelFlexibleEvent(clubId, eventGuid, bookingGuid)
            if (code == null || code >= 300) {
                showError("")
            }
            loadButtons()
        }
    }

    fun joinWaitingList() {
        scope.launch {
            if (retrieveInteractor.joinWaitinglist(userDetails.getMemberId().toInt(), clubId, eventGuid) == null) {
                showError("")
            }
            loadButtons()
        }
    }

    fun leaveWaitingList() {
        scope.launch {
            if (retrieveInteractor.leaveWaitinglist(userDetails.getMemberId().toInt(), clubId, eventGuid) == null) {
                showError("")
            }
            loadButtons()
        }
    }

    fun stopHeartRateSession() {
        BluetoothDeviceHeartRateSessionService.stopService(hostActivity)
    }

    fun showError(message: String) {
        view.showError(message)
    }
}
