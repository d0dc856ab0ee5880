/*
 * Holds the pro switch and the start and end dates being edited in its own fields, apart from the
 * client, and copies them onto the client only on save. attachView loads the client by the view's
 * member id on the presenter's scope. It then replays the stored state through the same handlers
 * the screen uses, so the switch, dates and clear button show as stored. onSaveClicked hands the
 * changed client to CoachClientUpdateProInteractor and waits for its Single: success closes the
 * screen and failure shows an error.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.pro.presenter

import kotlinx.coroutines.launch
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.virtuagym.presentation.screen.coach.client.pro.model.CoachClientUpdateProInteractor
import rx.subscriptions.CompositeSubscription
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

/**
 * The pro account of a coach's club member: whether pro is on, from which day and (optionally)
 * until which day. Saving sends it to the server and stores it with the client.
 */
class ClubMemberProDetailPresenter @Inject constructor() : ScreenPresenter() {

    interface View {
        fun getMemberId(): Long
        fun showLoading()
        fun dismissLoading()
        fun setStartDate(date: Date?)
        fun setEndDate(date: Date?)
        fun showDateFieldsAnimated()
        fun showDateFieldsInstant()
        fun showDateAlphaFull()
        fun hideDateFieldsAnimated()
        fun hideDateFieldsInstant()
        fun loadProImage(imageUrl: String)
        fun showSaveError()
        fun checkProSwitch()
        fun uncheckProSwitch()
        fun showStartDateDialog(selectedDate: Calendar, displayedDate: Timestamp, maxDate: Timestamp?)
        fun showEndDateDialog(selectedDate: Calendar, displayedDate: Timestamp)
        fun showProgress()
        fun hideProgress()
        fun animateContentIn()
        fun hideContent()
        fun animateContentOut()
        fun finish()
    }

    @Inject lateinit var coachClientRepository: CoachClientRepository
    @Inject lateinit var updateProInteractor: CoachClientUpdateProInteractor
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    lateinit var view: View
    val subscriptions = CompositeSubscription()

    /**
     * Null until attachView finds the client; a save before then does nothing.
     */
    var client: CoachClient? = null
    var isAnyFeatureSelected = false
    var startDate: Date? = null
    var endDate: Date? = null

    fun attachView(view: View) {
        this.view = view
        scope.launch {
            // When no client has that id, the screen keeps its initial state and client stays
            // null.
            val client = coachClientRepository.getClient(view.getMemberId().toInt()) ?: return@launch
            this@ClubMemberProDetailPresenter.client = client
            client.memberPicture?.let { view.loadProImage(it) }
            isAnyFeatureSelected = client.isProActive
            if (isAnyFeatureSelected) {
                view.checkProSwitch()
                view.showDateAlphaFull()
                view.showDateFieldsInstant()
            } else {
                view.uncheckProSwitch()
                view.hideContent()
                view.hideDateFieldsInstant()
            }
            // Going through the handlers rather than setting the fields keeps the view and the
            // fields in step; a missing end date hides the clear button.
            onStartDateSelected(client.proStartDate?.toDate())
            onEndDateSelected(client.proEndDate?.toDate())
        }
    }

    /** Switching pro on shows the dates (starting today when none was set); off hides them. */
    fun onProSwitchChanged(isChecked: Boolean) {
        isAnyFeatureSelected = isChecked
        if (isChecked) {
            // A start date already set is kept. Only an empty one becomes this moment, so
            // switching on with no start date makes it start now.
            if (startDate == null) onStartDateSelected(Date())
            view.animateContentIn()
            view.showDateFieldsAnimated()
        } else {
            view.animateContentOut()
            view.hideDateFieldsAnimated()
        }
    }

    fun onStartDateClicked() {
        val selected = startDate ?: Date()
        // The end date, if there is one, is passed as the start picker's latest date; the end
        // picker is given no earliest date.
        view.showStartDateDialog(calendarOf(selected), Timestamp.fromMillis(selected.time), endDate?.let { Timestamp.fromMillis(it.time) })
    }

    fun onEndDateClicked() {
        // The end picker opens on the end date, else on the start date, else on now.
        val selected = endDate ?: startDate ?: Date()
        view.showEndDateDialog(calendarOf(selected), Timestamp.fromMillis(selected.time))
    }

    fun onStartDateSelected(date: Date?) {
        startDate = date
        view.setStartDate(date)
    }

    /** A null end date means pro runs on without end; the clear button shows only with an end date. */
    fun onEndDateSelected(date: Date?) {
        endDate = date
        view.setEndDate(date)
        if (date != null) view.showProgress() else view.hideProgress()
    }

    fun onSaveClicked() {
        val client = client ?: return
        // The dates are written even when pro is off, so switching off keeps them on the client.
        client.isProActive = isAnyFeatureSelected
        client.proStartDate = startDate?.let { Timestamp.fromMillis(it.time) }
        client.proEndDate = endDate?.let { Timestamp.fromMillis(it.time) }
        view.showLoading()
        // Both outcomes dismiss the loading shown just before. The interactor's Single succeeds
        // only after the server accepted the update and the client row was stored.
        subscriptions.add(
            updateProInteractor.updatePro(client).subscribe({
                view.dismissLoading()
                view.finish()
            }, {
                view.dismissLoading()
                view.showSaveError()
            })
        )
    }

    /**
     * A new Calendar in the default time zone, set to date, for the pickers.
     */
    private fun calendarOf(date: Date): Calendar = Calendar.getInstance().apply { time = date }
}
