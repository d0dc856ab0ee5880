/*
 * Builds the relative path for listing food instances. The path is always food?sync_from= followed
 * by the food-instance sync timestamp in seconds, with max_results and page added only when both
 * are given.
 */
package velrato.android.common.domain.api.foodinstance.request

import android.net.Uri
import androidx.annotation.IntRange
import velrato.android.common.data.api.request.ApiRequestGet
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

class FoodInstanceApiRequestGet(
    @param:IntRange(from = 1L) private var page: Int? = null,
    @param:IntRange(from = 1L) private var max: Int? = null
) : ApiRequestGet() {

    /**
     * Raises values below 1 to 1, so page 0 becomes page 1 instead of reaching the URL; null stays
     * null.
     */
    init {
        if (page != null) {
            page = Math.max(1, page!!)
        }
        if (max != null) {
            max = Math.max(1, max!!)
        }
    }

    private fun paginationEnabled(): Boolean {
        return page != null && max != null
    }

    override fun getPath(): String {
            val syncFrom = CommonSyncTimestampTracker.getTimestamp(CommonSyncTimestampTracker.Options.FOOD_INSTANCE)
                .toSeconds().toString()
            var uri = Uri.parse("food").buildUpon()
                .appendQueryParameter("sync_from", syncFrom)
                .build()
            // If only one of page and max is set, neither is sent. For example, page 2 with max 20
            // appends &max_results=20&page=2 after sync_from.
            if (paginationEnabled()) {
                uri = uri.buildUpon()
                    .appendQueryParameter("max_results", max.toString())
                    .appendQueryParameter("page", page.toString())
                    .build()
            }
            return uri.toString()
        }
}
