package velrato.android.virtuagym.presentation.screen.settings

import android.content.ContentValues
import android.database.DatabaseUtils
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.db.group.GroupTable
import velrato.android.features.connections.domain.model.healthconnect.HealthConnect
import velrato.android.common.data.session.SessionHandler
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.settings.main.presenter.SettingsPresenter
import velrato.android.virtuagym.start.AppStart

/** Logging out from the settings cleans the user's data, ends the session and opens the login in place of the app. */
@RunWith(RobolectricTestRunner::class)
class SettingsLogoutTest {

    @Test
    fun loggingOutForgetsTheAccountAndOpensTheLogin() {
        val app = AppStart.application()
        VelratoAppBase.prefs.setBoolean("dev.usetest", true)
        VelratoAppBase.prefs.putInt(42, "profile.userid")
        VelratoAppBase.prefs.setString("profile.email", "leaving@example.com")
        val database = AsyncDatabaseOperation.databaseHelper!!.writableDatabase
        database.insert(GroupTable.TABLE_NAME, null, ContentValues().apply { put(GroupTable.COLUMN_GROUP_ID, 7); put(GroupTable.COLUMN_NAME, "Runners") })
        HealthConnect().enableConnection()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var finished = false
        val presenter = SettingsPresenter().apply {
            lifecycle = activity.lifecycle
            sessionHandler = SessionHandler()
            navigator = Navigator().apply { this.activity = activity }
            resourceRetriever = ResourceRetriever(app)
            externalActionhandler = ExternalActionHandler()
            view = object : SettingsPresenter.View {
                override fun showLogoutProgress() {}
                override fun hideLogoutProgress() {}
                override fun showSyncSettings() {}
                override fun showRetryPrompt() {}
                override fun showErrorView() {}
                override fun showSyncProgress() {}
                override fun hideSyncProgress() {}
                override fun setLastSyncText(lastSyncText: CharSequence) {}
                override fun finish() { finished = true }
                override fun showApiError(message: String) {}
            }
        }

        presenter.logout()
        val end = System.currentTimeMillis() + 10_000
        while (!finished && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertTrue(finished)
        assertEquals(0, VelratoAppBase.prefs.getInt("profile.userid", 0))
        assertEquals(Navigator.ACCESS, shadowOf(activity).nextStartedActivity.component!!.className)
        // The app's cleaner removed the user's stored data and ended the Health Connect connection.
        assertEquals(0L, DatabaseUtils.queryNumEntries(database, GroupTable.TABLE_NAME))
        assertFalse(HealthConnect().isConnectionEnabled)
    }
}
