package velrato.android.virtuagym.domain.model.recentsearch

import velrato.android.common.data.unit.Timestamp
import velrato.android.virtuagym.presentation.screen.search.model.ExploreSearchListResultItem

/** A result the user opened from the search, kept to offer it again: an exercise, or the kind of result it is. */
data class RecentSearchItem(
    val id: Long,
    val resultType: ExploreSearchListResultItem.ResultType,
    val localActivityDefinitionId: Long?,
    val remoteActivityDefinitionId: Long?,
    val imageId: String,
    val title: String,
    val isPro: Boolean,
    val timestamp: Timestamp,
)
