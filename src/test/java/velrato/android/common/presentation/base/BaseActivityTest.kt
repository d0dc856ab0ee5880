/*
 * Checks two BaseActivity helpers on a minimal activity. displayCancel must put a close button in
 * the toolbar that finishes the screen, and the WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV option must
 * give the status bar dark icons.
 */
package velrato.android.common.presentation.base

import android.os.Bundle
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import androidx.core.view.WindowCompat

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    /**
     * A bare Toolbar is the whole layout. toolbar is lateinit and set in onCreate, so it can only
     * be read after the activity is created.
     */
    class CancelScreen : BaseActivity() {
        lateinit var toolbar: Toolbar

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            toolbar = Toolbar(this)
            setContentView(toolbar)
            // setSupportActionBar is called before displayCancel, which is the order this screen
            // depends on.
            setSupportActionBar(toolbar)
            displayCancel(toolbar)
            setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        }
    }

    @Test
    fun theCancelCrossLeavesTheScreenAndAWhiteStatusBarGetsDarkIcons() {
        val screen = Robolectric.buildActivity(CancelScreen::class.java).setup().get()
        val insets = WindowCompat.getInsetsController(screen.window, screen.window.decorView)
        // isAppearanceLightStatusBars being true means dark icons on a light status bar.
        assertTrue(insets.isAppearanceLightStatusBars)
        assertFalse(screen.isFinishing)

        (0 until screen.toolbar.childCount).map { screen.toolbar.getChildAt(it) }
            .first { it is ImageButton }.performClick()

        // The click went to the first ImageButton child, the button displayCancel added. first
        // throws if the toolbar has no such button.
        assertTrue(screen.isFinishing)
    }
}
