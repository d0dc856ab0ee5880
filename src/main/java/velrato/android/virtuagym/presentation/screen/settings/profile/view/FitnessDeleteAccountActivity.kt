/*
 * Hosts the Compose account deletion screen. onCreate injects dependencies, sets the system UI,
 * and builds a DeleteAccountViewModel from the default state and the injected clients. It starts
 * loading the deletion parameters in the activity's lifecycle scope and hands the view model and
 * brand colour to DeleteAccountScreen.
 */
package velrato.android.virtuagym.presentation.screen.settings.profile.view

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import velrato.android.common.data.session.SessionHandler
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.screen.deleteaccount.DeleteAccountState
import velrato.android.common.presentation.screen.deleteaccount.DeleteAccountViewModel
import velrato.android.compose.deleteaccount.DeleteAccountScreen
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.domain.api.FitnessApiClient
import velrato.android.virtuagym.presentation.navigation.Navigator
import kotlinx.coroutines.launch
import javax.inject.Inject

class FitnessDeleteAccountActivity : BaseActivity() {

    @Inject lateinit var fitnessApiClient: FitnessApiClient
    @Inject lateinit var sessionHandler: SessionHandler
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var primaryColor: PrimaryColor

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before the view model is built below, since it reads these lateinit
        // fields.
        Injector.activityComponent(this).inject(this)
        setSystemUI(SystemUiDisplayOptions.TRANSPARENT_STATUSBAR_REGULAR_NAV)

        // Built directly in onCreate, not through a ViewModelProvider, so every recreation of the
        // activity gets a fresh view model in the default state.
        val viewModel = DeleteAccountViewModel(
            DeleteAccountState.defaultState,
            fitnessApiClient,
            sessionHandler,
            navigator,
            this,
        )

        // The coroutine is cancelled when the activity is destroyed; it runs alongside setContent,
        // so the screen first renders with the default state.
        lifecycleScope.launch {
            viewModel.getDeleteAccountParameters()
        }

        setContent {
            DeleteAccountScreen(
                viewModel,
                primaryColor,
            )
        }
    }

    companion object
}
