/*
 * Forces the app bar's height from its measured width and a DimensionRatio. When no ratio is set,
 * the bar measures like a plain AppBarLayout.
 */
package velrato.android.virtuagym.presentation.widget.appbar

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.appbar.AppBarLayout

import velrato.android.virtuagym.presentation.widget.headerimageview.DimensionRatio

class AppBarRatioLayout constructor(
        context: Context, attrs: AttributeSet?) : AppBarLayout(context, attrs) {

    var ratio: DimensionRatio? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (ratio != null) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            // Height is width divided by the ratio value, truncated; for example, 1080 wide with a
            // ratio of 1.5 gives 720.
            val height = (width / ratio!!.ratioValue).toInt()

            // Both sizes are passed as EXACTLY, so the children are laid out within the fixed box
            // that the ratio gives.
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
