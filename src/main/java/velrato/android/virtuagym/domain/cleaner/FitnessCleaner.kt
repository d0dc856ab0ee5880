package velrato.android.virtuagym.domain.cleaner

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.cleaner.Cleaner
import velrato.android.common.domain.cleaner.task.user.FoodPlanCleanTask
import velrato.android.virtuagym.domain.cleaner.task.GroupsCleanTask
import velrato.android.virtuagym.domain.cleaner.task.SocialUpdateCleanTask
import velrato.android.virtuagym.domain.cleaner.task.user.UserHealthConnectCleanTask
import javax.inject.Inject

/**
 * The fitness app's cleaner: when the user logs out it removes what the app keeps of that user
 * (Health Connect connection, groups, social updates, food plans), each task also forgetting its
 * sync time.
 */
class FitnessCleaner @Inject constructor() : Cleaner() {

    @Inject
    lateinit var userHealthConnectCleanTask: UserHealthConnectCleanTask

    @Inject
    lateinit var groupsCleanTask: GroupsCleanTask

    @Inject
    lateinit var socialUpdateCleanTask: SocialUpdateCleanTask

    @Inject
    lateinit var foodPlanCleanTask: FoodPlanCleanTask

    @Inject
    lateinit var userDetails: UserDetails

    override suspend fun clean() {
        listOf(userHealthConnectCleanTask, groupsCleanTask, socialUpdateCleanTask, foodPlanCleanTask).forEach { it.clean() }
    }
}
