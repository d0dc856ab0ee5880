package velrato.android.common.data.timer

/**
 * The step a [Countdown] ticks by, in milliseconds.
 */
enum class Interval(val millis: Int) {
    TENTH_OF_A_SECOND(100),
    SECOND(1000),
}
