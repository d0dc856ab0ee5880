/*
 * Dagger component for the two habit-completed bottom sheet fragments. It has an empty Builder and
 * a field-less HabitFragmentComponentImpl with one inject method per fragment. For the page
 * fragment, injection constructs a HabitStreakInteractor, a HabitRepository and a UserDetails with
 * no-argument constructors, taking nothing from an outer component.
 */
package velrato.android.features.habits.injection.component;

import dagger.internal.DaggerGenerated;

import velrato.android.common.domain.UserDetails;
import velrato.android.features.habits.domain.db.habit.HabitRepository;
import velrato.android.features.habits.domain.db.habitstreak.HabitStreakInteractor;
import velrato.android.features.habits.presentation.bottomsheet.HabitCompletedBottomSheetFragment;
import velrato.android.features.habits.presentation.bottomsheet.HabitCompletedBottomSheetPageFragment;

@DaggerGenerated
public final class DaggerHabitFragmentComponent {

    /**
     * Empty, so no parent component or module is supplied to this component.
     */
    public static final class Builder {
    }

    public static final class HabitFragmentComponentImpl implements HabitFragmentComponent {

        @Override // velrato.android.features.habits.injection.component.HabitFragmentComponent
        public final void injectHabitCompletedBottomSheetFragment(HabitCompletedBottomSheetFragment habitCompletedBottomSheetFragment) {
            throw null;
        }

        @Override // velrato.android.features.habits.injection.component.HabitFragmentComponent
        public final void injectHabitCompletedBottomSheetPageFragment(HabitCompletedBottomSheetPageFragment habitCompletedBottomSheetPageFragment) {
            new HabitStreakInteractor();
            new HabitRepository();
            new UserDetails();
            throw null;
        }
    }
}
