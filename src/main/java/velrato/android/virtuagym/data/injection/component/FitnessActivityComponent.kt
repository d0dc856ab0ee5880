package velrato.android.virtuagym.data.injection.component

import velrato.android.features.habits.presentation.screen.library.HabitLibraryActivity
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity
import velrato.android.features.habits.presentation.screen.settings.overview.view.HabitSettingsActivity


/**
 * Activity graph of the app screens. Each inject method fills one activity's fields from the
 * application component, the activity module and the library navigation module.
 */
interface FitnessActivityComponent {
    fun inject(activity: HabitSettingsDetailActivity)
    fun inject(activity: HabitLibraryActivity)
    fun injectHabitSettingsActivity(activity: HabitSettingsActivity)

}
