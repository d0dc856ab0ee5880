/*
 * Serves as one global-layout listener for three unrelated targets, and kind chooses which one.
 * Kind 0 resizes the content view of an AdjustResizeKeyboardHelper to the visible window area, 1
 * refreshes a CallOut's size and position, and any other value adjusts the CmaAccessActivity
 * layout. The target is cast to the type that kind demands, so a mismatched pair fails with
 * ClassCastException on the first layout pass. Each branch reads and writes state kept on its
 * target, not in this listener.
 */
package velrato.android.common.presentation.keyboard

import android.graphics.Rect
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.features.progress.presentation.screen.detail.view.graph.CallOut
import velrato.android.virtuagym.presentation.screen.access.cma.view.CmaAccessActivity

class GlobalLayoutDispatcher(val target : Any, val kind : Int) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                val helper = target as AdjustResizeKeyboardHelper
                val r = Rect()

                helper.childOfContent.getWindowVisibleDisplayFrame(r)
                val visibleBottom = r.bottom

                // The requestLayout below triggers another layout pass, and comparing against the
                // stored bottom stops that pass from resizing again when nothing has changed.
                if (visibleBottom != helper.lastVisibleBottom) {
                    val screenHeight = helper.childOfContent.rootView.height
                    val heightDifference = screenHeight - visibleBottom
                    // For example, with screenHeight 2000 and visibleBottom 1200 the difference is
                    // 800, which is above 500, so the height becomes 1200. With visibleBottom 1900
                    // the difference is 100, the else branch runs, and the height becomes 1900.
                    if (heightDifference > screenHeight / 4) {
                        helper.frameLayoutParams.height = screenHeight - heightDifference
                    } else {
                        helper.frameLayoutParams.height = visibleBottom
                    }

                    helper.childOfContent.requestLayout()
                    helper.lastVisibleBottom = visibleBottom
                }
            }
            1 -> {
                val callOut = target as CallOut
                // Caches the freshly measured size so that updatePositionAndBoundaries works from
                // the current dimensions.
                callOut.callOutHeight = callOut.measuredHeight
                callOut.callOutWidth = callOut.measuredWidth
                callOut.updatePositionAndBoundaries(callOut.anchorX, callOut.anchorY)
            }
            else -> {
                val cmaAccessActivity = target as CmaAccessActivity
                // containerHeight holds the first measured container height (0 means unset), and it is
                // later pinned as minHeight so the container doesn't shrink when the keyboard
                // opens.
                if (cmaAccessActivity.containerHeight == 0) {
                    cmaAccessActivity.containerHeight = cmaAccessActivity.binding.container.height
                } else {
                    cmaAccessActivity.binding.container.minHeight = cmaAccessActivity.containerHeight
                }
                val appLogo = cmaAccessActivity.binding.appLogo
                val bottomSheet = cmaAccessActivity.binding.bottomSheet
                val appLogoXY = IntArray(2)
                val bottomSheetXY = IntArray(2)
                appLogo.getLocationOnScreen(appLogoXY)
                bottomSheet.getLocationOnScreen(bottomSheetXY)
                val l1 = appLogoXY[0]
                val t1 = appLogoXY[1]
                val r1 = l1 + appLogo.measuredWidth
                val b1 = appLogoXY[1] + appLogo.measuredHeight
                val l2 = bottomSheetXY[0]
                val t2 = bottomSheetXY[1]
                val r2 = l2 + bottomSheet.measuredWidth
                val b2 = bottomSheetXY[1] + bottomSheet.measuredHeight
                // Both rectangles use screen coordinates, so the logo is hidden whenever its
                // bounds overlap the bottom sheet's and is shown again once they no longer do.
                if (Rect(l1, t1, r1, b1).intersect(Rect(l2, t2, r2, b2))) {
                    UIExtensionsUtils.hide(cmaAccessActivity.binding.appLogo)
                } else {
                    UIExtensionsUtils.show(cmaAccessActivity.binding.appLogo)
                }
                // Runs once. The sheet is pushed down by its own height and slides back to its
                // earlier offset while the logo fades in, both over 500 ms after a 300 ms delay.
                // The flag is then cleared so later layout passes skip this.
                if (cmaAccessActivity.isFirstLaunch) {
                    val bottomSheetHeight = cmaAccessActivity.binding.bottomSheet.height
                    val bottomSheetYTrans = cmaAccessActivity.binding.bottomSheet.translationY
                    cmaAccessActivity.binding.bottomSheet.translationY = bottomSheetHeight.toFloat()
                    cmaAccessActivity.binding.bottomSheet.animate().setDuration(500).translationY(bottomSheetYTrans).setInterpolator(DecelerateInterpolator(3f)).setStartDelay(300).start()
                    cmaAccessActivity.binding.appLogo.alpha = 0f
                    cmaAccessActivity.binding.appLogo.animate().setDuration(500).setStartDelay(300).setInterpolator(DecelerateInterpolator(3f)).alpha(1f).start()
                    cmaAccessActivity.isFirstLaunch = false
                }
            }
        }
    }
}
