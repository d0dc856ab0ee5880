/*
 * Dagger component for three habit views: the introduction dialog, the plan overview widget and
 * the week overview widget. Each has an inject method on a field-less HabitViewComponentImpl, and
 * the Builder is empty. For the week overview widget, injection creates a
 * HabitsWeekOverviewWidgetPresenter and requests a lifecycle from
 * ViewModule_ProvidesLifecycleFactory.providesLifecycle.
 */
package velrato.android.features.habits.injection.component;

import dagger.internal.DaggerGenerated;

import velrato.android.common.injection.module.ViewModule_ProvidesLifecycleFactory;
import velrato.android.features.habits.presentation.bottomsheet.HabitIntroductionDialog;
import velrato.android.features.habits.presentation.widget.habitplanoverview.view.HabitPlanOverviewWidget;
import velrato.android.features.habits.presentation.widget.habitsweekoverview.presenter.HabitsWeekOverviewWidgetPresenter;
import velrato.android.features.habits.presentation.widget.habitsweekoverview.view.HabitsWeekOverviewWidget;

@DaggerGenerated
public final class DaggerHabitViewComponent {

    /**
     * Has no fields, so no parent component or module is handed to this component.
     */
    public static final class Builder {
    }

    public static final class HabitViewComponentImpl implements HabitViewComponent {

        @Override // velrato.android.features.habits.injection.component.HabitViewComponent
        public final void injectHabitIntroductionDialog(HabitIntroductionDialog habitIntroductionDialog) {
            throw null;
        }

        @Override // velrato.android.features.habits.injection.component.HabitViewComponent
        public final void injectHabitPlanOverviewWidget(HabitPlanOverviewWidget habitPlanOverviewWidget) {
            throw null;
        }

        @Override // velrato.android.features.habits.injection.component.HabitViewComponent
        public final void injectHabitsWeekOverviewWidget(HabitsWeekOverviewWidget habitsWeekOverviewWidget) {
            new HabitsWeekOverviewWidgetPresenter();
            ViewModule_ProvidesLifecycleFactory.providesLifecycle(null);
            throw null;
        }
    }
}
