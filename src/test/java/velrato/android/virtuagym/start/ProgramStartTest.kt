package velrato.android.virtuagym.start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.prefs.VelratoPrefs

@RunWith(RobolectricTestRunner::class)
class ProgramStartTest {
    @Test
    fun theApplicationStartsAndItsPrefsKeepAValue() {
        val app = AppStart.application()
        assertSame(app, VelratoAppBase.instance)
        VelratoAppBase.prefs.putString("profile.username", "anna")
        assertEquals("anna", VelratoPrefs(app).getString("profile.username"))
    }
}
