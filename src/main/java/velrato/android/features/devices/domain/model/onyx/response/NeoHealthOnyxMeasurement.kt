package velrato.android.features.devices.domain.model.onyx.response

/**
 * One weighing of the Onyx scale, as the scale's reading is handed to the result screen (as JSON):
 * the weight in kilograms, the body composition in percent of the weight (visceral fat as the
 * scale's rating) and the time of the weighing in seconds. A value the scale could not measure is
 * null.
 */
class NeoHealthOnyxMeasurement(
    val weight: Float = 0F,
    val bmi: Float? = null,
    val bodyFat: Float? = null,
    val muscle: Float? = null,
    val bone: Float? = null,
    val bodyWater: Float? = null,
    val visceralFat: Float? = null,
    val timestamp: Long = 0,
)
