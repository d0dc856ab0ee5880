package velrato.android.activity_core.domain.model.planinstance

/** A plan the user follows, named by its id on the server. */
data class PlanInstance(
    val remoteId: Long
)
