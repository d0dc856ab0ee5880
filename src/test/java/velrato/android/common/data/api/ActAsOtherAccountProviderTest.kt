/*
 * Checks which preferences switch ActAsOtherAccountProvider into act-as mode. With nothing set it
 * is off and the user id is 0. The dev.act_as_user flag plus a stored user id turns it on and
 * returns that id. With the flag cleared again, a test-account club id alone still turns both
 * checks on.
 */
package velrato.android.common.data.api

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.VelratoAppBase
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class ActAsOtherAccountProviderTest {

    @Test
    fun actingAsAUserOrWithTheTestAccountTurnsActAsModeOn() {
        AppStart.application()
        val provider = ActAsOtherAccountProvider()
        assertFalse(provider.isActAsOtherAccountEnabled())
        assertEquals(0L, provider.getActAsUserId())

        VelratoAppBase.prefs.setBoolean("dev.act_as_user", true)
        VelratoAppBase.prefs.setInt(77, "dev.act_as_user_id")
        assertTrue(provider.isActAsOtherAccountEnabled())
        assertEquals(77L, provider.getActAsUserId())

        VelratoAppBase.prefs.setBoolean("dev.act_as_user", false)
        VelratoAppBase.prefs.setLong(5, "test_account_club_id")
        assertTrue(provider.isActAsAppleTestAccountEnabled())
        assertTrue(provider.isActAsOtherAccountEnabled())
    }
}
