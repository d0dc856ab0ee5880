/*
 * Reads a list of images and a start index from the launching intent, wraps them in an
 * ImageViewerState and builds an ImageViewerViewModel from it, which the Compose ImageViewerScreen
 * draws with the injected image loader. Injection runs before setContent because the screen needs
 * imageLoader.
 */
package velrato.android.virtuagym.presentation.screen.imagedetail

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.compose.theme.FitnessAppTheme
import velrato.android.virtuagym.data.injection.Injector
import javax.inject.Inject

class ImageViewerActivity : BaseActivity() {

    @Inject
    lateinit var imageLoader: ImageLoader

    lateinit var viewModel: ImageViewerViewModel

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.get(this).injectImageViewerActivity(this)
        setSystemUI(SystemUiDisplayOptions.DARK_TRANSPARENT_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        // A missing extra becomes an empty list, so images ends up empty when neither extra was
        // passed.
        val imageStrings = intent.getStringArrayListExtra("extra_image_strings")?.toList() ?: listOf()
        val imageUris = intent.getStringArrayListExtra("extra_image_uris")?.map { Uri.parse(it) } ?: listOf()
        // Image strings take precedence; URIs are only used when no strings were passed.
        val images = if (imageStrings.isNotEmpty()) imageStrings else imageUris
        // Defaults to 0 when absent, and it is not checked against the size of images here.
        val preselectedImageIndex = intent.getIntExtra("extra_selected_image_index", 0)
        val state = ImageViewerState(images, preselectedImageIndex)
        viewModel = ImageViewerViewModel(state)
        setContent {
            FitnessAppTheme {
                ImageViewerScreen(viewModel, imageLoader)
            }
        }
    }

    companion object
}
