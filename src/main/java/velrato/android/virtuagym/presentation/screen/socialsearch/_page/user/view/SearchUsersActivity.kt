/*
 * Builds the Compose user-search screen and wires it to a SearchUsersViewModel that is created by
 * hand rather than through a factory. The boolean intent extra picks the mode: when it is set, the
 * screen starts in followings mode and loads a first page right away; otherwise it waits for a
 * typed query. Dependency injection has to finish before the view model is built, because the
 * lateinit fields are read when it is constructed. Each resume reports the screen to analytics.
 */
package velrato.android.virtuagym.presentation.screen.socialsearch._page.user.view

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.lifecycleScope
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.usercompact.UserCompactApiRepository
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.navigation.Navigator
import velrato.android.virtuagym.presentation.screen.socialsearch._page.user.model.SearchUsersState
import javax.inject.Inject
import kotlinx.coroutines.launch

class SearchUsersActivity : BaseActivity() {
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var userCompactApiRepository: UserCompactApiRepository
    @Inject lateinit var primaryColor: PrimaryColor
    /**
     * Read lazily so the intent is only accessed once onCreate runs; an absent extra gives false,
     * which means plain search mode.
     */
    private val searchForPostRecipient by lazy {
        intent.getBooleanExtra(EXTRA_RETURN_USER_AS_RESULT, false)
    }
    @Inject lateinit var networkDetector: NetworkDetector

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.component(this).injectSearchUsersActivity(this)
        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        val state = SearchUsersState.initial.copy(showFollowings = searchForPostRecipient)
        val viewModel = SearchUsersViewModel(
            state,
            userCompactApiRepository,
            navigator,
            networkDetector,
            activity = this,
            userDetails
        )
        // loadNextPage requests state.page + 1, so which page arrives first depends on
        // SearchUsersState.initial; in search mode nothing loads until a query is typed.
        if (searchForPostRecipient) {
            lifecycleScope.launch { viewModel.loadNextPage() }
        }
        setContent {
            SearchUsersScreen(
                viewModel = viewModel,
                imageLoader = imageLoader,
                primaryColor = primaryColor
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracked in onResume rather than onCreate, so coming back to the screen is counted again.
        analyticsInteractor.trackScreen(AnalyticsScreen.SEARCH_USERS)
    }

    companion object {
        const val EXTRA_RETURN_USER_AS_RESULT = "extra_return_user_as_result"
    }
}
