/*
 * Inserts or updates one plan definition as an RxJava step. call wraps the plan in a single-item
 * InsertPlanDefinitions run and emits the same plan instance once the write finishes. On success,
 * that operation has set the plan's localId.
 */
package velrato.android.activity_core.domain.db.plandefinition.actions

import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper
import velrato.android.activity_core.domain.db.plandefinition.operation.InsertPlanDefinitions
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.activity_core.injection.component.DaggerActivityCoreDatabaseOperationComponent
import velrato.android.common.injection.CommonInjector
import javax.inject.Inject
import rx.Single
import rx.functions.Func1

class InsertPlanAction : Func1<PlanDefinition, Single<PlanDefinition>> {

    @Inject lateinit var planDefinitionDataMapper: PlanDefinitionDataMapper

    /**
     * Injection runs in the constructor, so the mapper is set before call can be used.
     */
    init {
        DaggerActivityCoreDatabaseOperationComponent.builder()
                .commonComponent(CommonInjector.commonComponent)
                .build()
                .inject(this)
    }

    override fun call(planDefinition: PlanDefinition): Single<PlanDefinition> {
        // Fails early when the data mapper was not injected.
        planDefinitionDataMapper
        return InsertPlanDefinitions(listOf(planDefinition)).executeAsync().map { planDefinition }
    }
}
