/*
 * Fetches the Vimeo player config for a video id and maps it to a VimeoMetaData holding the player
 * URL, the title and one thumbnail URL. Parsing failures are logged and turn into a null item
 * instead of an error.
 */
package velrato.android.common.domain.vimeothumbnail

import velrato.android.common.data.http.HttpRequester
import velrato.android.logging.Logger
import org.json.JSONException
import org.json.JSONObject
import javax.inject.Inject
import rx.Single

class VimeoMetaDetailRequester @Inject constructor() : HttpRequester() {

    companion object {
        private const val VIMEO_VIDEO_BASE_URL = "https://player.vimeo.com/video/"
        private const val VIMEO_VIDEO_THUMBNAILS_KEY = "thumbs"
        /**
         * Key under thumbs whose URL is used as the thumbnail.
         */
        private const val VIMEO_VIDEO_THUMBNAIL_SIZE = "640"
        private const val VIMEO_VIDEO_TITLE = "title"
    }

    fun getVimeoMetaData(id: String): Single<VimeoMetaData?> {
        return request("$VIMEO_VIDEO_BASE_URL$id/config").map { response ->
            try {
                val videoObject = JSONObject(response).getJSONObject("video")
                val thumbnailObject = videoObject.getJSONObject(VIMEO_VIDEO_THUMBNAILS_KEY)
                val thumbNailUrl = thumbnailObject.getString(VIMEO_VIDEO_THUMBNAIL_SIZE)
                val videoTitle = videoObject.getString(VIMEO_VIDEO_TITLE)
                val videoUrl = VIMEO_VIDEO_BASE_URL + id
                VimeoMetaData(videoUrl, videoTitle, thumbNailUrl)
            } catch (e: JSONException) {
                Logger.log(e)
                null
            }
        }
    }

    data class VimeoMetaData(val videoUrl: String,
                             val videoTitle: String,
                             val videoThumbnailUrl: String)
}
