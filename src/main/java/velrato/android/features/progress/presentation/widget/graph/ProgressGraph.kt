package velrato.android.features.progress.presentation.widget.graph

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.LineChart

/**
 * The line graph of a body metric's values on the progress card.
 */
class ProgressGraph @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LineChart(context, attrs)
