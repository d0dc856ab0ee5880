package velrato.android.common.domain.model.clubgoal

/** A goal a club offers its members to pick, in the club's [order]; [technicalValue] names it for the app. */
data class ClubGoal(
        val id: Long,
        val clubId: Long,
        val enabled: Boolean,
        val name: String,
        val technicalValue: String,
        val order: Long
)
