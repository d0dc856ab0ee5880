package velrato.android.virtuagym.presentation.screen.workout.filter.model

import android.content.Context
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionRepository
import velrato.android.common.domain.model.equipment.FilterEquipmentItem
import java.util.Locale
import javax.inject.Inject

/** The equipment options of the workout filter: every equipment the stored workouts need, none picked. */
class WorkoutFilterEquipmentItemRepository @Inject constructor() {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var planDefinitionRepository: PlanDefinitionRepository

    fun getEquipmentItems(): List<FilterEquipmentItem> =
        planDefinitionRepository.getUsedEquipment().map { slug ->
            // "pull_up_bar" is shown as "Pull up bar".
            val name = slug.replace('_', ' ').replaceFirstChar { it.titlecase(Locale.getDefault()) }
            FilterEquipmentItem(slug, name, false)
        }
}
