package velrato.android.virtuagym.presentation.screen.challenge.detail.tabs.information

import android.widget.ImageView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.squareup.picasso.Callback
import com.squareup.picasso.RequestCreator

/** Loads into [imageView], showing a spinning progress circle until the image is there. */
fun RequestCreator.intoWithLoadingIndicator(imageView: ImageView) {
    val indicator = CircularProgressDrawable(imageView.context).apply {
        setStyle(CircularProgressDrawable.DEFAULT)
        start()
    }
    placeholder(indicator).into(imageView)
}

/** Loads into [imageView] and runs [onLoaded] once the image is shown; a failed load runs nothing. */
fun RequestCreator.intoWithCallback(imageView: ImageView, onLoaded: () -> Unit) {
    into(imageView, object : Callback {
        override fun onSuccess() = onLoaded()

        override fun onError(e: Exception) {}
    })
}
