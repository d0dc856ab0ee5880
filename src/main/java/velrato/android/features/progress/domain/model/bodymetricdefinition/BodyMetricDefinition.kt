package velrato.android.features.progress.domain.model.bodymetricdefinition

/**
 * A kind of body metric the user can track (weight, body fat ...): [identifier] is its metric
 * type, [name] what the lists show; [alwaysShowPro] marks metrics that carry the pro label.
 */
data class BodyMetricDefinition(
    val identifier: String,
    val name: String,
    val alwaysShowPro: Boolean
)
