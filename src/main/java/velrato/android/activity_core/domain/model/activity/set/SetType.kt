package velrato.android.activity_core.domain.model.activity.set

/**
 * How the sets of a strength activity are counted: in repetitions or in seconds.
 */
enum class SetType {
    REPS, SECONDS
}
