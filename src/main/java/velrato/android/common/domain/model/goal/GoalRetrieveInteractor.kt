package velrato.android.common.domain.model.goal

import velrato.android.common.VelratoAppBase
import rx.Single
import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.db.clubgoal.ClubGoalTable
import javax.inject.Inject

/**
 * The goals of the user's club, in the club's order; disabled goals are left out. A goal
 * without a technical value is one the club named itself, a custom goal.
 */
class GoalRetrieveInteractor @Inject constructor() {

    @Inject
    lateinit var userDetails: UserDetails

    /** The goal the user chose ("profile.goal_id") among the club's goals, or null when none is chosen. */
    fun retrieveGoal(): Goal? {
        val goalId = VelratoAppBase.prefs.getLong("profile.goal_id")
        if (goalId == 0L) return null
        return retrieveGoals().toBlocking().value().firstOrNull { it.id == goalId }
    }

    /** An ArrayList, as the client intake's presenter takes it. */
    fun retrieveGoals(): Single<List<Goal>> = Single.fromCallable {
        val operation = object : AsyncDatabaseOperation<List<Goal>>() {
            override fun execute(): List<Goal> = database.query(
                ClubGoalTable.TABLE_NAME,
                arrayOf(ClubGoalTable.COLUMN_GOAL_ID, ClubGoalTable.COLUMN_NAME, ClubGoalTable.COLUMN_TECHNICAL_VALUE),
                "${ClubGoalTable.COLUMN_CLUB_ID} = ? AND ${ClubGoalTable.COLUMN_ENABLED} = 1",
                arrayOf(userDetails.getClubId().toString()),
                null, null,
                ClubGoalTable.COLUMN_ORDER
            ).use { cursor ->
                generateSequence {
                    if (!cursor.moveToNext()) null
                    else Goal(cursor.getLong(0), cursor.getString(1) ?: "", cursor.getString(2).isNullOrEmpty())
                }.toCollection(ArrayList())
            }
        }
        operation.execute()
    }
}
