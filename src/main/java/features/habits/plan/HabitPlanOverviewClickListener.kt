/*
 * Click listener for the habit plan overview widget that opens the habits overview through the
 * widget presenter's navigator.
 */
package features.habits.plan

import android.view.View
import velrato.android.features.habits.presentation.widget.habitplanoverview.view.HabitPlanOverviewWidget

class HabitPlanOverviewClickListener(
    val widget: HabitPlanOverviewWidget,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Both branches run the same code, so every kind value opens the habits overview.
        when (kind) {
            0 -> {
                val navigator = widget.presenter.navigator
                navigator.openHabitsOverview()
            }

            else -> {
                val navigator = widget.presenter.navigator
                navigator.openHabitsOverview()
            }
        }
    }
}
