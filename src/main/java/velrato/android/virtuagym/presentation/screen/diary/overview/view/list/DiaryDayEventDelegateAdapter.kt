/*
 * Binds class-event rows of the diary. Each bind stores the DiaryEventItem in its holder, then
 * fills the card's background picture, title, start time and the done and heart-rate icons, and
 * wires a card tap to onItemClicked.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.view.list

import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.hideView
import velrato.android.common.extensions.setOnClickSafeListener
import velrato.android.common.extensions.showView
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryEventItem
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewHolderCalendarClassEventBinding
import javax.inject.Inject

class DiaryDayEventDelegateAdapter(
    val listener: DiaryAdapter.Listener
) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ViewHolder(ViewHolderCalendarClassEventBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        holder as ViewHolder

        val eventItem = item as DiaryEventItem
        holder.item = eventItem

        val binding = holder.binding
        holder.applyKeyline(binding.card, eventItem.keyline)

        val eventThumbnail = holder.item.eventThumbnail
        // A null or empty thumbnail skips the image loader and sets the fallback drawable
        // directly; otherwise the 1280x720 variant is loaded center-cropped, with the same
        // fallback shown if loading fails.
        if (eventThumbnail.isNullOrEmpty()) {
            binding.backgroundPicture.setImageDrawable(ResourcesCompat.getDrawable(holder.itemView.resources,
                R.drawable.event_fallback_image, null))
        } else {
            with(holder.imageLoader.load(holder.item.eventThumbnail,
                ImageQualityPath.IMAGE_1280_720)) {
                centerCrop()
                error(R.drawable.event_fallback_image)
                into(binding.backgroundPicture)
            }
        }

        // Events without a name show the generic class string.
        val eventName = holder.item.eventName ?: holder.resourceRetriever.getString(R.string.schedule_class)
        binding.title.text = eventName

        // The format follows the device's 12- or 24-hour setting, so the same start time can read
        // 6:30 PM or 18:30.
        val timeFormat = DateFormat.getTimeFormat(holder.itemView.context)
        // Binding requires a non-null startTime, and a null value throws here.
        val startTime = holder.item.startTime!!.let { timeFormat.format(it.toDate()) }
        binding.subtitle.text = startTime

        // Each flag sets its icon in both directions because holders are reused and would
        // otherwise keep the previous event's icon.
        if (item.isDone()) {
            binding.doneIcon.showView()
        } else {
            binding.doneIcon.hideView()
        }

        if (item.trainingSessionHasHeartRate) {
            binding.heartRateIcon.showView()
        } else {
            binding.heartRateIcon.hideView()
        }

        // The listener reads holder.item at tap time, so the callback gets the event last bound to
        // this holder.
        binding.card.setOnClickSafeListener {
            listener.onItemClicked(holder.item)
        }

        holder.showDisplayAnimation(eventItem)
    }

    inner class ViewHolder(
        val binding: ViewHolderCalendarClassEventBinding
    ) : DiaryDayViewHolder(binding.root) {

        @Inject
        lateinit var imageLoader: ImageLoader

        @Inject
        lateinit var resourceRetriever: ResourceRetriever

        lateinit var item: DiaryEventItem

        init {
            Injector.fromView(itemView).inject(this)
        }
    }
}
