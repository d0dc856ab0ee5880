package velrato.android.virtuagym.presentation.screen.club.finder.view

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

/** Hands the touches of the finder's footer to its gesture listener (taps and upward drags). */
class DragAndTapGestureDetector(context: Context, listener: GestureDetector.OnGestureListener) {

    private val detector = GestureDetector(context, listener)

    fun onTouchEvent(event: MotionEvent): Boolean = detector.onTouchEvent(event)
}
