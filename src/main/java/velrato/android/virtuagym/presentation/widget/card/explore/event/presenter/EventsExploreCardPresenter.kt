package velrato.android.virtuagym.presentation.widget.card.explore.event.presenter

import velrato.android.virtuagym.domain.model.schedule.ScheduleEvent
import velrato.android.virtuagym.presentation.widget.card.explore.event.model.EventExploreItemInteractor
import velrato.android.virtuagym.presentation.widget.card.explore.presenter.ExploreCardPresenter
import rx.Single
import javax.inject.Inject

/** The events card of explore: the next events of the club's schedule. */
class EventsExploreCardPresenter @Inject constructor() : ExploreCardPresenter<ScheduleEvent>() {

    @Inject
    lateinit var eventExploreItemInteractor: EventExploreItemInteractor

    /** How many events the card shows; all of the week's once the user asked for them. */
    var maxEvents = MAX_EVENTS

    override fun loadItems(): Single<List<ScheduleEvent>> = eventExploreItemInteractor.getUpcomingEvents(maxEvents)

    /** Whether the week may hold more events than [items] shows. */
    fun hasMoreEvents(items: List<ScheduleEvent>): Boolean = items.size >= maxEvents

    fun showAllEvents() {
        maxEvents = Int.MAX_VALUE
        refresh(true)
    }

    companion object {
        private const val MAX_EVENTS = 10
    }
}
