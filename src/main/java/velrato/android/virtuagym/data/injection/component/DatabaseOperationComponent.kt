/*
 * Dagger component that depends on ApplicationComponent. It can only use the bindings that
 * ApplicationComponent exposes through its provision methods, and an ApplicationComponent instance
 * has to be supplied when the component is built. Each method is a members-injection method:
 * Dagger writes the @Inject members of the passed operation and of its supertypes.
 */
package velrato.android.virtuagym.data.injection.component

import dagger.Component
import velrato.android.common.injection.component.ApplicationComponent
import velrato.android.virtuagym.domain.db.clubevent.operation.ReplaceClubEvents
import velrato.android.virtuagym.domain.db.group.operation.ReplaceGroups
import velrato.android.virtuagym.domain.db.notification.operation.ReplaceNotifications
import velrato.android.virtuagym.domain.db.recentsearch.operation.InsertRecentSearches
import velrato.android.virtuagym.domain.db.recentsearch.operation.UpdateRecentSearch
import velrato.android.virtuagym.domain.db.socialupdate.operation.ReplaceSocialUpdates

/**
 * Graph for the app's database write operations (club events, notifications, social updates,
 * recent searches, groups); each operation injects itself before it writes.
 */
@Component(dependencies = [ApplicationComponent::class])
interface DatabaseOperationComponent {

    fun injectClubEvents(operation: ReplaceClubEvents)
    fun injectNotifications(operation: ReplaceNotifications)
    fun injectSocialUpdates(operation: ReplaceSocialUpdates)
    fun injectInsertRecentSearches(operation: InsertRecentSearches)
    fun injectUpdateRecentSearch(operation: UpdateRecentSearch)
    fun injectGroups(operation: ReplaceGroups)
}
