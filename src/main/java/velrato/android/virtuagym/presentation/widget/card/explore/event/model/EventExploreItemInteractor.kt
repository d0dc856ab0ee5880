package velrato.android.virtuagym.presentation.widget.card.explore.event.model

import kotlinx.coroutines.runBlocking
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.virtuagym.domain.model.schedule.ScheduleEvent
import velrato.android.virtuagym.domain.model.schedule.ScheduleEventMapper
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.ScheduleRetrieveInteractor
import rx.Single
import javax.inject.Inject

/**
 * The upcoming events of the user's club for explore: those of today and the next days that have
 * not ended, are not deleted and are shown to members, earliest first.
 */
class EventExploreItemInteractor @Inject constructor() {

    @Inject lateinit var scheduleRetrieveInteractor: ScheduleRetrieveInteractor
    @Inject lateinit var scheduleEventMapper: ScheduleEventMapper
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var clubFeatures: ClubFeatures

    /** Whether the user's club has a schedule whose events explore can show. */
    fun isEnabled(): Boolean = clubFeatures.hasScheduleType()

    fun getUpcomingEvents(maxEvents: Int): Single<List<ScheduleEvent>> = Single.fromCallable {
        val now = Timestamp.now()
        val events = runBlocking {
            scheduleRetrieveInteractor.getEvents(userDetails.clubId, now.startOfDay(), now.plusDays(DAYS_AHEAD).endOfDay())
        }
        events.filter { !it.deleted && !it.hideFromClientView && it.eventEnd.isAfter(now) }
            .sortedBy { it.eventStart.getMillis() }
            .take(maxEvents)
    }

    companion object {
        private const val DAYS_AHEAD = 6
    }
}
