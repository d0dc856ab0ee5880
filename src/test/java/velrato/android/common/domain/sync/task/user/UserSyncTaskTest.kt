package velrato.android.common.domain.sync.task.user

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.db.user.UserDataMapper
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.start.AppStart

/** The user sync stores the account the server stand-in gives for the logged in user. */
@RunWith(RobolectricTestRunner::class)
class UserSyncTaskTest {

    @Test
    fun syncStoresTheUserOfTheServer() {
        AppStart.application()
        val email = "synced${System.nanoTime()}@example.com"
        val account = AppStart.signUp(email)
        AppStart.logIn(email)
        AppStart.online()
        val task = UserSyncTask().apply {
            userRequester = Injector.appComponent().userRequester()
            userDataMapper = UserDataMapper()
        }

        task.createSyncSingle().toBlocking().value()

        assertEquals(account.getInt("id"), VelratoAppBase.prefs.getInt("profile.userid", 0))
        assertEquals(account.getString("username"), VelratoAppBase.prefs.getNullableString("profile.username"))
    }
}
