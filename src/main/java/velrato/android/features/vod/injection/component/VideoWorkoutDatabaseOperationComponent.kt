/*
 * Declares the Dagger graph that fills an InsertVideoOnDemandVideos, taking its dependencies from
 * the application component.
 */
package velrato.android.features.vod.injection.component

import dagger.Component
import velrato.android.common.injection.component.ApplicationComponent
import velrato.android.features.vod.domain.db.operation.InsertVideoOnDemandVideos

/**
 * Graph for the video-on-demand database operations.
 */
@Component(dependencies = [ApplicationComponent::class])
interface VideoWorkoutDatabaseOperationComponent {

    fun injectVideos(insertVideoOnDemandVideos: InsertVideoOnDemandVideos)
}
