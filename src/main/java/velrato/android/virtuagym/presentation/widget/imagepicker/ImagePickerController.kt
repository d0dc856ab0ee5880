package velrato.android.virtuagym.presentation.widget.imagepicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import javax.inject.Inject

/**
 * Lets a screen take a picture with the camera or pick one from the gallery: the screen starts the
 * picker through its [ActivityStarter] and hands the result back to [onActivityResult].
 */
class ImagePickerController @Inject constructor() {

    @Inject
    lateinit var context: Context

    interface ActivityStarter {
        fun startActivityForResult(intent: Intent, requestCode: Int)
    }

    interface Listener {
        fun onImageRetrieved(bitmap: Bitmap)
        fun onCancelled()
    }

    fun openCamera(starter: ActivityStarter) =
        starter.startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA)

    fun openGallery(starter: ActivityStarter) =
        starter.startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_GALLERY)

    /** Returns whether the result was the picker's; the camera gives its thumbnail, the gallery a picked image. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, listener: Listener): Boolean {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY) return false
        val bitmap = if (resultCode != Activity.RESULT_OK || data == null) null else if (requestCode == REQUEST_CAMERA) {
            @Suppress("DEPRECATION")
            data.extras?.get("data") as? Bitmap
        } else {
            data.data?.let { uri -> context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }
        }
        if (bitmap != null) listener.onImageRetrieved(bitmap) else listener.onCancelled()
        return true
    }

    companion object {
        const val REQUEST_CAMERA = 7001
        const val REQUEST_GALLERY = 7002
    }
}
