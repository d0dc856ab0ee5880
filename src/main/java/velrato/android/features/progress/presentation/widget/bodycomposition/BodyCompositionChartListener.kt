package velrato.android.features.progress.presentation.widget.bodycomposition

import com.github.mikephil.charting.highlight.Highlight

/**
 * Told which slice of the body composition pie the user tapped: the highlight's x is the slice's
 * index, [clickLocation] the tap (x at 0, y at 1) in the chart's parent.
 */
interface BodyCompositionChartListener {

    fun onSliceSelected(e: Highlight, clickLocation: FloatArray)

    fun onNothingSelected()
}
