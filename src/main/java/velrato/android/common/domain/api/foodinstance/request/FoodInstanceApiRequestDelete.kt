/*
 * Builds the relative path for deleting one food instance, food/<id>, and adds sync_from, the
 * food-instance sync timestamp as returned by toSeconds(). For id 42 the path reads
 * food/42?sync_from= followed by that value, which is read anew on each getPath call.
 */
package velrato.android.common.domain.api.foodinstance.request

import android.net.Uri
import velrato.android.common.data.api.request.ApiRequestDelete
import velrato.android.common.domain.model.foodinstance.FoodInstance
import velrato.android.common.domain.sync.CommonSyncTimestampTracker

class FoodInstanceApiRequestDelete(
    private val foodInstance: FoodInstance,
) : ApiRequestDelete() {

    override fun getPath(): String {
            val syncFrom = CommonSyncTimestampTracker.getTimestamp(CommonSyncTimestampTracker.Options.FOOD_INSTANCE)
                .toSeconds().toString()
            return Uri.parse("food")
                .buildUpon()
                .appendPath(foodInstance.id.toString())
                .appendQueryParameter("sync_from", syncFrom)
                .build()
                .toString()
        }
}
