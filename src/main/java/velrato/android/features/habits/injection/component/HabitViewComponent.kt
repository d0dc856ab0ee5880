package velrato.android.features.habits.injection.component

import dagger.Component
import velrato.android.common.injection.scope.ViewScope
import velrato.android.features.habits.presentation.bottomsheet.HabitIntroductionDialog
import velrato.android.features.habits.presentation.widget.habitsweekoverview.view.HabitsWeekOverviewWidget

@Component
@ViewScope
interface HabitViewComponent {

    fun injectHabitIntroductionDialog(dialog: HabitIntroductionDialog)
    fun injectHabitsWeekOverviewWidget(widget: HabitsWeekOverviewWidget)
}
