/*
 * Tests that UserProfileMapper treats the logged-in user's own profile differently from another
 * user's profile. The prefs set the local user id to 7 and mark the user as pro.
 */
package velrato.android.common.domain.model.userprofile

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.userprofile.jsonmodel.UserProfileJsonModel
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class UserProfileMapperTest {

    @Test
    fun theOwnProfileTakesTheLocalProStateAndIsNeverPrivate() {
        val mapper = UserProfileMapper().apply { userDetails = UserDetails().apply { context = AppStart.application() } }
        VelratoAppBase.prefs.setInt(7, "profile.userid")
        VelratoAppBase.prefs.setBoolean("profile.prouser", true)

        // The JSON says pro = 0, but for user 7 the local pro flag is used, so pro comes out true.
        val own = mapper.fromJsonModel(UserProfileJsonModel(userId = 7, pro = 0))
        assertTrue(own.pro)
        assertFalse(own.isPrivate)

        // For user 8, pro = 2 yields pro false and isPrivate true.
        val other = mapper.fromJsonModels(listOf(UserProfileJsonModel(userId = 8, pro = 2))).single()
        assertFalse(other.pro)
        assertTrue(other.isPrivate)
    }
}
