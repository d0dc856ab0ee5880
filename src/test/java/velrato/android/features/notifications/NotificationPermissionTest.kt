/*
 * Opens the notification permission screen while the system reports notifications as disabled,
 * then taps its "Maybe later" text with real touch events. The test confirms the explanation
 * dialog and checks that its positive button starts the home screen. Two private helpers find the
 * Compose root view and the semantics node that carries a given text.
 */
package velrato.android.features.notifications

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velrato.android.features.notifications.presentation.NotificationPermissionActivity
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.start.AppStart

/** Putting off the notification permission without being asked explains what is missed, then opens home. */
@RunWith(RobolectricTestRunner::class)
class NotificationPermissionTest {

    @Test
    fun maybeLaterExplainsWhatIsMissedAndThenOpensHome() {
        val app = AppStart.application()
        // Reports notifications as disabled before the screen starts.
        shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        val activity = AppStart.launch(NotificationPermissionActivity::class.java.name)

        // "Maybe later" is a clickable text: it answers taps, so the test taps its middle.
        val (root, later) = node(activity.window.decorView) { n ->
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Maybe later" }
        }!!
        // Node bounds are in the root's coordinates, which match the coordinates of the root view
        // that receives the events.
        val at = later.boundsInRoot.center
        val time = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        // A down and an up at the same point, 50 ms apart, form one tap.
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
        shadowOf(Looper.getMainLooper()).idle()

        // The dialog opened by the tap is the latest dialog Robolectric recorded.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The started intent is only recorded, so its target class is compared with
        // Navigator.HOME.
        assertEquals(Navigator.HOME, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /**
     * Searches views depth-first. At each Compose root it searches that root's semantics tree and
     * returns the first match with its view. It returns null when no view has a matching node.
     */
    private fun node(view: View, test: (SemanticsNode) -> Boolean): Pair<View, SemanticsNode>? {
        if (view is ViewRootForTest) find(view.semanticsOwner.unmergedRootSemanticsNode, test)?.let { return view to it }
        if (view is ViewGroup) for (i in 0 until view.childCount) node(view.getChildAt(i), test)?.let { return it }
        return null
    }

    /**
     * Pre-order search: a node is tested before its children, and the first match in child order
     * wins.
     */
    private fun find(node: SemanticsNode, test: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (test(node)) node else node.children.firstNotNullOfOrNull { find(it, test) }
}
