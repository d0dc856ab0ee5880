package velrato.android.virtuagym.presentation.screen.settings

import android.content.ContentValues
import android.database.DatabaseUtils
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.db.group.GroupTable
import velrato.android.features.connections.domain.model.healthconnect.HealthConnect
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.settings.main.view.SettingsActivity
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.NewUser
import velrato.android.virtuagym.start.awaitUntil

/** Logging out from the settings, on the test server the start points at, cleans the user's data, ends the session and opens the login in place of the app. */
@RunWith(RobolectricTestRunner::class)
class SettingsLogoutTest {

    @Test
    fun loggingOutForgetsTheAccountAndOpensTheLogin() {
        NewUser().logIn()
        val database = AsyncDatabaseOperation.databaseHelper!!.writableDatabase
        database.insert(GroupTable.TABLE_NAME, null, ContentValues().apply { put(GroupTable.COLUMN_GROUP_ID, 7); put(GroupTable.COLUMN_NAME, "Runners") })
        HealthConnect().enableConnection()
        val settings = AppStart.launch(SettingsActivity::class.java.name) as SettingsActivity

        settings.binding.logoutSettings.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialog_ok)!!.performClick()
        awaitUntil { settings.isFinishing }

        assertEquals(0, VelratoAppBase.prefs.getInt("profile.userid", 0))
        assertEquals(Navigator.ACCESS, shadowOf(settings).nextStartedActivity?.component?.className)
        // The app's cleaner removed the user's stored data and ended the Health Connect connection.
        assertEquals(0L, DatabaseUtils.queryNumEntries(database, GroupTable.TABLE_NAME))
        assertFalse(HealthConnect().isConnectionEnabled)
    }
}
