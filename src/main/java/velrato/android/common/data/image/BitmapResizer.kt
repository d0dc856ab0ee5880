package velrato.android.common.data.image

import android.graphics.Bitmap
import javax.inject.Inject

/** Scales an image down so its longer side is at most [MAX_SIZE] pixels before it is uploaded. */
class BitmapResizer @Inject constructor() {

    fun resize(bitmap: Bitmap): Bitmap {
        val longer = maxOf(bitmap.width, bitmap.height)
        if (longer <= MAX_SIZE) return bitmap
        val scale = MAX_SIZE.toFloat() / longer
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
    }

    companion object {
        const val MAX_SIZE = 1024
    }
}
