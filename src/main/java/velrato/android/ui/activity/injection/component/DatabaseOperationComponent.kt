package velrato.android.ui.activity.injection.component

import dagger.Component
import velrato.android.common.injection.component.ApplicationComponent
import velrato.android.ui.activity.domain.model.activity.MoveActivitiesInteractor

/**
 * Graph for the workout-UI database operations that need injected members.
 */
@Component(dependencies = [ApplicationComponent::class])
interface DatabaseOperationComponent {

    fun injectMoveActivitiesInteractor(moveActivitiesInteractor: MoveActivitiesInteractor)
}
