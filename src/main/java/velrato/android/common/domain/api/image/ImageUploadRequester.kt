/*
 * Posts a bitmap by wrapping it in an image upload request and passing it to the inherited
 * executeApiRequest, which returns a Single of ApiResponse.
 */
package velrato.android.common.domain.api.image

import android.graphics.Bitmap
import velrato.android.common.data.api.requester.ApiRequester
import velrato.android.common.data.api.response.ApiResponse
import rx.Single
import javax.inject.Inject

class ImageUploadRequester @Inject constructor() : ApiRequester() {
    fun post(image: Bitmap): Single<ApiResponse> {
        return executeApiRequest(ImageUploadApiRequest(image))
    }
}
