/*
 * Declares an activity-scoped Dagger component whose member-injection methods fill the @Inject
 * fields of four habit screens. Each screen passes itself in to receive its dependencies, and the
 * component lists no modules.
 */
package velrato.android.features.habits.injection.component

import velrato.android.features.habits.presentation.screen.detail.HabitDetailActivity
import dagger.Component
import velrato.android.common.injection.scope.ActivityScope
import velrato.android.features.habits.presentation.screen.library.HabitLibraryActivity
import velrato.android.features.habits.presentation.screen.settings.detail.view.HabitSettingsDetailActivity
import velrato.android.features.habits.presentation.screen.settings.overview.view.HabitSettingsActivity

@Component
@ActivityScope
interface HabitActivityComponent {

    fun injectHabitSettingsDetail(activity: HabitSettingsDetailActivity)
    fun injectHabitLibrary(activity: HabitLibraryActivity)
    fun injectHabitSettings(activity: HabitSettingsActivity)
    fun injectHabitDetail(activity: HabitDetailActivity)
}
