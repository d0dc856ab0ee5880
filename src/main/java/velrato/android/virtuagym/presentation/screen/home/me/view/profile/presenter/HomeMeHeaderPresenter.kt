/*
 * Holds what the profile header needs: the picker bus, user details, navigator, club features, a
 * shared subscription set and the View it drives. It has no logic of its own. HomeMeHeaderView
 * reads these fields and must assign view before anything calls through it.
 */
package velrato.android.virtuagym.presentation.screen.home.me.view.profile.presenter

import android.graphics.Bitmap
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.home.me.view.profile.ProfilePickerBus
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

class HomeMeHeaderPresenter @Inject constructor() {

    interface View {
        fun setImage(bitmap: Bitmap)
        fun setName(name: String)
        fun loadProfileImage(url: String)
        fun showProBadge()
        fun hideProBadge()
        fun showMyProfile()
        fun hideMyProfile()
    }

    /**
     * HomeMeHeaderView adds and removes image-pick subscriptions here.
     */
    val subscriptions = CompositeSubscription()

    @Inject lateinit var profilePickerBus: ProfilePickerBus

    @Inject lateinit var userDetails: UserDetails

    @Inject lateinit var navigator: Navigator

    @Inject lateinit var clubFeatures: ClubFeatures

    lateinit var view: View
}
