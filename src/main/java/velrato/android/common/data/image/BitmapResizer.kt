package velrato.android.common.data.image

import android.graphics.Bitmap
import javax.inject.Inject

/**
 * Scales a picked or taken picture down so its longer side is at most [MAX_SIDE] pixels, keeping
 * its proportions; a smaller picture is returned as it is.
 */
class BitmapResizer @Inject constructor() {

    fun resize(bitmap: Bitmap): Bitmap {
        val longerSide = maxOf(bitmap.width, bitmap.height)
        if (longerSide <= MAX_SIDE) return bitmap
        val scale = MAX_SIDE.toFloat() / longerSide
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
    }

    companion object {
        const val MAX_SIDE = 1024
    }
}
