package velrato.android.activity_core.domain.db.plandefinition

import javax.inject.Inject

/**
 * Access to the stored plan definitions, injected into the plan insert action.
 */
class PlanDefinitionDataMapper @Inject constructor()
