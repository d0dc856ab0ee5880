/*
 * Handles clicks on the habits week overview widget. Kind 0 opens the habits overview through the
 * presenter's navigator, and any other kind dismisses the empty-habit promotion card. Dismissal
 * stores the setting flag as true and runs a 200 ms animation whose end is handled by a listener
 * built around the widget.
 */
package features.habits.week

import android.view.View
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.VelratoAppBase
import velrato.android.features.habits.presentation.widget.habitsweekoverview.view.HabitsWeekOverviewWidget
import velrato.android.features.habits.presentation.widget.habitsweekoverview.view.HabitsWeekOverviewWidgetAnimationListener

class HabitsWeekOverviewClickListener(
    val widget: HabitsWeekOverviewWidget,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val navigator = widget.presenter.navigator
                navigator.openHabitsOverview()
            }

            else -> {
                // Marks the empty habit promotion as shown and animates the card away
                widget.promotionInteractor
                ActivityDefinitionUtils.setBooleanSetting(
                    VelratoAppBase,
                    "profile.empty_habit_promotion_shown",
                    true
                )
                // Shrinking scaleX to 0 while shifting right by the card's own width makes the
                // card collapse as it slides off to the right.
                widget.binding.promotionCard.animate().scaleX(0.0f)
                    .translationX(widget.binding.promotionCard.width.toFloat()).setDuration(200).setListener(
                        HabitsWeekOverviewWidgetAnimationListener(
                            widget
                        )
                    )
            }
        }
    }
}
