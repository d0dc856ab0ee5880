/*
 * Shows one activity's thumbnail in the player timeline as a square, center-cropped image that
 * reports taps along with its activity. setImage loads the thumbnail and sets whether the image is
 * dimmed.
 */
package velrato.android.ui.activity.presentation.screen.activity.player.view

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.extensions.onClick
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/** The image of one activity in the player's timeline; a tap tells the item listener. */
class ActivityPlayerTimelineItemImage(
    context: Context,
    val activityInfo: ActivityInfo,
    itemListener: ActivityPlayerTimelineView.ItemListener?,
) : AppCompatImageView(context) {

    @Inject
    lateinit var imageLoader: ImageLoader

    init {
        // Injection runs before anything else, so imageLoader is ready by the time setImage is
        // called.
        InjectorActivityUI.getViewComponent(this).injectActivityPlayerTimelineItemImage(this)
        val size = resources.getDimensionPixelSize(R.dimen.timeline_item_size)
        // The square LinearLayout params fit the horizontal row of a timeline stop, with the size
        // taken from the timeline_item_size dimension.
        layoutParams = android.widget.LinearLayout.LayoutParams(size, size)
        scaleType = ScaleType.CENTER_CROP
        onClick { itemListener?.onActivityClicked(activityInfo) }
    }

    fun setImage(imagePath: String?, isHighlighted: Boolean) {
        // The same 180 by 180 thumbnail quality builds the URL and is passed to the load, and the
        // placeholder covers the wait.
        imageLoader.load(imageLoader.getImageUrl(imagePath, ImageQualityPath.ACTIVITY_THUMB_180_180), ImageQualityPath.ACTIVITY_THUMB_180_180)
            .placeholder(R.drawable.placeholder_activity)
            .into(this)
        setHighlighted(isHighlighted)
    }

    /** The current activity is shown in full; the others are dimmed. */
    fun setHighlighted(isHighlighted: Boolean) {
        alpha = if (isHighlighted) 1f else 0.4f
    }
}
