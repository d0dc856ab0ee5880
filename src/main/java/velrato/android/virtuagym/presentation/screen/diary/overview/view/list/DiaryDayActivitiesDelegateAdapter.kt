/*
 * Binds the diary row for a day's single activities. Each bind resets every view of the reused
 * holder: the title, the thumbnails, the done mark, and the icons this row never shows. That way
 * nothing from an earlier item remains. Taps read the holder's current item, so a recycled holder
 * reports the row it now shows.
 */
package velrato.android.virtuagym.presentation.screen.diary.overview.view.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.onClick
import velrato.android.common.extensions.show
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.image.loader.resizeToThumb
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.diary.overview.model.DiaryActivitiesItem
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ViewHolderDiaryExternalActivitiesBinding
import javax.inject.Inject

/**
 * The single activities of a day: the name of the only one, or their count with a thumbnail
 * of each; the done mark once all are done.
 */
class DiaryDayActivitiesDelegateAdapter(private val listener: DiaryAdapter.Listener) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(ViewHolderDiaryExternalActivitiesBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
        holder as ViewHolder
        item as DiaryActivitiesItem
        holder.item = item
        val binding = holder.binding
        holder.applyKeyline(binding.card, item.keyline)

        // One activity shows its own title; otherwise the plural string takes the count as both
        // quantity and format argument, so a count of 3 picks the plural form and prints 3.
        binding.title.text = if (item.amountOfActivities == 1) {
            item.title
        } else {
            holder.itemView.resources.getQuantityString(R.plurals.diary_activities, item.amountOfActivities, item.amountOfActivities)
        }
        binding.subtitle.hide()

        // Cleared first because the holder is reused; without this, thumbnails of earlier rows
        // would pile up.
        binding.activityList.removeAllViews()
        // Shows at most MAX_THUMBS images. Each is a new ImageView loaded from the 180×180
        // thumbnail path, with the default activity drawable on error.
        item.thumbs.take(MAX_THUMBS).forEach { thumb ->
            val imageView = ImageView(holder.itemView.context)
            holder.imageLoader.loadUnsized(thumb, ImageQualityPath.ACTIVITY_THUMB_180_180)
                .resizeToThumb()
                .error(R.drawable.ic_activity_default)
                .into(imageView)
            binding.activityList.addView(imageView)
        }

        // The row is done once the done count reaches the total: 4 of 4 shows the mark, 3 of 4
        // hides it, and 0 of 0 shows it.
        if (item.doneActivityCount >= item.amountOfActivities) binding.doneIcon.show() else binding.doneIcon.hide()
        binding.sparkles.hide()
        binding.icon.hide()
        binding.heartRateIcon.hide()
        binding.card.onClick { listener.onItemClicked(holder.item) }
        holder.showDisplayAnimation(item)
    }

    inner class ViewHolder(val binding: ViewHolderDiaryExternalActivitiesBinding) : DiaryDayViewHolder(binding.root) {

        @Inject
        lateinit var imageLoader: ImageLoader

        lateinit var item: DiaryActivitiesItem

        init {
            // Each holder injects its own ImageLoader when it is created.
            Injector.viewComponent(itemView).inject(this)
        }
    }

    private companion object {
        const val MAX_THUMBS = 7
    }
}
