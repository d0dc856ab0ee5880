package velrato.android.activity_core.domain.db.activitydefinition

import javax.inject.Inject

/**
 * Access to the stored exercise definitions, injected into the definition downloads.
 */
class ActivityDefinitionDataMapper @Inject constructor()
