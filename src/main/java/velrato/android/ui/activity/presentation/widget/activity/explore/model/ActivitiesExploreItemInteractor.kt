package velrato.android.ui.activity.presentation.widget.activity.explore.model

import javax.inject.Inject

/** Loads the activities of the explore card (see getActivities); [mapper] reads their rows. */
class ActivitiesExploreItemInteractor @Inject constructor() {

    @Inject
    lateinit var mapper: ActivityDefinitionListItemMapper
}
