package velrato.android.virtuagym.presentation.widget.card.coach.activitylibrary.presenter

import velrato.android.common.presentation.base.Presenter
import velrato.android.virtuagym.presentation.navigation.Navigator
import javax.inject.Inject

/** The coach library's activities card: opens the activity browser as the library. */
class ActivityLibraryCardPresenter @Inject constructor() : Presenter() {

    @Inject
    lateinit var navigator: Navigator

    interface View
}
