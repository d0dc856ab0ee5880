/*
 * Wraps a Picasso RequestCreator so callers can set scaling, an error drawable and a target
 * through one object. Each method changes the same wrapped request in place, so configuration
 * calls must come before into, which starts the load.
 */
package velrato.android.common.presentation.image.loader

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.squareup.picasso.RequestCreator
import velrato.android.common.VelratoAppBase
import velrato.android.virtuagym.pro.gymnasium.R

class ImageLoaderBuilder
internal constructor(var requestCreator: RequestCreator) {

    fun centerCrop() {
        // Picasso needs a target size for centerCrop, so fit supplies the ImageView's own size
        // first.
        requestCreator.fit()
        requestCreator.centerCrop()
    }

    fun error(@DrawableRes errorResId: Int) {
        requestCreator.error(errorResId)
    }

    fun centerInside() {
        // Centering inside needs a target size, so the image is first bounded to 1000 by 1000
        // pixels.
        requestCreator.resize(1000, 1000)
        requestCreator.centerInside()
    }

    fun into(target: ImageView) {
        requestCreator.into(target, null)
    }

    fun resizeToThumb() {
        val resources = VelratoAppBase.context.resources
        val width = resources.getDimensionPixelSize(R.dimen.list_item_height_activity_thumb)
        val height = resources.getDimensionPixelSize(R.dimen.list_item_height_activity_thumb)
        requestCreator.resize(width, height)
    }
}

/** The request resized to the square size of activity thumbnails. */
fun RequestCreator.resizeToThumb(): RequestCreator = apply { ImageLoaderBuilder(this).resizeToThumb() }
