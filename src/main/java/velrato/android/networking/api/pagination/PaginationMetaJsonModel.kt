package velrato.android.networking.api.pagination

import com.squareup.moshi.JsonClass

/**
 * The "meta" block of a paged response. It must be present, but no field of it is read in this
 * project, so its content is passed over.
 */
@JsonClass(generateAdapter = true)
class PaginationMetaJsonModel
