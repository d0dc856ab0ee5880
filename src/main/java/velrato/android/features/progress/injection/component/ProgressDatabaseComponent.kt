/*
 * Declares a Dagger component that fills the injected fields of the two body-metric insert
 * operations. It draws on whatever ApplicationComponent exposes, which it declares as its only
 * dependency.
 */
package velrato.android.features.progress.injection.component

import dagger.Component
import velrato.android.common.injection.component.ApplicationComponent
import velrato.android.features.progress.domain.db.bodymetric.operation.InsertBodyMetrics
import velrato.android.features.progress.domain.db.bodymetricdefinition.operation.InsertBodyMetricDefinitions

/**
 * Graph for the body-metric database operations.
 */
@Component(dependencies = [ApplicationComponent::class])
interface ProgressDatabaseComponent {

    fun injectBodyMetrics(insertBodyMetrics: InsertBodyMetrics)
    fun injectBodyMetricDefinitions(insertBodyMetricDefinitions: InsertBodyMetricDefinitions)
}
