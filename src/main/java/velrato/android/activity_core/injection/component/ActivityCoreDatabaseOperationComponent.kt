/*
 * Lets callers fill the injected members of workout database operations from the CommonInjector
 * graph. A caller builds the component through
 * DaggerActivityCoreDatabaseOperationComponent.builder(), supplies the common graph, and passes an
 * existing operation to the matching method. That method sets the operation's members in place and
 * returns nothing.
 */
package velrato.android.activity_core.injection.component

import velrato.android.activity_core.domain.db.activity.operation.CreatePlannedActivitiesForDay
import dagger.Component
import velrato.android.activity_core.domain.db.activitydefinition.operation.InsertActivityDefinitionsListTransaction
import velrato.android.activity_core.domain.db.activitydefinition.operation.ReplaceAllActivityDefinitions
import velrato.android.activity_core.domain.db.plandefinition.actions.InsertPlanAction
import velrato.android.activity_core.domain.db.plandefinition.operation.InsertPlanDefinitions
import velrato.android.common.injection.CommonInjector

/**
 * Graph for the workout database operations that need injected members; it depends on the common
 * graph.
 */
@Component(dependencies = [CommonInjector::class])
interface ActivityCoreDatabaseOperationComponent {

    /**
     * The two activity definition methods have distinct names, while the other three share the
     * overloaded inject, chosen by argument type.
     */
    fun injectInsertActivityDefinitions(insertActivityDefinitionsListTransaction: InsertActivityDefinitionsListTransaction)

    fun injectReplaceAllActivityDefinitions(replaceAllActivityDefinitions: ReplaceAllActivityDefinitions)

    fun inject(insertPlanAction: InsertPlanAction)

    fun inject(insertPlanDefinitions: InsertPlanDefinitions)

    fun inject(createPlannedActivitiesForDay: CreatePlannedActivitiesForDay)
}
