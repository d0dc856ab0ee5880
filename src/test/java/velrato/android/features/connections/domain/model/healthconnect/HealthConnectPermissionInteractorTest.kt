/*
 * Checks HealthConnectPermissionInteractor against the real VgHealthConnectClient under
 * Robolectric, where no Health Connect app is present. It also checks the revoke path against
 * HealthConnect's preference-backed state. interactor() wires one HealthConnect and one permission
 * interactor to the same application. It returns both, so a test can inspect the connection the
 * interactor changes.
 */
package velrato.android.features.connections.domain.model.healthconnect

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.VelratoAppBase
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class HealthConnectPermissionInteractorTest {

    private fun interactor(): Pair<HealthConnectPermissionInteractor, HealthConnect> {
        val app = AppStart.application()
        val healthConnect = HealthConnect().apply {
            context = app
            resourceRetriever = ResourceRetriever(app)
        }
        val interactor = HealthConnectPermissionInteractor().apply {
            vgHealthConnectClient = VgHealthConnectClient().apply { applicationContext = app }
            this.healthConnect = healthConnect
        }
        return interactor to healthConnect
    }

    @Test
    fun withoutTheHealthConnectAppNoPermissionIsGranted() = runBlocking {
        val (interactor, _) = interactor()

        // With no Health Connect app present, both checks answer false rather than throwing.
        assertFalse(interactor.hasAnyMandatoryPermission())
        assertFalse(interactor.hasAllPermissions())
    }

    @Test
    fun revokingTurnsTheConnectionOffAndForgetsTheSyncState() = runBlocking {
        val (interactor, healthConnect) = interactor()
        val prefs = VelratoAppBase.prefs
        prefs.setInt(2, "health_connect.permission_denied_amount")
        // Enabling resets the stored denied count to 0, as the assert below shows.
        healthConnect.enableConnection()
        prefs.setString("health_connect.steps_changes_token", "token-1")
        assertTrue(healthConnect.isConnectionEnabled)
        assertEquals(0, prefs.getInt("health_connect.permission_denied_amount"))

        // With true, the disconnect is recorded as manual. The connection goes off, the steps
        // changes token becomes empty and the last sync time drops to 0.
        interactor.revokePermissions(true)

        assertFalse(healthConnect.isConnectionEnabled)
        assertEquals("", prefs.getString("health_connect.steps_changes_token"))
        assertTrue(prefs.getBoolean("health_connect.is_disabled_manually"))
        assertEquals(0L, healthConnect.lastSyncTimestamp.getMillis())
    }
}
