/*
 * Renders the profile body inside a collapsing-toolbar scaffold as one Box. Underneath, it draws a
 * locked empty state, a blocked empty state or a horizontal pager of profile pages, chosen from
 * UserProfileState and the UserProfile flags. On top, it layers a pull-refresh indicator and a
 * bottom confirmation message. Besides handing it to PagerContent, the function calls the view
 * model directly only when the confirmation message is dismissed.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState

import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.model.userprofile.UserProfile
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.compose.components.ConfirmationMessage
import velrato.android.compose.components.EmptyState
import velrato.android.compose.components.collapsingscaffold.CollapsingToolbarScaffoldScope
import velrato.android.compose.components.collapsingscaffold.CollapsingToolbarScaffoldState
import velrato.android.compose.extensions.conditionalModifier
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileState
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel
import velrato.android.virtuagym.pro.gymnasium.R

/**
 * All state holders come from the caller except the two scroll states remembered below, which this
 * function owns.
 */
@Suppress("LongParameterList")
@OptIn(ExperimentalMaterialApi::class, ExperimentalPagerApi::class)
@Composable
internal fun CollapsingToolbarScaffoldScope.UserProfileScreenContent(
    scaffoldState: CollapsingToolbarScaffoldState,
    profileState: UserProfileState,
    profile: UserProfile,
    listState: LazyListState,
    pagerState: PagerState,
    accentColor: AccentColor,
    primaryColor: PrimaryColor,
    dateFormatter: DateFormatter,
    durationFormatter: DurationFormatter,
    imageLoader: ImageLoader,
    pullRefreshState: PullRefreshState,
    contentListState: LazyListState,
    viewModel: UserProfileViewModel,
    deeplinkHandler: DeeplinkHandler,
) {
    // Remembered here so the recent-activities scroll position survives recomposition and page
    // swipes while this composable stays in composition; it reaches PagerContent as
    // pagerScrollState.
    val recentActivitiesLazyListState = rememberScrollState()
    // Same as above for the general-info page; it reaches PagerContent as clubScrollState.
    val generalInfoLazyListState = rememberScrollState()
    Box {
        // Branches are tested top to bottom and the first true one wins, so a private, unfollowed
        // profile shows the lock even when isBlocked or showContent is also true; if none holds,
        // nothing is drawn here but the overlays below still render.
        when {
            profile.isPrivate && !profileState.isFollowing -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 100.dp),
                    contentAlignment = Alignment.TopCenter,
                ) {
                    EmptyState(
                        description = stringResource(R.string.user_profile_social_updates_private),
                        icon = R.drawable.ic_lock,
                        primaryColor = primaryColor,
                    )
                }
            }
            // Reached only when the profile is public or already followed.
            profileState.isBlocked -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 100.dp),
                    contentAlignment = Alignment.TopCenter,
                ) {
                    EmptyState(
                        description = stringResource(R.string.user_is_blocked, profile.userDisplayname),
                        icon = R.drawable.ic_no,
                        primaryColor = primaryColor,
                    )
                }
            }
            // Page count follows profileState.pages.size, so an empty list gives a pager with no
            // pages.
            profileState.showContent -> {
                // The page lambda builds PagerContent and invokes the result with the pager scope
                // and the current page index, so each page renders with the same state holders.
                HorizontalPager(
                    count = profileState.pages.size,
                    state = pagerState,
                ) {
                    // The recent-activities scroll state is passed as pagerScrollState. The
                    // caller's contentListState goes in as updatesListState.
                    PagerContent(
                        state = profileState,
                        model = viewModel,
                        scaffoldState = scaffoldState,
                        scrollState = listState,
                        accentColor = accentColor,
                        primaryColor = primaryColor,
                        loader = imageLoader,
                        pagerScrollState = recentActivitiesLazyListState,
                        updatesListState = contentListState,
                        clubScrollState = generalInfoLazyListState,
                        handler = deeplinkHandler,
                        dateFormatter = dateFormatter,
                        format = durationFormatter,
                    )(this, it)
                }
            }
        }

        // Resolved outside the confirmation branch because dimensionResource is composable and its
        // value is read inside the conditionalModifier lambda.
        val bottomNavigationHeight = dimensionResource(id = R.dimen.bottom_navigation_height)
        // The indicator is present only while isLoading; whether it spins comes separately from
        // isRefreshing, so it can be shown but idle.
        if (profileState.isLoading) {
            PullRefreshIndicator(
                profileState.isRefreshing,
                pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter),
                contentColor = Color(accentColor.getColor()),
            )
        }
        // Declared after the content and indicator, so it is drawn above them, aligned to the
        // bottom of the Box.
        profileState.confirmationMessage?.let { confirmationMessage ->
            Box(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .conditionalModifier(profileState.isLoading) {
                        // The bottom-navigation padding is added only while isLoading is true;
                        // otherwise the message sits on the Box's bottom edge.
                        padding(bottom = bottomNavigationHeight)
                    },
            ) {
                // Dismiss makes the same setErrorMessage(null) call as ClearErrorMessageAction;
                // the message leaves the screen only when profileState.confirmationMessage becomes
                // null on a later recomposition.
                ConfirmationMessage(
                    message = confirmationMessage,
                    onDismiss = {
                        viewModel.setErrorMessage(null)
                    },
                )
            }
        }
    }
}
