package velrato.android.features.heartrate.domain.model

/**
 * Shrinks a heart-rate session for storing: of consecutive samples with the same bpm only the
 * first is kept (the value holds until the next one); the last sample is always kept so the
 * session keeps its end.
 */
class HeartRateSessionSquasher {

    fun squash(session: List<HeartRate>): List<HeartRate> {
        val sorted = session.sortedBy { it.timestamp.getMillis() }
        val squashed = ArrayList<HeartRate>(sorted.size)
        sorted.forEachIndexed { index, heartRate ->
            if (squashed.lastOrNull()?.bpm != heartRate.bpm || index == sorted.lastIndex) {
                squashed.add(heartRate)
            }
        }
        return squashed
    }
}
