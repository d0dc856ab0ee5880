/*
 * Checks that logging in runs the user sync and stores the server's account in the prefs. NewUser
 * creates a coach who belongs to Canal Gym. The test first changes that user's weight unit to
 * pounds on the server with a current-user PUT, then logs in. It expects the work to succeed and
 * the prefs to hold the user id, username, weight unit, primary club, member id and coach flag.
 */
package velrato.android.common.domain.sync.task.user

import androidx.work.WorkInfo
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
import velrato.android.common.domain.model.gender.Gender
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.NewUser

/** The login's user sync stores the account the server stand-in gives, with its weight unit, its club membership and primary club. */
@RunWith(RobolectricTestRunner::class)
class UserSyncTaskTest {

    @Test
    fun syncStoresTheUserOfTheServerWithItsMembershipAndPrimaryClub() {
        val user = NewUser("Canal Gym", coach = true)
        // The PUT sets gender MALE, weight in LBS and height in CM, with the other fields null.
        // LBS is the value the later weight unit check looks for.
        AppStart.apiRequester().executeApiRequest(UserCurrentApiRequestPut(UserCurrentJsonRequestBody(
            Gender.MALE, null, WeightUnit.LBS, HeightUnit.CM, null, null, null, null, null, null, null, null, user.email, Timestamp.now()
        ))).toBlocking().value()

        // logIn gives a WorkInfo; SUCCEEDED means the sync finished before the pref checks below
        // run.
        assertEquals(WorkInfo.State.SUCCEEDED, user.logIn().state)

        // With a default of 0, an id that was never stored shows up as a mismatch.
        assertEquals(user.id, VelratoAppBase.prefs.getInt("profile.userid", 0))
        assertEquals(user.account.getString("username"), VelratoAppBase.prefs.getNullableString("profile.username"))
        assertEquals(WeightUnit.LBS, UserDetails().getWeightUnit())
        assertEquals(user.clubId, VelratoAppBase.prefs.getLong("primary_club.id", 0))
        assertEquals(user.memberId, VelratoAppBase.prefs.getLong("member.member_id", 0))
        assertEquals(true, UserDetails().isCoach())
    }
}
