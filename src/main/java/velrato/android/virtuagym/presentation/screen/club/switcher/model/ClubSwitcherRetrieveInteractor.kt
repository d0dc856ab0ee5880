/*
 * Loads the switcher items with the user's current club from UserDetails as the active one, so
 * that club's row is marked selected.
 */
package velrato.android.virtuagym.presentation.screen.club.switcher.model

import velrato.android.common.domain.UserDetails
import javax.inject.Inject
import rx.Single

class ClubSwitcherRetrieveInteractor @Inject constructor() {

    @Inject lateinit var itemRepository: ClubSwitcherItemRepository

    @Inject lateinit var userDetails: UserDetails

    fun retrieveItems(): Single<List<ClubSwitcherItem>> = itemRepository.getItems(userDetails.getClubId())
}
