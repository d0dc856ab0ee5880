/*
 * Shows the platform NumberPicker inside Compose for a range of floats. It builds the list of
 * values from start to end in steps, with one label per value using as many decimals as the step
 * has. The view itself only selects list indices 0 until values.size. The listener and formatter
 * are given that same values list.
 */
package velrato.android.compose.components

import android.widget.NumberPicker
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import velrato.android.common.extensions.ExtensionsUtils

@Composable
fun NumberPicker(
    onNumberSelected: (Float) -> Unit,
    modifier: Modifier = Modifier,
    start: Float,
    end: Float,
    value: Float,
    step: Float = 1f,
    format: String
) {

    // Counts the digits after the dot in the step's string form. For example, 0.25f gives "0.25",
    // so 4 - 1 - 1 = 2, while 1f gives "1.0" and so 1.
    val stepDecimals = step.toString().let {
        if (it.contains(".")) it.length - 1 - it.indexOf(".") else 0
    }

    val values = mutableListOf<Float>().apply {

        var num = start
        // Each value is computed from start and rounded to the step's decimals before comparing
        // with end; an empty list gives maxValue -1.
        while (ExtensionsUtils.roundFloat(num, stepDecimals) <= end) {
            add(ExtensionsUtils.roundFloat(num, stepDecimals))
            // Each value is derived as start + index * step, not by adding step to the previous
            // value, so rounding error does not pile up. For example, start 0 with step 0.1 makes
            // the fifth value 0 + 4 * 0.1.
            num = start + size * step
        }
    }

    val displayedValues = values.map { number ->
        // Show as many decimals as the step has
        val stepCount = step.toString().let {
            if (it.contains(".")) it.length - 1 - it.indexOf(".") else 0
        }
        val formattedNumber = ExtensionsUtils.formatTrimmed(number, stepCount)
        formattedNumber
    }

    AndroidView(
        factory = { context ->
            NumberPicker(context).apply {
                setOnValueChangedListener(
                    NumberSelectedListener(
                        onNumberSelected,
                        values
                    )
                )
                minValue = 0
                maxValue = values.size - 1
                // indexOf returns -1 unless value equals one of the rounded list entries exactly.
                this.value = values.indexOf(value)
                this.displayedValues = displayedValues.toTypedArray()
                setFormatter(SuffixNumberFormatter(values, format))
            }
        }, modifier = modifier
    )
}
