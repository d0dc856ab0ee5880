package velrato.android.common.presentation.navigation

import androidx.annotation.AnimRes
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * The animations a screen change runs: [enterAnim] for the screen that opens, [exitAnim] for the
 * one it covers.
 */
enum class ActivityTransition(@AnimRes val enterAnim: Int, @AnimRes val exitAnim: Int) {
    PUSH_IN_FROM_RIGHT(R.anim.push_in_from_right, R.anim.push_out_to_background_left)
}
