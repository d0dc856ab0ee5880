package velrato.android.features.habits.injection.component

import dagger.Component
import velrato.android.common.injection.component.ApplicationComponent
import velrato.android.features.habits.domain.sync.HabitsSync

/**
 * Graph for the habit sync, which injects itself before it writes habits.
 */
@Component(dependencies = [ApplicationComponent::class])
interface HabitDatabaseOperationComponent {

    fun injectSync(habitsSync: HabitsSync)
}
