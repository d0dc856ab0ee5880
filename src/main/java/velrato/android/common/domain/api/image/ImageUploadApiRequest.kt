package velrato.android.common.domain.api.image

import android.graphics.Bitmap
import velrato.android.common.data.api.request.ApiRequest

/**
 * Uploads one image as a multipart form (JPEG, field "userfile"); the reply's result names the
 * stored file.
 */
class ImageUploadApiRequest(private val image: Bitmap) : ApiRequest() {

    override fun getPath() = "image"

    override fun setMethod() {
        post(createMultiPartImageRequestBody(image))
    }
}
