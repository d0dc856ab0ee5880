package velrato.android.virtuagym.presentation.screen.home.me.presenter.club

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import javax.inject.Inject

/** Loads the user's primary club for the account club card; its navigator opens the coach's club switcher. */
class AccountClubPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var navigator: Navigator

    @Inject lateinit var clubRepository: ClubRepository

    lateinit var view: View

    /** Shows the primary club stored on the device; without one the card keeps what it shows. */
    fun loadClub() {
        presenterScope.launch {
            withContext(Dispatchers.IO) { clubRepository.getPrimaryClub() }?.let { view.showClubName(it.name) }
        }
    }

    interface View {
        fun showClubName(name: String)
    }
}
