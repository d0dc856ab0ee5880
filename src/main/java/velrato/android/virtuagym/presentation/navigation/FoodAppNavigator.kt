package velrato.android.virtuagym.presentation.navigation

import velrato.android.common.presentation.navigation.ExternalActionHandler
import javax.inject.Inject

/** Opens the companion food tracker app, or its store page when it isn't installed. */
class FoodAppNavigator @Inject constructor() {

    @Inject
    lateinit var externalActionHandler: ExternalActionHandler

    fun openFoodApp() {
        externalActionHandler.openApplication(FOOD_APP_PACKAGE)
    }

    companion object {
        const val FOOD_APP_PACKAGE = "velrato.virtuagym.foodtracker"
    }
}
