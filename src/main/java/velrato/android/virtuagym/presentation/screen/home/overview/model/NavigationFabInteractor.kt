package velrato.android.virtuagym.presentation.screen.home.overview.model

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import javax.inject.Inject

/** What the home's navigation button offers depends on the user and the club's features. */
class NavigationFabInteractor @Inject constructor() {

    @Inject lateinit var userDetails: UserDetails

    @Inject lateinit var clubFeatures: ClubFeatures
}
