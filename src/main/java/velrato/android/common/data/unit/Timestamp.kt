package velrato.android.common.data.unit

/**
 * A point in time in epoch milliseconds.
 */
class Timestamp(val millis: Long) : Comparable<Timestamp> {

    override fun compareTo(other: Timestamp): Int = millis.compareTo(other.millis)

    override fun equals(other: Any?): Boolean = other is Timestamp && other.millis == millis

    override fun hashCode(): Int = millis.hashCode()

    companion object Factory {
        fun fromMillis(millis: Long): Timestamp = Timestamp(millis)
    }
}
