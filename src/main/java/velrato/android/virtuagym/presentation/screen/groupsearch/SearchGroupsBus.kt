/*
 * Event bus for group search: a tapped result row is published on groupsSubject, and querySubject
 * carries strings. Both subjects sit in the companion object, so every SearchGroupsBus instance
 * shares the same streams.
 */
package velrato.android.virtuagym.presentation.screen.groupsearch

import velrato.android.common.data.RxBus
import velrato.android.virtuagym.presentation.screen.groupsearch.model.SearchGroupsItem
import javax.inject.Inject
import rx.subjects.PublishSubject

class SearchGroupsBus @Inject constructor() : RxBus() {

    /** A group row was tapped. */
    fun onItemClicked(item: SearchGroupsItem) = groupsSubject.onNext(item)

    companion object {

        @JvmField
        val groupsSubject: PublishSubject<SearchGroupsItem> = PublishSubject.create()

        @JvmField
        val querySubject: PublishSubject<String> = PublishSubject.create()
    }
}
