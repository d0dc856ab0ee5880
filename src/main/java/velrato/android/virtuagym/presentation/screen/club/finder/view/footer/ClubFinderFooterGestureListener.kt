package velrato.android.virtuagym.presentation.screen.club.finder.view.footer

import android.view.GestureDetector
import android.view.MotionEvent
import velrato.android.virtuagym.presentation.screen.club.finder.view.ClubFinderBus

/**
 * Tells the club finder that its list footer was tapped or dragged up (a fling or scroll towards
 * the top), so the list can be opened.
 */
class ClubFinderFooterGestureListener : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent): Boolean = true

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        ClubFinderBus.sOnFooterSingleTapUp.onNext(e)
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        if (distanceY <= 0) return false
        ClubFinderBus.sOnFooterDraggedUp.onNext(e2)
        return true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (velocityY >= 0) return false
        ClubFinderBus.sOnFooterDraggedUp.onNext(e2)
        return true
    }
}
