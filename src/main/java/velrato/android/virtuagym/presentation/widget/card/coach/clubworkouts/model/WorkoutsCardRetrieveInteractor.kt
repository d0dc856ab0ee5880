/*
 * Queries plan definitions that are not deleted, ranks them and maps each row to a workout preview
 * list item. The query adds a computed own_workouts column, 1 for plans with no club id that are
 * marked as mine and 0 otherwise. It sorts on that column first so own workouts lead, then by club
 * id descending, then ord and name ascending. The resulting Single runs on the shared schedulers.
 */
package velrato.android.virtuagym.presentation.widget.card.coach.clubworkouts.model

import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.extensions.applySchedulers
import velrato.android.virtuagym.presentation.adapter.workoutcompact.model.WorkoutPreviewListItem
import velrato.android.virtuagym.presentation.screen.workout.browser.overview.model.WorkoutPreviewListItemMapper
import rx.Single
import javax.inject.Inject

class WorkoutsCardRetrieveInteractor @Inject constructor() {

    @Inject lateinit var planDefinitionRepository: PlanDefinitionRepository
    @Inject lateinit var workoutPreviewListItemMapper: WorkoutPreviewListItemMapper

    fun getAllWorkoutItems(amount: Int?): Single<List<WorkoutPreviewListItem>> {
        val sqlQuery = SqlQueryBuilder()
            .select("*", "CASE WHEN (${PlanDefinitionTable.clubIdColumn} IS null AND ${PlanDefinitionTable.isMineColumn} = 1) THEN 1 ELSE 0 END AS own_workouts")
            .from(PlanDefinitionTable.tableName)
            .where(PlanDefinitionTable.deletedColumn)
            .isEqualTo(0)
            .orderBy("own_workouts DESC", "${PlanDefinitionTable.clubIdColumn} DESC", "ord ASC", "${PlanDefinitionTable.nameColumn} ASC")
            .apply {
                // A null amount leaves the query unlimited; an amount of 10 caps the result at ten
                // rows.
                if (amount != null) {
                    limit(amount)
                }
            }
            .build()

        // Rows are mapped one by one in the order the query returns them, so the SQL ranking is
        // kept in the list.
        return planDefinitionRepository.find(sqlQuery)
            .map { workouts ->
                workouts.map {
                    workoutPreviewListItemMapper.toListItem(it, emptyList())
                }
            }
            .applySchedulers()
    }
}
