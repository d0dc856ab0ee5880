package velrato.android.virtuagym.presentation.widget.card.coach.accountheaderuserprofile.presenter

import velrato.android.common.domain.UserDetails
import velrato.android.virtuagym.presentation.navigation.Navigator
import javax.inject.Inject

/** The coach's own profile header card: avatar, name and pro badge; the avatar opens the profile. */
class CoachUserProfilePresenter @Inject constructor() {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var navigator: Navigator

    lateinit var view: View

    fun openUserProfile() {
        navigator.openUserProfile(userDetails.getUserId())
    }

    interface View {
        fun hideProBadge()
        fun showProBadge()
        fun setProfilePicture(userAvatar: String)
        fun setUserName(userDisplayName: String)
    }
}
