/*
 * Fills one video row from an item and reports taps on it. The same holder is bound again as the
 * list scrolls, so every field and the tap are set on each bind.
 */
package velrato.android.features.vod.presentation.screen.overview.view

import androidx.recyclerview.widget.RecyclerView
import com.android.video_on_demand.databinding.ViewHolderVideoWorkoutBinding
import velrato.android.common.extensions.onClick
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutListItem
import velrato.android.virtuagym.pro.gymnasium.R

/** A video row: its thumbnail, title and length; a tap opens it. */
class VideoWorkoutViewHolder(
    val binding: ViewHolderVideoWorkoutBinding,
    private val listener: Listener
) : RecyclerView.ViewHolder(binding.root) {

    interface Listener {
        fun onWorkoutClicked(workout: VideoWorkoutListItem)
    }

    /**
     * One loader per holder, set up once with the platform url and reused for every bind.
     */
    private val imageLoader = ImageLoader(binding.root.context).also {
        it.platformUrl = CommonInjector(binding.root.context).platformUrl
    }

    fun bind(item: VideoWorkoutListItem) {
        binding.title.text = item.title
        // The minutes come from durationMinutes, so a 90-second video shows 2.
        binding.duration.text = binding.root.resources.getString(R.string.video_duration_minutes, item.durationMinutes)
        // Without a thumbnail, the placeholder is set directly; otherwise it shows until the image
        // loads.
        if (item.thumbnailUrl.isNullOrEmpty()) {
            binding.thumbnail.setImageResource(R.drawable.placeholder_video_workout)
        } else {
            imageLoader.load(item.thumbnailUrl).placeholder(R.drawable.placeholder_video_workout).into(binding.thumbnail)
        }
        binding.root.onClick { listener.onWorkoutClicked(item) }
    }
}
