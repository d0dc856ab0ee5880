package velrato.android.common.domain.api.imagesearch.response

import com.squareup.moshi.JsonClass

/** The images found, best match first. */
@JsonClass(generateAdapter = true)
data class ImageSearchResponse(
    val value: List<ImageSearchResultJsonModel>?
)
