package velrato.android.virtuagym.domain.cleaner.task.user

import velrato.android.common.domain.cleaner.task.RepoCleanTask
import velrato.android.features.connections.domain.model.healthconnect.HealthConnectPermissionInteractor
import javax.inject.Inject

/**
 * Ends the user's Health Connect connection: the app's Health Connect permissions are given back
 * and the connection is turned off (not as the user's own choice), with its change tokens and sync
 * time forgotten.
 */
class UserHealthConnectCleanTask @Inject constructor() : RepoCleanTask() {

    @Inject
    lateinit var healthConnectPermissionInteractor: HealthConnectPermissionInteractor

    override suspend fun clean() {
        healthConnectPermissionInteractor.revokePermissions(false)
    }
}
