/*
 * Click handler for the height intake screen: mode 0 shows the fragment's metric input, and any
 * other mode shows imperial input.
 */
package velrato.android.virtuagym.presentation.screen.onboarding.height.view

import android.view.View

class HeightIntakeClickListener(
    private val fragment: HeightIntakeFragment,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                fragment.showMetricInput()
            }
            else -> {
                fragment.showImperialInput()
            }
        }
    }
}
