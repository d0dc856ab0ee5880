package velrato.android.virtuagym.presentation.base

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.presentation.navigation.Navigator

/**
 * The base of the app's own screens: what the activity component hands every screen (navigator,
 * sync bus, the user, outside actions and resources).
 */
open class FitnessBaseActivity : BaseActivity() {

    lateinit var navigator: Navigator

    lateinit var syncBus: SyncBus

    lateinit var userDetails: UserDetails

    lateinit var externalActionHandler: ExternalActionHandler

    lateinit var resourceRetriever: ResourceRetriever

    /** The in-app review could not be requested: the user rates the app on its store page instead. */
    fun onRequestFailed() {
        externalActionHandler.openPlayStore(packageName)
    }
}
