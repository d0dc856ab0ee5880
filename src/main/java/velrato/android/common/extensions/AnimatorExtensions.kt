package velrato.android.common.extensions

import android.animation.ObjectAnimator
import android.view.View

// Animators of the club finder's sliding parts (FAB, footers, list). Each is made new on every
// read, so it can be played in a new AnimatorSet.

/** The y the view was laid out at, whatever it is translated by now. */
val View.originalY: Float
    get() = top.toFloat()

/** Moves the view to [y]. */
fun View.getMoveToAnimator(y: Float): ObjectAnimator = ObjectAnimator.ofFloat(this, View.Y, y)

/** Moves the view back to where it was laid out. */
val View.toOriginal: ObjectAnimator
    get() = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0f)

/** Slides the view up into its laid-out place. */
val View.slideUpAnimator: ObjectAnimator
    get() = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0f)

/** Slides the view down by its own height, out of sight below its place. */
val View.slideDownAnimator: ObjectAnimator
    get() = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, height.toFloat())

/** Moves the view up to the top of its parent. */
val View.toTopAnimator: ObjectAnimator
    get() = ObjectAnimator.ofFloat(this, View.Y, 0f)
