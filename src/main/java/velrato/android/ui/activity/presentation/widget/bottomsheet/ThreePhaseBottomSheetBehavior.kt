package velrato.android.ui.activity.presentation.widget.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A bottom sheet with three resting states: collapsed (4), half expanded (6) and expanded (3).
 * [isCollapsible] says whether it may rest at its peek height; [minOffset] is the least distance
 * (px) it keeps from the top; [callback] follows its state and slides.
 */
class ThreePhaseBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    var isCollapsible = true
        set(value) {
            field = value
            skipCollapsed = !value
        }

    var minOffset = 0
        set(value) {
            field = value
            expandedOffset = value
        }

    var callback: BottomSheetCallback? = null
        set(value) {
            field?.let { removeBottomSheetCallback(it) }
            field = value
            value?.let { addBottomSheetCallback(it) }
        }

    val isPeekHeightAuto: Boolean get() = peekHeight == PEEK_HEIGHT_AUTO

    companion object {
        /** The behavior of [view], which must sit in a CoordinatorLayout with this behavior. */
        @JvmStatic
        fun <V : View> from(view: V): ThreePhaseBottomSheetBehavior<V> {
            val params = view.layoutParams as? androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams
                ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            @Suppress("UNCHECKED_CAST")
            return params.behavior as? ThreePhaseBottomSheetBehavior<V>
                ?: throw IllegalArgumentException("The view is not associated with ThreePhaseBottomSheetBehavior")
        }
    }
}
