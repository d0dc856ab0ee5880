package velrato.android.activity_core.domain.model.activity

import java.io.Serializable

/** The reps (or seconds) of an activity's sets together. */
class Repetitions(val value: Int) : Serializable
