package velrato.android.common.presentation.widget.graph

import com.github.mikephil.charting.formatter.ValueFormatter
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.conversion.DurationFormatter
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/** Labels a y axis of durations in seconds as clock times. */
class ChartYAxisDurationFormatter @Inject constructor() : ValueFormatter() {

    override fun getFormattedValue(value: Float): String =
        DurationFormatter.formatTechnical(Duration(value.toLong(), TimeUnit.SECONDS))
}
