/*
 * A carousel fragment that, once the base class has built its view, adds 90 dp to the bottom
 * margin of the page indicator holder.
 */
package velrato.android.virtuagym.presentation.widget.splashscreen.view

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import velrato.android.common.extensions.dpToPx
import velrato.android.common.presentation.widget.fragment.carousel.CarouselFragment
import velrato.android.virtuagym.pro.gymnasium.R

class FitnessCarouselFragment : CarouselFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast needs the holder's layout params to be ConstraintLayout params, and the !!
        // throws if R.id.indicator_holder is absent.
        val params = view.findViewById<RelativeLayout>(R.id.indicator_holder)!!.layoutParams as ConstraintLayout.LayoutParams
        // Adds to the existing margin, so a 16 dp margin becomes 106 dp.
        params.bottomMargin = params.bottomMargin + 90.dpToPx(context!!)
    }
}
