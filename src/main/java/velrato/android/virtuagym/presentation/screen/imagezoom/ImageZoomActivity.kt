/*
 * Shows one image full screen with pinch zoom. It reads an image id from the intent and asks the
 * injected loader for it at the IMAGE_ZOOM_THUMB_1280_1280 quality. When the bitmap arrives, it
 * puts the bitmap into the view, attaches PhotoView zoom handling and hides the progress bar.
 * Injection happens in onCreate before the load starts.
 */
package velrato.android.virtuagym.presentation.screen.imagezoom

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.setupToolbar
import velrato.android.common.extensions.tintDrawable
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.virtuagym.client.android.databinding.ActivityImageZoomBinding
import javax.inject.Inject
import uk.co.senab.photoview.PhotoViewAttacher

class ImageZoomActivity : BaseActivity() {

    @Inject
    lateinit var imageLoader: ImageLoader

    // Kept here because the image loader only holds its target weakly.
    private var zoomTarget: Target? = null

    /**
     * Inflated without synchronization on first access, so it is read only on the main thread;
     * setContentView is the first access.
     */
    val binding: ActivityImageZoomBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityImageZoomBinding.inflate(layoutInflater) }

    /**
     * Adds a slide-out-to-the-right exit animation every time finish is called.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.get(this).injectImageZoomActivity(this)
        setContentView(binding.root)

        // Cleared before setSupportActionBar so the toolbar shows no title text.
        binding.toolbar.title = ""
        setSupportActionBar(binding.toolbar)
        displayBackArrow(binding.toolbar)
        binding.toolbar.setupToolbar()

        setSystemUI(SystemUiDisplayOptions.LIGHT_TRANSPARENT_STATUSBAR_DARK_TRANSPARENT_NAV)

        // When there is no id, nothing loads and the progress bar keeps spinning.
        val imageId = intent.getStringExtra("extra_image_id")

        if (imageId != null) {
            imageLoader.loadUnsized(
                imageId,
                ImageQualityPath.IMAGE_ZOOM_THUMB_1280_1280
            ).into(object : Target {
                // A failed load is ignored, so the progress bar stays visible and no image is
                // shown.
                override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {}

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}

                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    binding.zoomImage.setImageBitmap(bitmap)
                    // Attached only after the bitmap is set, so the zoom handling works on the
                    // loaded image.
                    PhotoViewAttacher(binding.zoomImage)
                    binding.progressBar.hide()
                }
            }.also { zoomTarget = it })
        }

        binding.progressBar.indeterminateDrawable.tintDrawable(Color.WHITE)
    }

    companion object
}
