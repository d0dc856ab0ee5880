/*
 * Declares a fragment-scoped Dagger component that fills the @Inject fields of the two
 * habit-completed bottom-sheet fragments. The bottom sheet gets it from the common component
 * provider and passes itself in.
 */
package velrato.android.features.habits.injection.component

import dagger.Component
import velrato.android.common.injection.scope.FragmentScope
import velrato.android.features.habits.presentation.bottomsheet.HabitCompletedBottomSheetFragment
import velrato.android.features.habits.presentation.bottomsheet.HabitCompletedBottomSheetPageFragment

@Component
@FragmentScope
interface HabitFragmentComponent {
    fun injectHabitCompletedBottomSheetFragment(fragment: HabitCompletedBottomSheetFragment)
    fun injectHabitCompletedBottomSheetPageFragment(fragment: HabitCompletedBottomSheetPageFragment)
}
