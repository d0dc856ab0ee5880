/*
 * Marks an activity done after storing its recomputed calories, then saves it. markDone returns an
 * Rx Single passed through applySchedulers. markDoneAsync does the same work on the IO dispatcher
 * and returns the update's result.
 */
package velrato.android.activity_core.domain.model.activityinfo

import velrato.android.activity_core.domain.db.activity.ActivityDataMapper
import velrato.android.common.extensions.applySchedulers
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rx.Single

class ActivityInfoInteractor @Inject constructor() {

    @Inject
    lateinit var activityDataMapper: ActivityDataMapper

    @Inject
    lateinit var activityCalorieCalculator: ActivityCalorieCalculator

    /**
     * Marks an activity as done and saves it into the database.
     */
    fun markDone(activityInfo: ActivityInfo): Single<Int> {
        val calories = activityCalorieCalculator.calculateCalories(activityInfo)
        // apply changes the Activity held by activityInfo itself, so callers see the new calories
        // and done state even before the save. A null activity throws.
        val activity = activityInfo.activity!!.apply {
            updateCalories(calories)
            markAsDone()
        }

        return activityDataMapper.updateSingle(activity)
                .applySchedulers()
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun markDoneAsync(activityInfo: ActivityInfo): Int = withContext(Dispatchers.IO) {
        val calories = activityCalorieCalculator.calculateCalories(activityInfo)
        val activity = activityInfo.activity!!.apply {
            updateCalories(calories)
            markAsDone()
        }

        activityDataMapper.update(activity, null)
    }
}
