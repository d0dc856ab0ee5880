package velrato.android.features.progress.presentation.screen.detail.view.graph

import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import androidx.fragment.app.FragmentActivity

/** The call-out of a graph stands above the picked point and stays inside its parent. */
@RunWith(RobolectricTestRunner::class)
class CallOutTest {

    @Test
    fun theCallOutIsPlacedAboveThePointAndKeptInsideAfterLayout() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val parent = FrameLayout(activity)
        activity.setContentView(parent)
        val callOut = CallOut(activity)
        parent.addView(callOut, FrameLayout.LayoutParams(200, 100))
        callOut.setPrimaryValue("72.5 kg")
        callOut.setSecondaryValue(null)
        parent.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        parent.layout(0, 0, 1000, 800)

        callOut.setPosition(950f, 500f)
        callOut.viewTreeObserver.dispatchOnGlobalLayout()

        // 950 - 200 / 2 would end at 1050, past the parent's right edge: it is pulled back to 800.
        assertEquals(800f, callOut.x)
        assertEquals(400f, callOut.y)
        assertEquals(View.GONE, callOut.getChildAt(1).visibility)
    }
}
