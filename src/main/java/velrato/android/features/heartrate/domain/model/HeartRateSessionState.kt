package velrato.android.features.heartrate.domain.model

/**
 * The state of a heart rate session.
 */
class HeartRateSessionState {
    class Content {
        /**
         * The kind of session; key is the name the session server knows it by.
         */
        enum class Type(val key: String) {
            ANT_SESSION("ant_session")
        }
    }
}
