package velrato.android.coaching.presentation.widget.bottombar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The bar at the bottom of a screen a coach opens for the selected client. The screens that use
 * it only place it in their layout.
 */
class CoachSelectedClientBottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
