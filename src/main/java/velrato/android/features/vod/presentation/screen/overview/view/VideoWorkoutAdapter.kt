/*
 * Turns a list of video workouts into rows: each row is inflated from its layout, given a fixed
 * width when the size asks for one, and filled by the holder below. When a new list arrives, items
 * are matched by their id.
 */
package velrato.android.features.vod.presentation.screen.overview.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.android.video_on_demand.databinding.ViewHolderVideoWorkoutBinding
import velrato.android.common.extensions.itemsCallback
import velrato.android.features.vod.presentation.screen.overview.model.VideoWorkoutListItem

/** The video rows; [size] SMALL makes the narrow cards of a horizontal collection. */
class VideoWorkoutAdapter(
    private val size: Size,
    private val listener: VideoWorkoutViewHolder.Listener
) : ListAdapter<VideoWorkoutListItem, VideoWorkoutViewHolder>(
    itemsCallback<VideoWorkoutListItem> { oldItem, newItem -> oldItem.id == newItem.id }
) {

    // A null width keeps the width that the row layout sets.
    enum class Size(val widthDp: Int?) {
        DEFAULT(null),
        SMALL(200)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoWorkoutViewHolder {
        val binding = ViewHolderVideoWorkoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Converts dp to pixels, truncated: at density 2.0, the 200 of SMALL gives 400 pixels.
        size.widthDp?.let { binding.root.layoutParams.width = (it * parent.resources.displayMetrics.density).toInt() }
        return VideoWorkoutViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: VideoWorkoutViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
