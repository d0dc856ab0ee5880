package velrato.android.common.domain.sync.task.user

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.HeightUnit
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.user.request.UserCurrentApiRequestPut
import velrato.android.common.domain.api.user.requestbody.UserCurrentJsonRequestBody
import velrato.android.common.domain.db.user.UserDataMapper
import velrato.android.common.domain.model.gender.Gender
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.start.AppStart

/** The user sync stores the account the server stand-in gives for the logged in user, with its weight unit. */
@RunWith(RobolectricTestRunner::class)
class UserSyncTaskTest {

    @Test
    fun syncStoresTheUserOfTheServer() {
        AppStart.application()
        val email = "synced${System.nanoTime()}@example.com"
        val account = AppStart.signUp(email)
        AppStart.logIn(email)
        AppStart.online()
        AppStart.apiRequester().executeApiRequest(UserCurrentApiRequestPut(UserCurrentJsonRequestBody(
            Gender.MALE, null, WeightUnit.LBS, HeightUnit.CM, null, null, null, null, null, null, null, null, email, Timestamp.now()
        ))).toBlocking().value()
        val task = UserSyncTask().apply {
            userRequester = Injector.appComponent().userRequester()
            userDataMapper = UserDataMapper()
        }

        task.createSyncSingle().toBlocking().value()

        assertEquals(account.getInt("id"), VelratoAppBase.prefs.getInt("profile.userid", 0))
        assertEquals(account.getString("username"), VelratoAppBase.prefs.getNullableString("profile.username"))
        assertEquals(WeightUnit.LBS, UserDetails().getWeightUnit())
    }
}
