/*
 * Shows a schedule event's title, time range, attendee count and description, plus at most one
 * booking action chosen by the presenter. onCreate reads the club id and event guid from the
 * intent that createIntent builds and passes them, together with itself, to the presenter. It then
 * loads the buttons in a lifecycle-bound coroutine, and the presenter fills the screen through
 * showEvent, showButtons, showError and showBluetoothRequired. Button clicks call back into
 * presenter methods, and the club sharing button picks its action from the presenter's heart-rate
 * session state.
 */
package velrato.android.virtuagym.presentation.screen.schedule.detail.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.setOnSafeClickListener
import velrato.android.common.extensions.show
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.permission.PermissionResult
import velrato.android.features.devices.domain.heartrate.BluetoothDeviceHeartRateSessionService
import velrato.android.features.heartrate.domain.model.HeartRateSessionState
import velrato.android.features.heartrate.presentation.widget.clubsharingbutton.ClubSharingButton
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.model.schedule.ScheduleEvent
import velrato.android.virtuagym.presentation.screen.schedule.detail.presenter.ScheduleEventDetailPresenter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityScheduleEventDetailBinding
import javax.inject.Inject

/**
 * Schedule Event detail screen
 */
class ScheduleEventDetailActivity : BaseActivity(), ScheduleEventDetailPresenter.View {

    @Inject
    lateinit var presenter: ScheduleEventDetailPresenter

    val binding: ActivityScheduleEventDetailBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityScheduleEventDetailBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        Injector.getComponent(this).injectScheduleEventDetailActivity(this)

        setSupportActionBar(binding.toolbar)
        displayBackArrow(binding.toolbar)
        binding.leaveWaitingListButton.setOnSafeClickListener(LeaveWaitingListClickListener())
        binding.clubSharingButton.setListener(ClubSharingListener())

        presenter.view = this
        // A missing club id extra yields 0 and a missing event id yields an empty string; view is
        // assigned before loadButtons is launched below.
        presenter.clubId = intent.getLongExtra(EXTRA_CLUB_ID, 0)
        presenter.eventGuid = intent.getStringExtra(EXTRA_EVENT_ID) ?: ""
        // loadButtons is a suspend call, so it runs in lifecycleScope, which cancels it when the
        // activity is destroyed.
        lifecycleScope.launch { initButtonsSuspend() }
    }

    override fun showEvent(event: ScheduleEvent) {
        binding.eventTitle.text = event.activityTitle ?: ""
        // Formats the start and end millis as a single range with both date and time flags, so one
        // string covers the whole slot.
        binding.eventTime.text = DateUtils.formatDateRange(
            this,
            event.eventStart.getMillis(),
            event.eventEnd.getMillis(),
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME
        )
        // A null maxAttendees is shown as 0; for example, 5 attendees with no limit renders the
        // format with 5 and 0.
        binding.eventParticipants.text = getString(R.string.event_participants_count, event.attendees, event.maxAttendees ?: 0)
        binding.eventDescription.text = event.classDescription ?: ""
    }

    override fun showButtons(buttons: ScheduleEventDetailPresenter.Buttons) {
        // Both buttons are hidden first, so whatever was shown before, at most one is visible
        // after the when; NONE leaves both hidden.
        binding.leaveWaitingListButton.gone()
        binding.primaryButton.gone()
        when (buttons) {
            ScheduleEventDetailPresenter.Buttons.BOOK -> showPrimaryButton(R.string.book_class) { presenter.bookEvent() }
            ScheduleEventDetailPresenter.Buttons.CANCEL -> showPrimaryButton(R.string.cancel_booking) { presenter.cancelBooking() }
            ScheduleEventDetailPresenter.Buttons.JOIN_WAITING_LIST -> showPrimaryButton(R.string.join_waiting_list) { presenter.joinWaitingList() }
            ScheduleEventDetailPresenter.Buttons.LEAVE_WAITING_LIST -> binding.leaveWaitingListButton.show()
            ScheduleEventDetailPresenter.Buttons.NONE -> Unit
        }
    }

    /**
     * BOOK, CANCEL and JOIN_WAITING_LIST all reuse the one primary button, swapping its label and
     * replacing its click handler each time.
     */
    private fun showPrimaryButton(textResId: Int, action: () -> Unit) {
        binding.primaryButton.setText(textResId)
        binding.primaryButton.setOnSafeClickListener { action() }
        binding.primaryButton.show()
    }

    override fun showError(message: String) {
        // An empty message falls back to the generic try-again text.
        binding.notification.setTitle(message.ifEmpty { getString(R.string.error_something_wrong_try_again) })
        binding.notification.show()
    }

    override fun showBluetoothRequired() {
        binding.notification.setTitle(getString(R.string.bluetooth_required_to_share))
        binding.notification.show()
    }

    /**
     * Listener for the WaitingList leave button.
     */
    private inner class LeaveWaitingListClickListener : Function1<View, Unit> {
        override fun invoke(view: View) {
            presenter.leaveWaitingList()
        }
    }

    /**
     * Suspending wrapper, so that loadButtons can be called from the coroutine launched in
     * onCreate.
     */
    suspend fun initButtonsSuspend() {
        presenter.loadButtons()
    }

    /**
     * Picks the sharing action from two session states. Active recording with an active websocket
     * starts the heart-rate service on the presenter's host activity. Recording without an active
     * websocket stops the session. Any other Bluetooth state shows the Bluetooth-required notice.
     */
    private inner class ClubSharingListener : ClubSharingButton.Listener {
        override fun onClick() {
            // Reads the lateinit property once into a local that all the branches below use.
            val presenter = presenter

            if (presenter.sessionState.bluetoothSessionState == HeartRateSessionState.BluetoothSessionState.ACTIVE_RECORDING) {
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

    companion object {
        private const val EXTRA_EVENT_ID = "extra_event_id"
        private const val EXTRA_CLUB_ID = "extra_club_id"

        /**
         * Builds the intent whose extras onCreate reads back under the same two keys.
         */
        fun createIntent(context: Context, clubId: Long, eventGuid: String): Intent =
            Intent(context, ScheduleEventDetailActivity::class.java)
                .putExtra(EXTRA_EVENT_ID, eventGuid)
                .putExtra(EXTRA_CLUB_ID, clubId)
    }
}
