/*
 * Replaces the stored goals of one club inside a database transaction. It takes the club id from
 * the goal list, deletes every club_goal row with that id, then maps each goal to content values
 * and inserts it.
 */
package velrato.android.common.domain.db.clubgoal.operation

import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.db.clubgoal.ClubGoalTable
import velrato.android.common.domain.model.clubgoal.ClubGoal
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.component.DaggerDatabaseComponent

import javax.inject.Inject

class ReplaceClubGoalsForClub(val clubGoals: List<ClubGoal>) : AsyncDatabaseTransaction() {

    @Inject lateinit var clubGoalMapper: ClubGoalMapper

    init {
        DaggerDatabaseComponent.builder().commonComponent(CommonInjector.getCommonComponent()).build().inject(this)
    }

    override fun executeTransaction(): Int {
        // Only the first distinct club id drives the delete, so goals for any other club id are
        // inserted without their old rows being removed. An empty list skips both the delete and
        // the inserts.
        clubGoals.map { it.clubId }.toSet().firstOrNull()?.let {
            database.delete(ClubGoalTable.TABLE_NAME,
                    AsyncDatabaseOperation.createSelection(ClubGoalTable.COLUMN_CLUB_ID, it),
                    AsyncDatabaseOperation.createSelectionArgs(it))

            clubGoals.map {
                val contentValues = clubGoalMapper.createContentValuesFromEntity(it)
                database.insert(ClubGoalTable.TABLE_NAME, null, contentValues)
            }
        }

        // The result is the list size, not the number of rows insert actually stored, so an empty
        // list returns 0.
        return clubGoals.count()
    }
}
