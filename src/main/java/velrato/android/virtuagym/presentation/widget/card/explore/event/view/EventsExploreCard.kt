package velrato.android.virtuagym.presentation.widget.card.explore.event.view

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.model.schedule.ScheduleEvent
import velrato.android.virtuagym.presentation.widget.card.explore.event.presenter.EventsExploreCardPresenter
import velrato.android.virtuagym.presentation.widget.card.explore.view.ExploreCard
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewHolderScheduleEventItemBinding
import javax.inject.Inject

/** The next events of the club's schedule on the explore tab: each with its day, time and length. */
class EventsExploreCard : ExploreCard<ScheduleEvent> {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    @Inject
    lateinit var presenter: EventsExploreCardPresenter

    private val adapter = EventAdapter()

    override val cardPresenterOf get() = presenter

    override fun setupViews() {
        Injector.getViewComponent(this).inject(this)
    }

    override fun isContentEnabled(): Boolean = presenter.eventExploreItemInteractor.isEnabled()

    override fun createAdapter(): RecyclerView.Adapter<*> {
        setTitle(R.string.schedule)
        return adapter
    }

    override fun showItems(items: List<ScheduleEvent>) {
        showEmptyState(items.isEmpty())
        adapter.events = items
        adapter.notifyDataSetChanged()
    }

    private class EventViewHolder(val binding: ViewHolderScheduleEventItemBinding) : RecyclerView.ViewHolder(binding.root)

    private class EventAdapter : RecyclerView.Adapter<EventViewHolder>() {

        var events: List<ScheduleEvent> = emptyList()

        override fun getItemCount(): Int = events.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder =
            EventViewHolder(ViewHolderScheduleEventItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
            val event = events[position]
            val context = holder.itemView.context
            holder.binding.eventImage.setImageResource(R.drawable.event_fallback_image)
            holder.binding.eventTitle.text = event.activityTitle ?: ""
            val start = DateFormat.getMediumDateFormat(context).format(event.eventStart.toDate()) + " " +
                DateFormat.getTimeFormat(context).format(event.eventStart.toDate())
            holder.binding.eventDuration.text =
                start + " · " + context.getString(R.string.duration_minute_short, event.getDuration().totalSeconds / SECONDS_PER_MINUTE)
        }
    }

    companion object {
        private const val SECONDS_PER_MINUTE = 60
    }
}
