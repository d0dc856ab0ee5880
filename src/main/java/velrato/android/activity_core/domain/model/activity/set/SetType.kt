package velrato.android.activity_core.domain.model.activity.set

/**
 * How the sets of a strength activity are counted: in repetitions or in seconds.
 */
enum class SetType(private val unit: String) {
    REPS("x"), SECONDS("s");

    /** The short unit written after a set's amount, as in "10x" or "30s". */
    fun getUnit(): String = unit
}
