package velrato.android.common.domain.api.imagesearch.response

import com.squareup.moshi.JsonClass

/** One image found, by the address of its thumbnail. */
@JsonClass(generateAdapter = true)
data class ImageSearchResultJsonModel(
    val thumbnailUrl: String
)
