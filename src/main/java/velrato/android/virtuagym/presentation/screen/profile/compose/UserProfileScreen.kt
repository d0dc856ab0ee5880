/*
 * Builds the Compose UI of a user profile screen and its tabs, all driven by one
 * UserProfileViewModel. UserProfileScreen shows a loader until the profile result succeeds, then
 * wraps a collapsing-toolbar scaffold in a modal bottom sheet, and draws dialogs picked by the
 * state's dialog type. Post and update lists go through PostPage, which asks the view model for
 * the next page once the end of the list becomes visible. A scrollToTop flag in the state starts
 * the scroll-to-top effects in PostPage, AchievementsTab and ScrollEffect, and each one clears it
 * through onScrolledToTop. The bottom sheet opens when the state names a sheet type, and its
 * dismissal is reported back to the view model.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.lifecycle.Lifecycle
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import velrato.android.common.data.image.SelectImageOptions
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.compose.components.BrandAwareAlertDialog
import velrato.android.compose.components.BrandAwareLoader
import velrato.android.compose.components.NoNetworkState
import velrato.android.compose.components.OptionsBottomSheetContent
import velrato.android.compose.components.WritePostWidget
import velrato.android.compose.components.collapsingscaffold.CollapsingToolbarScaffold
import velrato.android.compose.components.collapsingscaffold.CollapsingToolbarScaffoldState
import velrato.android.compose.components.collapsingscaffold.rememberCollapsingToolbarScaffoldState
import velrato.android.compose.components.quickactions.QuickActions
import velrato.android.compose.extensions.OnLifecycleEvent
import velrato.android.compose.extensions.SetNavigationBarColor
import velrato.android.compose.extensions.SetStatusBarColor
import velrato.android.compose.extensions.conditional
import velrato.android.compose.extensions.spacingLarge
import velrato.android.compose.extensions.spacingMedium
import velrato.android.compose.extensions.spacingSmall
import velrato.android.compose.theme.VirtuagymTypography
import velrato.android.features.achievements.domain.model.achievement.Achievement
import velrato.android.features.achievements.presentation.view.AchievementDetailBottomSheetContent
import velrato.android.features.progress.domain.bmi.BmiInteractor
import velrato.android.features.progress.presentation.widget.bmi.BmiWidget
import velrato.android.virtuagym.presentation.widget.card.challenge.view.ChallengeCard
import velrato.android.features.progress.presentation.widget.card.ProgressWidget
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.screen.home.community.view.UploadImageBottomSheetContent
import velrato.android.virtuagym.presentation.screen.profile.UserProfileActivity
import velrato.android.virtuagym.presentation.screen.profile.model.ReportUserBottomSheetOptions
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileState
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel
import velrato.android.virtuagym.presentation.screen.streamitem.detail.FitnessImageInteractor
import velrato.android.virtuagym.presentation.widget.dialog.social.EmailNotVerifiedDialog
import velrato.android.virtuagym.presentation.widget.dialog.social.EmailVerificationDialog
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Hosts a BaseCardView built by the given factory and calls updateVisibility on it on first layout
 * and again whenever the update block runs. Because the update lambda reads imageVisibility, a new
 * flag value gives a new lambda, and the view gets another updateVisibility call. The flag's value
 * itself is never passed to the view, so any true-to-false or false-to-true change only works as a
 * refresh trigger.
 */
@Composable
fun CustomAndroidView(
    modifier: Modifier,
    factory: (Context) -> BaseCardView,
    imageVisibility: Boolean
) {
    // The factory runs once for this place in the composition, while the update block can run many
    // times; refresh work must go in update, not in the factory.
    AndroidView(
        factory = factory,
        modifier = modifier,
        update = { view ->
            imageVisibility.let { view.updateVisibility() }
        }
    )
}

/**
 * Draws one paged feed of social updates as a LazyColumn: an optional write-post header, then
 * either an empty state or one item per update followed by a loader row and a bottom spacer. It
 * also scrolls back to the top when the state asks, and it requests the next page of the given
 * Page from the view model once the last list item is visible.
 */
@Composable
fun PostPage(
    items: List<SocialUpdate>,
    page: UserProfileViewModel.Page,
    listState: LazyListState,
    viewModel: UserProfileViewModel,
    imageLoader: ImageLoader,
    primaryColor: PrimaryColor,
    accentColor: AccentColor,
    deeplinkHandler: DeeplinkHandler,
    durationFormatter: DurationFormatter,
    isSelf: Boolean,
    isPostsTab: Boolean,
    scaffoldState: CollapsingToolbarScaffoldState,
    addElementAsFirstElement: Boolean
) {
    // This scope lives as long as PostPage stays in the composition, so coroutines launched in it
    // are not cancelled when a LaunchedEffect below restarts.
    val coroutineScope = rememberCoroutineScope()
    val currentViewModelState = viewModel.collectState()
    val isEmpty = items.isEmpty()
    // The Mutex is remembered across recompositions, so every load launched from this page locks
    // the same instance and loads never overlap.
    val mutex = remember { Mutex() }
    // The list gets at least the full screen height, so a short feed or the empty state still
    // fills the body under the collapsing toolbar.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    LazyColumn(modifier = Modifier.heightIn(min = screenHeight), state = listState) {
        // The write-post header, when present, is always item 0, ahead of both the empty state and
        // the updates.
        if (addElementAsFirstElement) {
            item {
                PostPageWritePost(isSelf, currentViewModelState, accentColor, imageLoader, viewModel)(this)
            }
        }
        // In the empty case only the empty state is added, with no loader row and no bottom
        // spacer, so the list then holds one or two items in total.
        if (isEmpty) {
            item {
                EmptyPageState(page = page, isSelf = isSelf, primaryColor = primaryColor)
            }
        } else {
            for (socialUpdate in items) {
                item {
                    SocialUpdateItem(
                        state = currentViewModelState,
                        socialUpdate = socialUpdate,
                        viewModel = viewModel,
                        imageLoader = imageLoader,
                        primaryColor = primaryColor,
                        accentColor = accentColor,
                        deeplinkHandler = deeplinkHandler,
                        durationFormatter = durationFormatter,
                        isSelf = isSelf,
                        isPostsTab = isPostsTab,
                        coroutineScope = coroutineScope
                    )
                }
            }
            // The loader row sits after the last update while a page is loading, so it counts
            // toward totalItemsCount in the paging check below.
            if (currentViewModelState.isLoadingMore) {
                item {
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        BrandAwareLoader(color = primaryColor)
                    }
                }
            }
            // The spacer is the last item whenever there are updates, so the paging check fires
            // once this spacer scrolls into view, not when the last update does.
            item {
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.bottom_navigation_height)))
            }
        }
    }

    // The effect enters the composition when the flag turns true and runs once; it starts again
    // only after the flag has been false for a pass and turns true again.
    if (currentViewModelState.scrollToTop) {
        LaunchedEffect(true) {
            // Scrolls only when the first item is at the top and the toolbar offset is negative.
            // For example, with offsetY at -120f the list scrolls by -120 pixels, which is a
            // backward scroll. With offsetY at 0f nothing moves.
            if (listState.firstVisibleItemIndex == 0 && scaffoldState.offsetY.value < 0f) {
                listState.scrollBy(scaffoldState.offsetY.value)
            }
            // Called even when no scroll happened, so the view model is told the request was
            // handled in every case.
            viewModel.onScrolledToTop()
        }
    }

    // Keying on isLoadingMore restarts the collector each time that flag changes, so the check
    // below reads the flag from the latest composition and not from an old captured state.
    LaunchedEffect(listState, currentViewModelState.isLoadingMore) {
        snapshotFlow {
            // Emits the index of the last visible item each time the layout changes, or null while
            // nothing is laid out. collectLatest drops a pending check when a newer index arrives.
            listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
        }.collectLatest { lastVisibleIndex ->
            // Load the next page once the end of the list is reached; the mutex keeps loads from overlapping
            if (lastVisibleIndex != null &&
                lastVisibleIndex >= listState.layoutInfo.totalItemsCount - 1 &&
                !currentViewModelState.isLoadingMore
            ) {
                // The load runs in the composable's scope, not in the effect's scope, so it keeps
                // running when the effect restarts because isLoadingMore changed. For example,
                // with 12 items in total (header, 10 updates and the spacer), a visible index of
                // 11 meets 11 >= 12 - 1 and starts a load.
                coroutineScope.launch {
                    mutex.withLock {
                        viewModel.loadNextPage(page)
                    }
                }
            }
        }
    }
}

/**
 * Scroll-to-top handling for tabs built on a plain ScrollState. When updateVisibility is true, and
 * the view is at scroll position 0 while the toolbar offset is negative, it scrolls by that
 * offset; then it always calls onScrolledToTop. It emits no UI, so it can sit anywhere inside the
 * tab's layout.
 */
@Composable
fun ScrollEffect(
    updateVisibility: Boolean,
    scrollState: ScrollState,
    scaffoldState: CollapsingToolbarScaffoldState,
    onScrolledToTop: () -> Unit
) {
    if (updateVisibility) {
        LaunchedEffect(true) {
            if (scrollState.value == 0 && scaffoldState.offsetY.value < 0f) {
                scrollState.scrollBy(scaffoldState.offsetY.value)
            }
            onScrolledToTop.invoke()
        }
    }
}

/**
 * Root composable of the profile. It collects the view model state once and passes it to the
 * toolbar, the body, the dialogs and the bottom sheet content. It also passes lifecycle resume and
 * pause events and pull-to-refresh gestures on to the view model, and it paints the status and
 * navigation bars transparent.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalPagerApi::class)
@Composable
fun UserProfileScreen(
    viewModel: UserProfileViewModel,
    imageLoader: ImageLoader,
    primaryColor: PrimaryColor,
    accentColor: AccentColor,
    deeplinkHandler: DeeplinkHandler,
    durationFormatter: DurationFormatter,
    imageInteractor: FitnessImageInteractor,
    permissionRequester: PermissionRequester,
    activity: AppCompatActivity,
    dateFormatter: DateFormatter,
    pagerState: PagerState,
) {
    val currentState = viewModel.collectState()
    val scaffoldState = rememberCollapsingToolbarScaffoldState()
    // The updates and posts feeds each keep their own list state here, above the pager, so each
    // keeps its own scroll position when the user switches tabs.
    val updatesListState = rememberLazyListState()
    val postsListState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    val isHomeTab = currentState.isHomeTab
    // The indicator shows as refreshing only on the home tab. On other tabs, refreshing stays
    // false even while the state says a refresh is running.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = currentState.isRefreshing && isHomeTab,
        onRefresh = {
            viewModel.onPullToRefresh {
                // The view model gets a callback instead of starting the refresh itself; when the
                // callback runs, refreshProfile is launched in this screen's scope.
                coroutineScope.launch { viewModel.refreshProfile() }
            }
        }
    )
    SetStatusBarColor(R.color.transparent)
    SetNavigationBarColor(R.color.transparent)

    // skipHalfExpanded makes show() open the sheet fully, with no half-open stop.
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // Also runs once on first composition, when the sheet starts hidden, so onBottomSheetClosed is
    // called then as well as after each dismissal.
    LaunchedEffect(modalBottomSheetState.isVisible) {
        if (!modalBottomSheetState.isVisible) {
            // Modal sheet was dismissed, update view model
            viewModel.onBottomSheetClosed()
        }
    }

    // Opens the sheet whenever the type changes to anything other than NONE. Because the effect is
    // keyed on the type, asking for the same type twice in a row does not open the sheet again
    // unless the type has changed in between.
    LaunchedEffect(currentState.bottomSheetType) {
        if (currentState.bottomSheetType != UserProfileViewModel.BottomSheetType.NONE) {
            modalBottomSheetState.show()
        }
    }

    // Both lifecycle handlers launch in the screen's scope, so a suspending onResume or onPause
    // does not block the lifecycle callback.
    OnLifecycleEvent(Lifecycle.Event.ON_RESUME) {
        coroutineScope.launch { viewModel.onResume() }
    }

    OnLifecycleEvent(Lifecycle.Event.ON_PAUSE) {
        coroutineScope.launch { viewModel.onPause() }
    }

    // Dialogs are drawn whatever the profile result is, so they also show while the profile is
    // loading or after it has failed. Any other dialog type draws nothing.
    when (currentState.dialogType) {
        UserProfileViewModel.DialogType.CAMERA_PERMISSION_DENIED -> {
            BrandAwareAlertDialog(
                titleResId = R.string.camera_permission_denied_title,
                onRightButtonClicked = {
                    viewModel.navigator.navigateToAppSettings()
                    viewModel.dismissDialog()
                },
                dialogMainComponent = {
                    Text(text = stringResource(R.string.camera_permission_denied_message))
                },
                confirmTextResId = R.string.settings,
                textColor = Color(primaryColor.getColor()),
                onDismiss = { viewModel.dismissDialog() }
            )
        }

        UserProfileViewModel.DialogType.EMAIL_NOT_VERIFIED -> {
            // The arguments are positional: the brand colour as a Long, the dismiss action, the
            // resend action launched in the screen scope, and the message from the state.
            EmailNotVerifiedDialog(
                primaryColor.getColor().toLong(),
                { viewModel.dismissDialog() },
                { coroutineScope.launch { viewModel.resendVerificationEmail() } },
                currentState.dialogMessage
            )
        }

        UserProfileViewModel.DialogType.EMAIL_VERIFICATION_FAILED -> {
            EmailVerificationDialog(
                { viewModel.dismissDialog() },
                currentState.dialogMessage,
                primaryColor.getColor().toLong()
            )
        }

        UserProfileViewModel.DialogType.EMAIL_VERIFICATION_SENT -> {
            EmailVerificationDialog(
                { viewModel.dismissDialog() },
                stringResource(R.string.email_sent_confirmation),
                primaryColor.getColor().toLong()
            )
        }

        else -> {}
    }

    // Only a successful result draws the profile. While loading, a centred loader is shown; an
    // error or any other result draws nothing here.
    when (val results = currentState.userProfile) {
        is ApiResult.Loading -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                BrandAwareLoader(color = primaryColor)
            }
        }

        is ApiResult.Success -> {
            val user = results.data
            val bottomNavigationHeight = dimensionResource(R.dimen.bottom_navigation_height)
            val scrimColor = colorResource(R.color.black_fourty_percent_alpha)
            val sheetShape = RoundedCornerShape(
                topStart = dimensionResource(R.dimen.keyline1),
                topEnd = dimensionResource(R.dimen.keyline1)
            )
            // The sheet content is chosen from bottomSheetType on each composition, so the state
            // has to hold the sheet's data (such as selectedAchievement or selectedStat) before
            // the type is set.
            ModalBottomSheetLayout(
                sheetContent = {
                    when (currentState.bottomSheetType) {
                        UserProfileViewModel.BottomSheetType.ADD_PHOTO_OPTIONS -> {
                            // The avatar-change flow uses its own pair of request codes, and every
                            // other upload flow uses a second pair. The gallery code goes to the
                            // sheet and the camera code goes to the take-picture handler.
                            val isChangeAvatar = currentState.uploadImageFlowType ==
                                UserProfileViewModel.UploadImageFlowType.CHANGE_AVATAR
                            val galleryRequestCode = if (isChangeAvatar) 998 else 40
                            val cameraRequestCode = if (isChangeAvatar) 999 else 39
                            UploadImageBottomSheetContent(
                                imageInteractor,
                                arrayListOf(SelectImageOptions.TAKE_PICTURE, SelectImageOptions.PICK_FROM_GALLERY),
                                modalBottomSheetState,
                                {
                                    // Taking a picture goes through the view model with the
                                    // activity and the permission requester, so permission
                                    // handling and launching the camera stay outside this
                                    // composable.
                                    viewModel.onTakePictureSelected(
                                        activity,
                                        imageInteractor,
                                        permissionRequester,
                                        cameraRequestCode
                                    )
                                },
                                activity,
                                primaryColor.getColor().toLong(),
                                galleryRequestCode
                            )
                        }

                        UserProfileViewModel.BottomSheetType.REPORT_USER -> {
                            // The list always has two entries: BLOCK or UNBLOCK first, depending
                            // on whether the user is blocked, then REPORT.
                            val options = if (currentState.isBlocked) {
                                arrayListOf(ReportUserBottomSheetOptions.UNBLOCK)
                            } else {
                                arrayListOf(ReportUserBottomSheetOptions.BLOCK)
                            }
                            options.add(ReportUserBottomSheetOptions.REPORT)
                            // The sheet reports a position, which is looked up in the same list;
                            // index 0 is block or unblock and index 1 is report.
                            OptionsBottomSheetContent(modalBottomSheetState, options) { index ->
                                viewModel.onReportUserOptionSelected(options[index])
                            }
                        }

                        UserProfileViewModel.BottomSheetType.CLUB_CONTACT -> {
                            OptionsBottomSheetContent(
                                modalBottomSheetState,
                                currentState.clubContactOptions
                            ) { index ->
                                coroutineScope.launch {
                                    // The selected index is looked up in the clubContactOptions of
                                    // the state captured in this composition, the same list the
                                    // sheet was drawn from, and the handler is launched in a
                                    // coroutine.
                                    viewModel.onClubContactOptionSelected(currentState.clubContactOptions[index])
                                }
                            }
                        }

                        UserProfileViewModel.BottomSheetType.ACHIEVEMENT_DETAIL -> {
                            // If no achievement is selected, the sheet opens with no content.
                            currentState.selectedAchievement?.let { achievement ->
                                AchievementDetailBottomSheetContent(
                                    achievement = achievement,
                                    imageLoader = imageLoader,
                                    primaryColor = primaryColor,
                                    dateFormatter = dateFormatter
                                )
                            }
                        }

                        UserProfileViewModel.BottomSheetType.STAT_DETAIL -> {
                            // The stat detail gets the image loader's base URL, so it can build
                            // image addresses itself.
                            currentState.selectedStat?.let { stat ->
                                UserProfileStatDetailBottomSheetContent(
                                    Modifier,
                                    stat,
                                    imageLoader.urlProvider().baseUrl()
                                )
                            }
                        }

                        else -> {}
                    }
                },
                modifier = Modifier.conditional(isHomeTab) {
                    // On the home tab the sheet layout stops above the bottom navigation, so
                    // neither the sheet nor the scaffold is drawn under it.
                    padding(bottom = bottomNavigationHeight)
                },
                sheetState = modalBottomSheetState,
                sheetShape = sheetShape,
                sheetElevation = 0.dp,
                sheetBackgroundColor = MaterialTheme.colors.surface,
                scrimColor = scrimColor
            ) {
                // zIndex(-1f) draws the scaffold below other children of the same parent, and the
                // pullRefresh modifier receives the nested-scroll events from the scaffold's
                // toolbar and body.
                CollapsingToolbarScaffold(
                    modifier = Modifier
                        .background(Color.White)
                        .fillMaxSize()
                        .zIndex(-1f)
                        .pullRefresh(pullRefreshState),
                    state = scaffoldState,
                    toolbar = {
                        ProfileToolbarContent(
                            currentState,
                            user,
                            imageLoader,
                            primaryColor,
                            accentColor,
                            scaffoldState,
                            pagerState,
                            coroutineScope,
                            viewModel
                        )(this)
                    },
                    body = {
                        UserProfileScreenContent(
                            scaffoldState,
                            currentState,
                            user,
                            postsListState,
                            pagerState,
                            accentColor,
                            primaryColor,
                            dateFormatter,
                            durationFormatter,
                            imageLoader,
                            pullRefreshState,
                            updatesListState,
                            viewModel,
                            deeplinkHandler
                        )
                    }
                )
            }
        }

        is ApiResult.Error -> {}

        else -> {}
    }
}

/**
 * Draws one achievement as a badge with details. Earned achievements show their own image, a
 * shadow, the name, an optional red dot and the day earned. Unearned ones show a shared greyed
 * image, a progress bar and the name. A tap runs the handler built by AchievementCardClick from
 * the achievement, a coroutine scope and the model.
 */
@Composable
fun AchievementCard(
    modifier: Modifier,
    achievement: Achievement,
    loader: ImageLoader,
    model: UserProfileViewModel,
    color: PrimaryColor,
    formatter: DateFormatter
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = modifier
            .padding(bottom = spacingLarge())
            .clickable(onClick = AchievementCardClick(achievement, coroutineScope, model))
    ) {
        // The URL depends only on isAchieved. For example, an unearned achievement always gives
        // baseUrl + "/images/achievements/not_achieved.png", whatever its own file name is.
        val image = loader.urlProvider().baseUrl() +
            "/images/achievements/${if (achievement.isAchieved) achievement.image.fileName else "not_achieved.png"}"
        // The same placeholder drawable is shown both while the image loads and when it fails to
        // load.
        val painter = rememberAsyncImagePainter(
            model = image,
            placeholder = painterResource(R.drawable.achievement_placeholder),
            error = painterResource(R.drawable.achievement_placeholder),
            contentScale = ContentScale.Crop
        )
        val isAchieved = achievement.isAchieved
        // Color.Unspecified keeps the image's own colours. Unearned badges are tinted off-white,
        // and the tint covers the whole image.
        val tint = if (isAchieved) Color.Unspecified else colorResource(R.color.off_white)
        Icon(
            painter = painter,
            contentDescription = "profile_photo_action",
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .size(88.dp)
                .aspectRatio(1f)
                .clip(CircleShape),
            tint = tint
        )

        if (isAchieved) {
            // Achieved
            Icon(
                painter = painterResource(R.drawable.achievement_shadow),
                contentDescription = stringResource(R.string.achievements_title),
                modifier = Modifier
                    .padding(bottom = spacingSmall())
                    .width(32.dp)
                    .height(spacingMedium())
                    .align(Alignment.CenterHorizontally)
            )
            Box(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                Text(
                    text = achievement.name,
                    modifier = Modifier.padding(horizontal = spacingMedium()),
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    style = VirtuagymTypography.body2.copy(fontWeight = FontWeight.SemiBold)
                )
                // The red dot is a small circle aligned to the top end of the box around the name,
                // drawn only when needsVisit returns true.
                if (achievement.needsVisit()) {
                    Surface(
                        modifier = Modifier
                            .size(spacingMedium())
                            .align(Alignment.TopEnd),
                        shape = CircleShape,
                        color = Color.Red,
                        content = {}
                    )
                }
            }
            // Formats the earned timestamp as a day through the DateFormatter, which needs the
            // current context.
            Text(
                text = formatter.formatDay(context = context, timestamp = achievement.timestamp),
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = colorResource(R.color.fg_text_secondary),
                style = VirtuagymTypography.caption
            )
        } else {
            // Not achieved
            Spacer(modifier = Modifier.height(spacingLarge()))
            // percentage is turned into a Float before the division, so 45 gives 0.45f and not 0.
            // Values above 100 would give a progress above 1f.
            LinearProgressIndicator(
                progress = achievement.percentage.toFloat() / 100,
                modifier = Modifier
                    .clip(RoundedCornerShape(spacingSmall()))
                    .height(spacingMedium())
                    .width(dimensionResource(R.dimen.keyline_2_minus_8dp))
                    .align(Alignment.CenterHorizontally),
                color = Color(color.getColor()),
                backgroundColor = colorResource(R.color.off_white)
            )
            Text(
                text = achievement.name,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = spacingMedium()),
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = VirtuagymTypography.body2.copy(fontWeight = FontWeight.SemiBold)
            )
        }
    }
}

/**
 * A list of achievement cards from the view model state, with its own scroll-to-top handling keyed
 * to the collapsing scaffold's toolbar offset. It does not take a list state from the caller, so
 * its scroll position lives only as long as this composable.
 */
@Composable
fun AchievementsTab(
    model: UserProfileViewModel,
    loader: ImageLoader,
    state: CollapsingToolbarScaffoldState,
    color: PrimaryColor,
    formatter: DateFormatter
) {
    val currentState = model.collectState()
    val listState = rememberLazyListState()
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding(),
        state = listState
    ) {
        items(currentState.achievements) { item ->
            AchievementCard(
                modifier = Modifier.fillMaxWidth(),
                achievement = item,
                loader = loader,
                model = model,
                color = color,
                formatter = formatter
            )
        }
    }

    // Same pattern as in PostPage: it scrolls back by the toolbar offset only from the first item,
    // then clears the flag in every case.
    if (currentState.scrollToTop) {
        LaunchedEffect(true) {
            if (listState.firstVisibleItemIndex == 0 && state.offsetY.value < 0f) {
                listState.scrollBy(state.offsetY.value)
            }
            model.onScrolledToTop()
        }
    }
}

/**
 * Club tab: a vertically scrolling column with an account card, quick actions, a products card and
 * a bottom spacer. Both cards are refreshed through CustomAndroidView whenever refreshCards
 * changes.
 */
@Composable
fun ClubTab(
    state: UserProfileState,
    model: UserProfileViewModel,
    scaffoldState: CollapsingToolbarScaffoldState,
    color: Color
) {
    val scrollState = rememberScrollState()
    // The minimum height is the screen height minus the bottom navigation height; for example,
    // 800dp minus 56dp gives 744dp.
    val minHeight = LocalConfiguration.current.screenHeightDp.dp -
        dimensionResource(R.dimen.bottom_navigation_height)
    Column(
        Modifier
            .verticalScroll(scrollState)
            .heightIn(min = minHeight)
    ) {
        CustomAndroidView(Modifier.fillMaxWidth(), ClubTabAccountClubFactory, state.refreshCards)
        QuickActions(state.quickActions, color)
        CustomAndroidView(Modifier.fillMaxWidth(), ClubTabProductsCardFactory, state.refreshCards)

        Spacer(
            modifier = Modifier.height(
                // add padding at the bottom, so that the end of the list doesn't get stuck under the bottom navigation view
                dimensionResource(R.dimen.bottom_navigation_height)
            )
        )
        // ScrollEffect uses this column's scroll state, so scrollToTop affects this tab's own
        // scroll position.
        ScrollEffect(state.scrollToTop, scrollState, scaffoldState) { model.onScrolledToTop() }
    }
}

/**
 * Performance tab: a scrolling column of cards, each switched on by a flag in the state. The
 * challenge card is always shown; the progress, goals, BMI, activity and food sections appear only
 * when their flags are set. All cards refresh through the shared refreshCards value.
 */
@Composable
fun PerformanceTab(
    state: UserProfileState,
    model: UserProfileViewModel,
    scaffoldState: CollapsingToolbarScaffoldState
) {
    val scrollState = rememberScrollState()
    Column(Modifier.verticalScroll(scrollState)) {
        val refreshCards = state.refreshCards
        // The running challenges the profile's user joined, loaded again as the cards refresh.
        AndroidView(
            factory = { context -> ChallengeCard(context) },
            modifier = Modifier.fillMaxWidth(),
            update = { card -> refreshCards.let { card.updateContent() } }
        )
        // The goals card and the BMI widget are drawn only inside the progress section; when
        // showProgress is false, neither appears, whatever showGoalsCard says.
        if (state.showProgress) {
            ProgressWidget(Modifier.fillMaxWidth(), refreshCards)
            val showGoalsCard = state.showGoalsCard
            if (showGoalsCard) {
                // The goals card is pulled up by 8dp so it sits closer to the progress widget
                // above it.
                CustomAndroidView(
                    Modifier
                        .fillMaxWidth()
                        .offset(y = (-8).dp),
                    PerformanceTabBodyCompositionFactory,
                    refreshCards
                )
            }
            // The BMI widget is pulled up by 20dp below the goals card and by 8dp when that card
            // is hidden, so the gap stays the same either way.
            BmiWidget(
                Modifier
                    .padding(horizontal = dimensionResource(R.dimen.keyline1))
                    .offset(y = (if (showGoalsCard) -20 else -8).dp),
                model.userDetails,
                BmiInteractor()
            )
        }

        if (state.showActivityCard) {
            CustomAndroidView(Modifier.fillMaxWidth(), PerformanceTabHistoryFactory, refreshCards)
        }

        if (state.showFoodCard) {
            // This view refreshes only when needsRefresh is true at the time the update block
            // runs; a change to refreshCards alone does not call onUpdate.
            AndroidView(
                factory = PerformanceTabDevicesFactory,
                modifier = Modifier.fillMaxWidth(),
                update = { view -> if (state.needsRefresh) view.onUpdate() }
            )
        }

        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.bottom_navigation_height)))
        ScrollEffect(state.scrollToTop, scrollState, scaffoldState) { model.onScrolledToTop() }
    }
}

/**
 * Posts tab: shows the paged post feed with a write-post header on success. On error, it shows the
 * write-post widget above a no-network state. In every other case, it shows a loader 100dp below
 * the top.
 */
@Composable
fun PostsTab(
    state: UserProfileState,
    page: UserProfileViewModel.Page,
    listState: LazyListState,
    model: UserProfileViewModel,
    loader: ImageLoader,
    color: PrimaryColor,
    accentColor: AccentColor,
    handler: DeeplinkHandler,
    formatter: DurationFormatter,
    scaffoldState: CollapsingToolbarScaffoldState,
    scrollState: ScrollState
) {
    when (state.postsResult) {
        is ApiResult.Success -> {
            val socialUpdates = state.posts
            PostPage(
                items = socialUpdates,
                page = page,
                listState = listState,
                viewModel = model,
                imageLoader = loader,
                primaryColor = color,
                accentColor = accentColor,
                deeplinkHandler = handler,
                durationFormatter = formatter,
                isSelf = state.isSelf,
                isPostsTab = true,
                scaffoldState = scaffoldState,
                addElementAsFirstElement = true
            )
        }
        is ApiResult.Error -> {
            Column {
                // The profile-photo tap is turned off for the user's own profile when the screen
                // is hosted in UserProfileActivity or shown on the home tab. The check casts the
                // current context to AppCompatActivity.
                val hideProfilePhotoClick = state.isSelf &&
                    ((LocalContext.current as AppCompatActivity) is UserProfileActivity || state.isHomeTab)
                // A null listener is passed to WritePostWidget, so it has no photo tap action at
                // all, not an action that does nothing.
                val onProfilePhotoClickListener: (() -> Unit)? = if (hideProfilePhotoClick) {
                    null
                } else {
                    { model.onProfilePhotoClicked() }
                }
                WritePostWidget(
                    modifier = Modifier.padding(top = spacingMedium(), bottom = spacingLarge()),
                    userProfileImage = state.avatarUrl,
                    imageLoader = loader,
                    argb = accentColor.getColor(),
                    stringRes = R.string.write_a_post_hint,
                    showAction = state.isSelf,
                    onProfileClick = onProfilePhotoClickListener,
                    onCardClick = { model.onWritePostClicked() },
                    onIconClick = { model.onAddPhotoClicked() }
                )
                // The no-network state shares the scroll state passed in from the caller, so it
                // scrolls together with the rest of the body.
                NoNetworkState(primaryColor = color, scrollState = scrollState)
            }
        }
        else -> {
            // Any result other than success or error, such as loading, shows a loader placed near
            // the top rather than centred on the screen.
            Box(
                Modifier
                    .fillMaxSize()
                    .padding(top = 100.dp),
                contentAlignment = Alignment.TopCenter
            ) {
                BrandAwareLoader(color = color)
            }
        }
    }
}

/**
 * Updates tab: the same three-way switch as the posts tab, but on success the feed has no
 * write-post header, and on error only the no-network state is shown.
 */
@Composable
fun UpdatesTab(
    state: UserProfileState,
    page: UserProfileViewModel.Page,
    listState: LazyListState,
    model: UserProfileViewModel,
    loader: ImageLoader,
    color: PrimaryColor,
    accentColor: AccentColor,
    handler: DeeplinkHandler,
    formatter: DurationFormatter,
    scaffoldState: CollapsingToolbarScaffoldState,
    scrollState: ScrollState
) {
    when (state.updatesResult) {
        is ApiResult.Success -> {
            val socialUpdates = state.updates
            PostPage(
                items = socialUpdates,
                page = page,
                listState = listState,
                viewModel = model,
                imageLoader = loader,
                primaryColor = color,
                accentColor = accentColor,
                deeplinkHandler = handler,
                durationFormatter = formatter,
                isSelf = state.isSelf,
                isPostsTab = false,
                scaffoldState = scaffoldState,
                addElementAsFirstElement = false
            )
        }
        is ApiResult.Error -> {
            // The error case draws no list, so no scroll-to-top or paging effect runs for this tab
            // until updatesResult becomes a success.
            NoNetworkState(primaryColor = color, scrollState = scrollState)
        }
        else -> {
            Box(
                Modifier
                    .fillMaxSize()
                    .padding(top = 100.dp),
                contentAlignment = Alignment.TopCenter
            ) {
                BrandAwareLoader(color = color)
            }
        }
    }
}
