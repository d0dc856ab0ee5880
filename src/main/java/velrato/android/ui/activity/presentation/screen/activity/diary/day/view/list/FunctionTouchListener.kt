/*
 * Passes each touch event to the stored handler lambda and returns its Boolean, which tells
 * Android whether the touch was consumed.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list

import android.view.MotionEvent
import android.view.View

class FunctionTouchListener(
    private val handler: (view: View?, motionEvent: MotionEvent?) -> Boolean,
    private val type: Int
) : View.OnTouchListener {
    /**
     * Both branches make the same call, so every type value gives the same result.
     */
    override fun onTouch(view: View?, motionEvent: MotionEvent?) = when (type) {
        0 -> {
            handler(view, motionEvent)
        }
        else -> {
            handler(view, motionEvent)
        }
    }
}
