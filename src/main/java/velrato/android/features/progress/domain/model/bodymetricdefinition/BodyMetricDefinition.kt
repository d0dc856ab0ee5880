package velrato.android.features.progress.domain.model.bodymetricdefinition

/**
 * A kind of body metric the user can track (weight, body fat ...): [identifier] is its metric
 * type, [name] what the lists show; [alwaysShowPro] marks metrics that carry the pro label.
 * [unit] is the unit its values are kept in; [hasGraph] tells whether its values are drawn.
 * [threshold], when set, is the value from which a logged value counts as done.
 */
data class BodyMetricDefinition(
    val identifier: String,
    val name: String,
    val alwaysShowPro: Boolean,
    val unit: String = "",
    val hasGraph: Boolean = true,
    val threshold: Float? = null
) {
    /** The metric type, under the name the progress screens use. */
    val id: String get() = identifier

    /** Logging a value of this metric needs PRO (the metrics that carry the pro label). */
    val requiresPro: Boolean get() = alwaysShowPro

    val unitType: UnitType get() = if (unit == UnitType.DURATION_UNIT) UnitType.DURATION else UnitType.NUMBER

    enum class UnitType {
        NUMBER, DURATION;

        companion object {
            /** The unit of metrics kept in seconds. */
            const val DURATION_UNIT = "sec"
        }
    }
}
