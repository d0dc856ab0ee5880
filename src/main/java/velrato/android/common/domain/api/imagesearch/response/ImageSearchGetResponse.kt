/*
 * Holds the body of an image search reply, which is the list of results under its value key.
 */
package velrato.android.common.domain.api.imagesearch.response

import com.squareup.moshi.JsonClass
import velrato.android.common.domain.api.imagesearch.jsonmodel.ImageSearchJsonModel

@JsonClass(generateAdapter = true)
data class ImageSearchGetResponse(
        var value: List<ImageSearchJsonModel>
)
