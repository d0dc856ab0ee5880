/*
 * Sets up an animated two-route navigation host for a credit's details, opening on "DETAIL" with
 * "OVERVIEW" as the second route. The same view model, date formatter and nav controller go to
 * both screens, so they share state and either screen can switch between the routes.
 */
package velrato.android.credit_history.screen.credits.view

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.google.accompanist.navigation.animation.rememberAnimatedNavController

import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.compose.extensions.enterTransitionMainScreen
import velrato.android.compose.extensions.exitTransitionMainScreen
import velrato.android.credit_history.screen.credits.model.CreditDetailViewModel

@OptIn(ExperimentalAnimationApi::class)
@Composable
internal fun CreditDetailNavigator(
    viewModel: CreditDetailViewModel,
    dateFormatter: DateFormatter,
    primaryColor: PrimaryColor,
    accentColor: AccentColor
) {
    // The controller is remembered across recompositions and must be the same instance given to
    // the host and the screens, or their navigation calls would not reach this graph.
    val navController = rememberAnimatedNavController()
    // The status-bar padding on the host applies to every destination, so neither screen has to
    // add it.
    AnimatedNavHost(
        navController,
        startDestination = "DETAIL",
        modifier = Modifier.statusBarsPadding()
    ) {
        // Only exit and pop-enter transitions are set here, so the other transitions come from the
        // host.
        composable(
            "DETAIL",
            exitTransition = exitTransitionMainScreen(),
            popEnterTransition = enterTransitionMainScreen()
        ) {
            CreditDetailScreen(viewModel, dateFormatter, primaryColor, accentColor, navController)
        }

        // Push and pop use the same animations: the screen slides in leftward and out rightward
        // over 400 ms.
        composable(
            "OVERVIEW",
            enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(400)) },
            exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(400)) },
            popEnterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(400)) },
            popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(400)) }
        ) {
            CreditValidityOverviewScreen(
                viewModel,
                navController,
                dateFormatter
            )
        }
    }
}
