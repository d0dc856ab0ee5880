/*
 * A Runnable that calls gone() on the given view; the SelectedOptionAnimation branch and the else
 * branch do the same thing, so action does not change the result.
 */
package velrato.android.virtuagym.presentation.screen.workout.detail.view.adapter

import android.view.View
import velrato.android.common.extensions.gone

class OptionHideRunnable(val action: Int, val view: View) : Runnable {
    companion object {
        const val SelectedOptionAnimation: Int = 0
    }

    override fun run() {
        // Hide views, for transition
        when(action){
            SelectedOptionAnimation -> {
                view.gone();
            }
            else -> {
                view.gone();
            }
        }
    }
}
