package velrato.android.common.presentation.widget.picker

/**
 * The step between two neighbouring picker values and the pattern a value is shown with.
 */
class Increment(val step: Float, val formatPattern: String) {

    /** The step as the granularity of an axis or picker. */
    val value: Float
        get() = step

    companion object {
        /** Whole numbers in steps of one. */
        @JvmStatic
        fun defaultIncrement(): Increment = Increment(1f, "%.0f")

        @JvmStatic
        fun getDefault(): Increment = defaultIncrement()
    }
}
