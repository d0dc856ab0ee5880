/*
 * Clean task for stored food instances. clean() hands the task, including its injected data
 * mapper, to a FoodInstanceCleanTaskClean and invokes it.
 */
package velrato.android.common.domain.cleaner.task.user

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.db.foodinstance.FoodInstanceDataMapper
import javax.inject.Inject

class FoodInstanceCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var foodInstanceDataMapper: FoodInstanceDataMapper

    override suspend fun clean() = FoodInstanceCleanTaskClean(this)()
}
