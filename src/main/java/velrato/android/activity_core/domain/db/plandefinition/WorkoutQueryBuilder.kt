/*
 * Holds the settings of a workout search and builds an SQL condition that filters plan definitions
 * by equipment. Callers set the mutable properties, while minDuration and the three excluded sets
 * are read-only and keep their initial values. buildEquipmentFilter lives in the companion, so it
 * reads none of these properties and works from its arguments alone.
 */
package velrato.android.activity_core.domain.db.plandefinition

import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.presentation.widget.filterbottomsheet.BottomSheetDurationFilterOptionItem

class WorkoutQueryBuilder(val resultType: ResultType) {

    var searchText: String? = null
    var workoutTypes = emptySet<WorkoutType>()
    var durationMinutes: Int? = null
    var durationOption: WorkoutDurationOption? = null
    var equipmentSlugs = emptySet<String>()
    var goals: List<Goal>? = null
    var difficulties = emptyList<Difficulty>()
    val minDuration: Int? = 0
    val excludedIds = emptySet<Long>()
    val excludedTypes = emptySet<WorkoutType>()
    val excludedPlanIds = emptySet<Long>()
    var planIds = emptySet<Long>()

    enum class WorkoutType {
        CLUB, CREATED_BY_USER, PLATFORM
    }

    enum class PrivacySettingType(private val id: Int) {
        ONLY_ME(0),
        EMPLOYEES_IN_CLUB(3),
        EVERYONE_IN_CLUB(6),
        EVERYONE_OF_VIRTUAGYM(9);

        /**
         * Returns the constant whose id equals number, else ONLY_ME: fromInt(6) gives
         * EVERYONE_IN_CLUB, and fromInt(5) gives ONLY_ME.
         */
        fun fromInt(number: Int): PrivacySettingType {
            return PrivacySettingType.values()
                    .filter({ it.getId() == number })
                    .firstOrNull() ?: ONLY_ME
        }

        fun getId(): Int? = id
    }

    enum class ResultType {
        COUNT, PLAN_DEFINITION
    }

    class WorkoutDurationOption(
            val selected: Boolean,
            val range: BottomSheetDurationFilterOptionItem.DurationOption.MinutesRange?
    ) : BottomSheetDurationFilterOptionItem.DurationOption(range) {
    }

    companion object {

        fun buildEquipmentFilter(equipment: Set<String>?, include: Boolean): String {
            var equipmentFilters = ""
            val OPERATOR = if (include) "LIKE" else "NOT LIKE"
            val NULL_OPERATOR = if (include) "IS NULL" else "IS NOT NULL"
            val SAME = if (include) "=" else "!="
            val CONCATENATION_WORD = if (include) " OR " else " AND "
            // A null or empty set, or one holding all_equipment, adds no condition and yields an
            // empty string.
            if (equipment != null && !equipment.isEmpty() && !equipment.contains("all_equipment")) {
                equipmentFilters += " AND ("
                equipment.forEachIndexed { i, slug ->
                    if (i > 0) equipmentFilters += CONCATENATION_WORD
                    // without_equipment tests the equipment column for null, or for not null when
                    // excluding.
                    if ("without_equipment" == slug) {
                        equipmentFilters += PlanDefinitionTable.equipmentColumn + " " + NULL_OPERATOR
                    } else {
                        // Quotes are doubled so the slug stays inside its SQL string literal.
                        val escapedSlug = slug.replace("'", "''")
                        equipmentFilters += "("
                        // The four patterns find the slug at the start, end or middle of a
                        // comma-separated list, or as its only entry; mat with include true gives
                        // (col LIKE 'mat,%' OR col LIKE '%,mat' OR col LIKE '%,mat,%' OR col =
                        // 'mat').
                        equipmentFilters += PlanDefinitionTable.equipmentColumn + " " + OPERATOR + " '" + escapedSlug + ",%'" + CONCATENATION_WORD
                        equipmentFilters += PlanDefinitionTable.equipmentColumn + " " + OPERATOR + " '%," + escapedSlug + "'" + CONCATENATION_WORD
                        equipmentFilters += PlanDefinitionTable.equipmentColumn + " " + OPERATOR + " '%," + escapedSlug + ",%'" + CONCATENATION_WORD
                        equipmentFilters += PlanDefinitionTable.equipmentColumn + " " + SAME + " '" + escapedSlug + "'"
                        // When excluding, SQL binds AND before OR, so a row passes if no pattern
                        // matches or its equipment is null.
                        if (!equipment.contains("all_equipment") && !include) {
                            equipmentFilters += " OR " + PlanDefinitionTable.equipmentColumn + " IS NULL"
                        }
                        equipmentFilters += ")"
                    }
                }
                // The fragment begins with AND, so it can be appended to an existing where clause.
                equipmentFilters += ") "
            }
            return equipmentFilters
        }
    }
}
