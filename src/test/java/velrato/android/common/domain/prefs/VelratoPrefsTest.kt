/*
 * Tests that VelratoPrefs.remove with a key prefix deletes every key under that prefix and leaves
 * other keys in place.
 */
package velrato.android.common.domain.prefs

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.VelratoAppBase
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class VelratoPrefsTest {

    @Test
    fun removingAPrefixClearsOnlyTheKeysUnderIt() {
        AppStart.application()
        val prefs = VelratoAppBase.prefs
        // Named arguments put the value first. The next line passes the key first, so putValue
        // accepts both orders.
        prefs.putValue(value = 7, key = "selected_coach_client.id")
        prefs.putValue("selected_coach_client.name", "Bo")
        prefs.setInt(3, "usersettings.selected_period")

        // The trailing dot makes both "selected_coach_client." keys match, while
        // "usersettings.selected_period" does not.
        prefs.remove("selected_coach_client.")

        assertFalse(prefs.containsKey("selected_coach_client.id"))
        assertFalse(prefs.containsKey("selected_coach_client.name"))
        assertEquals(3, prefs.getInt("usersettings.selected_period"))
    }
}
