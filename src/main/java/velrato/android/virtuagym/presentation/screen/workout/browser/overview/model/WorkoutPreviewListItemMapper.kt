/*
 * Builds one workout preview list item from a plan definition. Its details line is made from the
 * plan's length, its difficulty and, when that goal is in the given list, its goal's name. The
 * localized strings come from the injected resourceRetriever, so it must be set before toListItem
 * is called.
 */
package velrato.android.virtuagym.presentation.screen.workout.browser.overview.model

import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.data.Mapper
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.presentation.adapter.workoutcompact.model.WorkoutPreviewListItem
import velrato.android.virtuagym.pro.gymnasium.R
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class WorkoutPreviewListItemMapper @Inject constructor() : Mapper() {

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    fun toListItem(planDefinition: PlanDefinition, goals: List<Goal>): WorkoutPreviewListItem {
        // Matched by id; null when goals is empty or holds no goal with this id, and then the goal
        // name is simply left out of the details.
        val goal = goals.find { it.id == planDefinition.goal.id }


        // Throws if localId is null; createListItems filters such definitions out before calling
        // here.
        val id = planDefinition.localId!!
        val name = planDefinition.name
        val description = planDefinition.description

        // listOfNotNull drops an absent goal name, so the " • " join never leaves a dangling
        // separator.
        val detailsText = listOfNotNull(
            // First item -- the number of weeks (if more than 1), else the number of days (if more than 1), else the duration
            when {
                // Weeks take precedence, so a plan with weeks 3 and dayCount 5 shows only the week
                // count.
                planDefinition.weeks > 1 -> resourceRetriever.getQuantityString(
                    R.plurals.workoutdetails_repeat_weeks,
                    planDefinition.weeks,
                    planDefinition.weeks
                )

                planDefinition.dayCount > 1 -> resourceRetriever.getQuantityString(
                    R.plurals.day_plural,
                    planDefinition.dayCount,
                    planDefinition.dayCount
                )

                else -> {
                    // The whole duration is converted to minutes, hours included.
                    var durationTime =
                        Duration(planDefinition.duration, TimeUnit.SECONDS).totalMinutes
                    // Durations above 15 minutes are rounded up to a multiple of 5
                    if (durationTime > 15) {
                        // Example: 17 minutes gives remainder 2, so 17 - 2 + 5 = 20; 20 gives
                        // remainder 0 and stays 20; 15 or less, such as 12, is never rounded.
                        val remainder = durationTime % 5
                        durationTime = durationTime - remainder + if (remainder != 0) 5 else 0
                    }

                    resourceRetriever.getQuantityString(
                        R.plurals.duration_minutes_short,
                        durationTime,
                        durationTime
                    )
                }
            },

            // Second item -- difficulty level
            resourceRetriever.getString(planDefinition.difficulty.titleResId),

            // Third item -- name of the matching goal, if any
            goal?.name
        ).joinToString(" \u2022 ")

        // Difficulty, ownership, plan id and pro flag pass through unchanged beside the formatted
        // details text.
        return WorkoutPreviewListItem(
            id,
            name,
            description,
            detailsText,
            planDefinition.difficulty,
            planDefinition.isOwn,
            planDefinition.planId,
            planDefinition.isPro
        )
    }

}
