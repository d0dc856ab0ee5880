/*
 * Saves the explore results the user opens and rebuilds them as the recent list. store updates a
 * matching entry with a fresh time, or inserts a new one when none matches. getRecentItems maps
 * every stored entry to a row under a RECENT header and ends with the clear row. Each method works
 * inside a Single, so nothing happens until it is subscribed.
 */
package velrato.android.virtuagym.presentation.screen.search.model

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.domain.db.recentsearch.RecentSearchRepository
import velrato.android.virtuagym.domain.db.recentsearch.operation.DeleteRecentSearches
import velrato.android.virtuagym.domain.db.recentsearch.operation.InsertRecentSearches
import velrato.android.virtuagym.domain.db.recentsearch.operation.UpdateRecentSearch
import velrato.android.virtuagym.domain.model.recentsearch.RecentSearchItem
import velrato.android.virtuagym.pro.gymnasium.R
import rx.Single
import javax.inject.Inject

/**
 * The results the user opened from the explore search: each is stored (again with the time it was
 * opened when it is already stored) and offered under the recent header while no term is searched.
 */
class RecentSearchInteractor @Inject constructor() {

    @Inject
    lateinit var repository: RecentSearchRepository

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    fun store(item: ExploreSearchListResultItem): Single<Int> = Single.fromCallable {
        // Matching on type and id together keeps one entry per result; the same id under another
        // type is a separate entry.
        val stored = repository.getRecentSearches().firstOrNull {
            it.resultType == item.itemType && it.remoteActivityDefinitionId == item.primaryId
        }
        // Reusing the stored id makes the update hit the existing row; a new result gets 0.
        val recentSearch = RecentSearchItem(stored?.id ?: 0, item.itemType, null, item.primaryId, item.imageUrl, item.title, item.premium, Timestamp.now())
        if (stored != null) UpdateRecentSearch(recentSearch).execute() else InsertRecentSearches(listOf(recentSearch)).execute()
    }

    fun getRecentItems(): Single<List<ListItem>> = Single.fromCallable {
        val results = repository.getRecentSearches().map {
            ExploreSearchListResultItem(ExploreSearchListHeaderItem.HeaderType.RECENT, it.resultType, it.remoteActivityDefinitionId, null, null,
                it.imageId, it.title, "", resourceRetriever.getString(it.resultType.nameResId), it.isPro)
        }
        // With no entries nothing is shown, not even the header or the clear row.
        if (results.isEmpty()) {
            emptyList()
        } else {
            listOf(ExploreSearchListHeaderItem(resourceRetriever.getString(R.string.explore_search_recent), null, false,
                ExploreSearchListHeaderItem.HeaderType.RECENT)) + results + ExploreSearchClearRecentItem
        }
    }

    /**
     * Deletes the recent entries kept for the user's club.
     */
    fun clear(): Single<Int> = DeleteRecentSearches(userDetails.getClubId()).executeAsync()
}
