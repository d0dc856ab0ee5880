/*
 * Lists the club's upcoming events in the explore card, grouped under a header for each day. The
 * presenter loads up to maxEvents events, earliest first. showItems adds a header whenever the
 * formatted start date changes, and a "show all" row when the list reached that limit. Tapping
 * that row makes the presenter lift the limit and force a reload. Tapping an event opens its
 * detail screen for the user's club.
 */
package velrato.android.virtuagym.presentation.widget.card.explore.event.view

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.model.schedule.ScheduleEvent
import velrato.android.virtuagym.presentation.screen.schedule.detail.view.ScheduleEventDetailActivity
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.item.ScheduleEventItem
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.item.ScheduleHeaderItem
import velrato.android.virtuagym.presentation.screen.schedule.overview.model.item.ScheduleWeekEndItem
import velrato.android.virtuagym.presentation.screen.schedule.overview.view.ScheduleEventAdapter
import velrato.android.virtuagym.presentation.screen.schedule.overview.view.ScheduleEventItemViewHolder
import velrato.android.virtuagym.presentation.screen.schedule.overview.view.ScheduleWeekEndItemDeletegateAdapter
import velrato.android.virtuagym.presentation.widget.card.explore.event.presenter.EventsExploreCardPresenter
import velrato.android.virtuagym.presentation.widget.card.explore.view.ExploreCard
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/** The next events of the club's schedule on the explore tab: each with its day, time and length. */
class EventsExploreCard : ExploreCard<ScheduleEvent> {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    @Inject
    lateinit var presenter: EventsExploreCardPresenter

    /** Made by [createAdapter], which the base constructor may call before this class's initializers run. */
    private lateinit var adapter: ScheduleEventAdapter

    override val cardPresenterOf get() = presenter

    override fun setupViews() {
        Injector.getViewComponent(this).inject(this)
    }

    /**
     * Reaches the interactor through the injected presenter, so setupViews must have run before
     * this is asked.
     */
    override fun isContentEnabled(): Boolean = presenter.eventExploreItemInteractor.isEnabled()

    /** An event opens its detail screen; the row at the week's end shows all of the week's events. */
    override fun createAdapter(): RecyclerView.Adapter<*> {
        setTitle(R.string.schedule)
        adapter = ScheduleEventAdapter(
            object : ScheduleEventItemViewHolder.EventItemListener {
                override fun eventClicked(item: ScheduleEventItem) {
                    // The club id comes from the same user details the interactor loaded the
                    // events with.
                    val clubId = presenter.eventExploreItemInteractor.userDetails.clubId
                    context.startActivity(ScheduleEventDetailActivity.createIntent(context, clubId, item.event.eventId))
                }
            },
            object : ScheduleWeekEndItemDeletegateAdapter.ViewHolder.WeekEndItemListener {
                // showAllEvents sets maxEvents to Int.MAX_VALUE and forces a refresh. The cached
                // first ten are then replaced by every event from today through six days ahead,
                // and hasMoreEvents turns false, so this row disappears.
                override fun weekEndClicked() = presenter.showAllEvents()
            }
        )
        return adapter
    }

    override fun showItems(items: List<ScheduleEvent>) {
        showEmptyState(items.isEmpty())
        val rows = mutableListOf<ListItem>()
        // Holds the date text of the last header. Starting at null makes the first event always
        // open a header.
        var day: String? = null
        items.forEach { event ->
            val eventDay = DateFormat.getMediumDateFormat(context).format(event.eventStart.toDate())
            if (eventDay != day) {
                rows.add(ScheduleHeaderItem(eventDay))
                day = eventDay
            }
            rows.add(ScheduleEventItem(event))
        }
        // With the default limit of ten, exactly ten events mean the window may hold more, so the
        // row is added; nine events add none.
        if (presenter.hasMoreEvents(items)) {
            rows.add(ScheduleWeekEndItem(context.getString(R.string.show_all)))
        }
        // Assigning the property replaces all rows at once, headers and the "show all" row
        // included.
        adapter.items = rows
    }

}
