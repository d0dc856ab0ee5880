package velrato.android.virtuagym.presentation.screen.home.overview.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.home.PromotionInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.habits.domain.db.habit.HabitRepository
import velrato.android.virtuagym.data.location.LocationSettingsBus
import velrato.android.virtuagym.presentation.navigation.DeeplinkBus
import velrato.android.virtuagym.presentation.navigation.FoodAppNavigator
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.home.overview.model.NavigationFabInteractor
import javax.inject.Inject

/** The home screen's collaborators: navigation, syncing, the user and the club's features. */
class HomePresenter @Inject constructor() : ScreenPresenter() {

    @Inject lateinit var deeplinkBus: DeeplinkBus

    @Inject lateinit var resourceRetriever: ResourceRetriever

    @Inject lateinit var locationSettingsBus: LocationSettingsBus

    @Inject lateinit var userDetails: UserDetails

    @Inject lateinit var navigationFabInteractor: NavigationFabInteractor

    @Inject lateinit var navigator: Navigator

    @Inject lateinit var foodAppNavigator: FoodAppNavigator

    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject lateinit var syncWorkerManager: SyncWorkerManager

    @Inject lateinit var clubFeatures: ClubFeatures

    @Inject lateinit var promotionInteractor: PromotionInteractor

    @Inject lateinit var habitRepository: HabitRepository
}
