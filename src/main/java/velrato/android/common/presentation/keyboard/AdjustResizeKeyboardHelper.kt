package velrato.android.common.presentation.keyboard

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import javax.inject.Inject

/**
 * If you can't use "adjustPan", this Helper allows you to implement the "adjustResize" behaviour.
 */
class AdjustResizeKeyboardHelper
@Inject
constructor() {

    lateinit var childOfContent: View
    lateinit var frameLayoutParams: FrameLayout.LayoutParams
    // Starts at 0, so the first layout pass always differs from it and sets the height once.
    var lastVisibleBottom: Int = 0

    fun attachToActivity(activity: Activity) {
        val content = activity.findViewById<FrameLayout>(android.R.id.content)!!
        this.childOfContent = content.getChildAt(0)
        // Kind 0 makes GlobalLayoutDispatcher treat this helper as an AdjustResizeKeyboardHelper
        // and resize childOfContent on every layout pass.
        this.childOfContent.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutDispatcher(this, 0))
        val childOfContentLayoutParams = childOfContent.layoutParams
        this.frameLayoutParams = childOfContentLayoutParams as FrameLayout.LayoutParams
    }

    /** The same as [attachToActivity], under the name the coach screens use. */
    fun adaptUI(activity: Activity) = attachToActivity(activity)
}
