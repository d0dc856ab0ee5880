/*
 * Supplies a HealthConnectClient only when the Health Connect SDK reports itself available for the
 * package in healthDataPackageName; otherwise it returns null.
 */
package velrato.android.features.connections.domain.model.healthconnect

import android.content.Context
import androidx.health.connect.client.HealthConnectClient
import javax.inject.Inject

open class VgHealthConnectClient @Inject constructor() {
    @Inject lateinit var applicationContext: Context
    val healthDataPackageName: String = "com.google.android.apps.healthdata"

    open fun getHealthConnectClient(): HealthConnectClient? {
        // Any status other than SDK_AVAILABLE gives null.
        if (HealthConnectClient.getSdkStatus(applicationContext, healthDataPackageName) !=
            HealthConnectClient.SDK_AVAILABLE) return null
        return HealthConnectClient.getOrCreate(applicationContext)
    }
}
