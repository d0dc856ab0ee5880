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

    override fun loadItems(): Single<List<ScheduleEvent>> = eventExploreItemInteractor.getUpcomingEvents(MAX_EVENTS)

    companion object {
        private const val MAX_EVENTS = 10
    }
}
