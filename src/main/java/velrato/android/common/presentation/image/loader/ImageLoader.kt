package velrato.android.common.presentation.image.loader

import android.content.Context
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import velrato.android.common.domain.url.PlatformUrl

/**
 * Loads the app's images with Picasso. Paths stored on the server ("/images/x.png") are
 * turned into the URL of their scaled copy on the static host; full URLs are loaded as they are.
 */
class ImageLoader(context: Context) {

    lateinit var platformUrl: PlatformUrl

    companion object {
        /** The one Picasso instance of the app, made by the first loader. */
        @JvmStatic
        var picasso: Picasso? = null
    }

    init {
        if (picasso == null) {
            picasso = Picasso.Builder(context.applicationContext).build()
        }
    }

    /**
     * The URL of the image at [path] in the given size; null for a missing path, the path itself
     * when it is already a full URL.
     */
    fun getImageUrl(path: String?, imageQualityPath: ImageQualityPath): String? {
        if (path.isNullOrEmpty()) {
            return null
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path
        }
        val relativePath = if (path.startsWith("/")) path else "/$path"
        return "https://${platformUrl.getLiveHostname()}${imageQualityPath.path}$relativePath"
    }

    /** The host the images are served from. */
    fun urlProvider(): UrlProvider = UrlProvider(platformUrl)

    class UrlProvider(private val platformUrl: PlatformUrl) {
        /** The image host's URL, without a trailing slash. */
        fun baseUrl(): String = "https://${platformUrl.getLiveHostname()}"
    }

    fun buildImageUrl(path: String?, imageQualityPath: ImageQualityPath): String? = getImageUrl(path, imageQualityPath)

    fun getImageUrlFromPath(path: String?, imageQualityPath: ImageQualityPath): String? = getImageUrl(path, imageQualityPath)

    /** The request sized to the view it goes into (fit()), so that centerCrop() and centerInside() apply. */
    fun load(url: String?, imageQualityPath: ImageQualityPath): RequestCreator = loadUnsized(url, imageQualityPath).fit()

    /** The request without a size, for callers that resize it themselves or load it into a Target. */
    fun loadUnsized(url: String?, imageQualityPath: ImageQualityPath): RequestCreator =
        picasso!!.load(getImageUrl(url, imageQualityPath))

    operator fun invoke(url: String?, imageQualityPath: ImageQualityPath): RequestCreator = load(url, imageQualityPath)

    /** Loads a full URL as it is (media items and external thumbnails), sized to its view; a blank one is no image. */
    fun load(url: String?): RequestCreator = picasso!!.load(url?.ifBlank { null }).fit()

    fun loadMediaItem(url: String?): RequestCreator = load(url)
}
