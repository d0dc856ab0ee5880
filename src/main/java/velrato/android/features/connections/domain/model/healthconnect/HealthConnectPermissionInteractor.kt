/*
 * Reports which Health Connect read permissions (steps, exercise sessions, total calories burned,
 * distance) are granted, and revokes them. Every check asks the client's permission controller for
 * the granted set anew, with no caching. When no client is available, that set is empty, so every
 * check returns false.
 */
package velrato.android.features.connections.domain.model.healthconnect

import androidx.health.connect.client.permission.HealthPermission
import androidx.health.connect.client.records.DistanceRecord
import androidx.health.connect.client.records.ExerciseSessionRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import javax.inject.Inject

class HealthConnectPermissionInteractor @Inject constructor(
) {
    /**
     * Both fields are field-injected and must be set before any method runs, or lateinit access
     * throws.
     */
    @Inject lateinit var vgHealthConnectClient: VgHealthConnectClient
    @Inject lateinit var healthConnect: HealthConnect

    companion object {
        /**
         * hasAllPermissions requires every entry here, so adding an entry changes what counts as
         * fully granted.
         */
        enum class HealthConnectPermissions(val permission: String) {
            READ_STEPS(HealthPermission.getReadPermission(StepsRecord::class)),
            READ_EXERCISE(HealthPermission.getReadPermission(ExerciseSessionRecord::class)),
            READ_CALORIES(HealthPermission.getReadPermission(TotalCaloriesBurnedRecord::class)),
            READ_DISTANCE(HealthPermission.getReadPermission(DistanceRecord::class))
        }

        const val initialState = 0
    }

    /**
     * A null client or controller yields an empty set rather than an exception.
     */
    suspend fun getAllGrantedPermissions() =
        vgHealthConnectClient.getHealthConnectClient()?.permissionController?.getGrantedPermissions() ?: emptySet()
    
    suspend fun hasStepsPermission() =
        getAllGrantedPermissions().contains(HealthConnectPermissions.READ_STEPS.permission)

    suspend fun hasExercisePermission() =
        getAllGrantedPermissions().contains(HealthConnectPermissions.READ_EXERCISE.permission)
    
    suspend fun hasDistancePermission() =
        getAllGrantedPermissions().contains(HealthConnectPermissions.READ_DISTANCE.permission)
    
    suspend fun hasCaloriePermission() =
        getAllGrantedPermissions().contains(HealthConnectPermissions.READ_CALORIES.permission)
    
    suspend fun hasAllPermissions(): Boolean {
        // For example, if only steps and exercise are granted, two of four are present and the
        // result is false.
        val neededPermissions = HealthConnectPermissions.values().map { it.permission }
        return getAllGrantedPermissions().containsAll(neededPermissions)
    }

    suspend fun hasAnyMandatoryPermission() =
        hasStepsPermission() || hasExercisePermission()

    suspend fun revokePermissions(revokeRepositories: Boolean) {
        // Platform revocation runs first, and healthConnect is notified even when the client is
        // null and nothing was revoked.
        vgHealthConnectClient.getHealthConnectClient()?.permissionController?.revokeAllPermissions()
        healthConnect.onPermissionsRevoked(revokeRepositories)
    }
}
