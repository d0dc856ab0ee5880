package velrato.android.ui.activity.presentation.screen.activity.browser.model

import velrato.android.common.domain.model.difficulty.Difficulty
import javax.inject.Inject

/**
 * The browser's filters: the search text, one muscle group (null for all), one equipment slug
 * ("all_equipment" for all) and the levels picked (none for all), and where the definitions are read.
 */
class ActivityBrowserModel @Inject constructor() {

    @Inject
    lateinit var itemRepository: ActivityBrowserItemRepository

    var searchQuery: String? = null
    var muscleGroupId: String? = null
    var equipmentId: String = "all_equipment"
    var difficulties: List<Difficulty> = emptyList()
}
