/*
 * Clean task for stored food definitions. clean() hands the whole task, including its injected
 * data mapper, to a FoodDefinitionCleanTaskClean and invokes that object.
 */
package velrato.android.common.domain.cleaner.task.user

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.common.domain.db.fooddefinition.FoodDefinitionDataMapper
import javax.inject.Inject

class FoodDefinitionCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var foodDefinitionDataMapper: FoodDefinitionDataMapper

    override suspend fun clean() = FoodDefinitionCleanTaskClean(this)()
}
