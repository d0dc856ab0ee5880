/*
 * Builds the community tab of the home screen in Compose, driven by the state that
 * `CommunityViewModel.collectState()` returns and feeding user actions back into the view model.
 * The main screen places a pull-to-refresh scaffold inside a modal bottom sheet layout used for
 * adding photos, and shows at most one dialog chosen by `state.dialogType`. The sheet's visibility
 * is kept in step with the view model through a pair of effects: the view model asks for the sheet
 * through `bottomSheetType`, and the sheet reports back when it hides. Paging is driven by a
 * `snapshotFlow` over the first visible index, with one remembered `Mutex` shared by every load
 * attempt. The other composables draw the joined-groups list (up to five groups plus a "+N"
 * overflow row), its shimmer placeholder rows and a dashed-outline empty-state card.
 */
package velrato.android.virtuagym.presentation.screen.home.community.view

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import velrato.android.common.data.image.SelectImageOptions
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.compose.components.BrandAwareAlertDialog
import velrato.android.compose.extensions.shimmerEffect
import velrato.android.compose.theme.VirtuagymTypography
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.screen.group.overview.model.GroupOverviewItem
import velrato.android.virtuagym.presentation.screen.home.community.model.CommunityState
import velrato.android.virtuagym.presentation.screen.home.overview.view.HomeActivity
import velrato.android.virtuagym.presentation.screen.streamitem.detail.FitnessImageInteractor
import velrato.android.virtuagym.presentation.widget.dialog.social.EmailNotVerifiedDialog
import velrato.android.virtuagym.presentation.widget.dialog.social.EmailVerificationDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * Composes the whole community tab and owns the list state, the coroutine scope, the sheet state
 * and the paging lock that the unshown helpers receive.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeCommunityScreen(
    viewModel: CommunityViewModel,
    imageLoader: ImageLoader,
    imageInteractor: FitnessImageInteractor,
    permissionRequester: PermissionRequester,
    primaryColor: PrimaryColor,
    accentColor: AccentColor,
    deeplinkHandler: DeeplinkHandler,
    durationFormatter: DurationFormatter,
) {
    val listState = rememberLazyListState()
    val state = viewModel.collectState()
    val coroutineScope = rememberCoroutineScope()
    // The cast requires the screen to be hosted in `HomeActivity`; any other host fails here with
    // a `ClassCastException`.
    val context = (LocalContext.current as HomeActivity)
    // Remembered so that every `LoadMoreOnScroll` run, even after the paging effect restarts,
    // locks the same `Mutex` instance.
    val mutex = remember { Mutex() }
    // A new list is built on each recomposition; its two entries, in this order, are handed to the
    // upload sheet.
    val uploadImageOptions = mutableListOf(
        SelectImageOptions.TAKE_PICTURE,
        SelectImageOptions.PICK_FROM_GALLERY
    )

    // The refreshing flag comes from `state.isPullDownRefreshing`. On refresh, `launch` returns at
    // once, so the joined-groups sync starts without waiting for `refreshCommunity`, and
    // `refreshJoinedGroups` runs only when the sync calls back.
    val refreshOnSwipeState =
        rememberPullRefreshState(state.isPullDownRefreshing, {
            coroutineScope.launch {
                refreshCommunity(viewModel)
            }
            viewModel.startJoinedGroupsSync(showPullToRefreshLoading = true) {
                coroutineScope.launch { refreshJoinedGroups(viewModel) }
            }
        })

    // With `skipHalfExpanded` set, `show()` moves the sheet straight from Hidden to Expanded.
    val modalSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // This runs once per change of isScrolled, including the first composition, and not on every
    // list update.
    LaunchedEffect(state.isScrolled) {
        scrollToTopAndClearFlag(state, listState, viewModel)
    }

    // Because the sheet starts Hidden, `isVisible` is false on the first composition, so
    // `hideBottomSheet()` is also called once when the screen first appears.
    LaunchedEffect(modalSheetState.isVisible) {
        if (!modalSheetState.isVisible) {
            // keep the view model in sync when the sheet has been hidden
            viewModel.hideBottomSheet()
        }
    }

    // This effect only shows the sheet; hiding flows back through the effect above. It restarts
    // only when the value changes, so the type must move away from its previous value before the
    // same type can show the sheet again.
    LaunchedEffect(state.bottomSheetType) {
        if (state.bottomSheetType != CommunityState.BottomSheetType.NONE) {
            modalSheetState.show()
        }
    }

    // Any dialog type not listed, including no dialog, composes nothing here; a dialog is composed
    // next to the sheet layout rather than inside it.
    when (state.dialogType) {
        CommunityState.DialogType.CAMERA_PERMISSION_DENIED -> {
            // The text colour comes from the view model's `primaryColor`, not the `primaryColor`
            // parameter. The settings button both opens the system settings and clears the dialog.
            BrandAwareAlertDialog(
                onDismiss = { viewModel.hideDialog() },
                onRightButtonClicked = {
                    viewModel.externalActionHandler.openSettings()
                    viewModel.hideDialog()
                },
                titleResId = R.string.camera_permission_denied_title,
                dialogMainComponent = {
                    Text(text = stringResource(R.string.camera_permission_denied_message), color = colorResource(id = R.color.fg_text_primary))
                },
                confirmTextResId = R.string.settings,
                textColor = Color(viewModel.primaryColor.getColor())
            )
        }
        CommunityState.DialogType.EMAIL_NOT_VERIFIED -> {
            // The right button launches `sendVerificationEmail()` but does not call
            // `hideDialog()`, so this dialog stays until it is dismissed or `dialogType` changes.
            // A null email becomes an empty string.
            EmailNotVerifiedDialog(
                color = primaryColor.getColor().toLong(),
                onDismiss = { viewModel.hideDialog() },
                onRightButtonClick = { coroutineScope.launch { viewModel.sendVerificationEmail() } },
                text = viewModel.userDetails.getEmail().orEmpty()
            )
        }
        // In the failure case the dialog message is the user's email address, not a translated
        // text.
        CommunityState.DialogType.EMAIL_VERIFICATION_FAILED -> {
            EmailVerificationDialog(
                onDismiss = { viewModel.hideDialog() },
                text = viewModel.userDetails.getEmail().orEmpty(),
                color = primaryColor.getColor().toLong()
            )
        }
        CommunityState.DialogType.EMAIL_VERIFICATION_SENT -> {
            // Unlike the failure case, the sent case shows the translated confirmation text.
            EmailVerificationDialog(
                onDismiss = { viewModel.hideDialog() },
                text = stringResource(R.string.email_sent_confirmation),
                color = primaryColor.getColor().toLong()
            )
        }
        else -> Unit
    }

    // The sheet has content only for `ADD_PHOTO_OPTIONS`; any other non-NONE type opens an empty
    // sheet.
    ModalBottomSheetLayout(
        sheetContent = {
            if (state.bottomSheetType == CommunityState.BottomSheetType.ADD_PHOTO_OPTIONS) {
                // The bottom padding equals the bottom navigation height, which keeps the options
                // above a band that tall.
                Box(modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.bottom_navigation_height))) {
                    UploadImageBottomSheetContent(
                        imageInteractor = imageInteractor,
                        options = uploadImageOptions,
                        bottomSheetState = modalSheetState,
                        activity = context,
                        onCameraOptionPicked = ImagePickClickAction(
                            context,
                            imageInteractor,
                            permissionRequester,
                            viewModel
                        ),
                        color = viewModel.primaryColor.getColor().toLong()
                    )
                }
            }
        },
        sheetState = modalSheetState,
        sheetShape = RoundedCornerShape(
            topStart = dimensionResource(id = R.dimen.keyline1),
            topEnd = dimensionResource(id = R.dimen.keyline1),
        ),
        sheetElevation = 0.dp,
        sheetBackgroundColor = MaterialTheme.colors.surface,
        scrimColor = colorResource(R.color.black_fourty_percent_alpha)
    ) {
        // `pullRefresh` on the scaffold lets a downward drag over the content drive
        // `refreshOnSwipeState`.
        Scaffold(
            modifier = Modifier
                .statusBarsPadding()
                .zIndex(-1f)
                .pullRefresh(refreshOnSwipeState),
            backgroundColor = colorResource(id = R.color.bg_screen_primary),
        ) { paddingValues ->
            HomeCommunityScreenContent(
                listState = listState,
                pullRefreshState = refreshOnSwipeState,
                accentColor = accentColor,
                primaryColor = primaryColor,
                durationFormatter = durationFormatter,
                imageLoader = imageLoader,
                deeplinkHandler = deeplinkHandler,
                state = state,
                viewModel = viewModel,
                coroutineScope = coroutineScope,
            )(paddingValues)
        }
    }

    // The keys restart the effect when the list state, `socialUpdates` or `isLoadingNextPage`
    // change, so the helper always captures the current state. `snapshotFlow` emits only when the
    // index differs from the previous one, a null index is mapped to -1, and `collectLatest`
    // cancels an unfinished handler when a newer index arrives.
    LaunchedEffect(listState, state.socialUpdates, state.isLoadingNextPage) {
        snapshotFlow {
            VisibleIndexProvider(listState)() ?: NO_ITEM_SELECTED_INDEX
        }
            .collectLatest { index ->
                LoadMoreOnScroll(
                    listState,
                    state,
                    coroutineScope,
                    mutex,
                    viewModel
                )(index)
            }
    }
}

/**
 * Shows the first five joined groups as rows, then one overflow row when more remain.
 */
@Composable
fun JoinedGroupsList(imageLoader: ImageLoader, viewModel: CommunityViewModel) {
    // Despite its name, this holds the collected state, not the view model.
    val communityViewModel = viewModel.collectState()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize()
            .background(colorResource(R.color.bg_screen_primary)),
        verticalArrangement = Arrangement.Top
    ) {
        communityViewModel.joinedGroups.take(5).forEach { groupOverviewItem ->
            JoinedGroupsListItem(viewModel, groupOverviewItem, null, imageLoader)
        }
        // For 8 groups, 8 − 5 = 3 adds a "+3" row. For exactly 5 the result is 0, and for fewer it
        // is negative, so no overflow row is added.
        val remainingGroups = communityViewModel.joinedGroups.size - 5
        if (remainingGroups > 0) {
            JoinedGroupsListItem(
                viewModel,
                null,
                remainingGroups,
                imageLoader
            )
        }
    }
}

/**
 * A row is either a single group (`groupOverviewItem` non-null) or the overflow row
 * (`groupOverviewItem` null, `groupCount` set). If both are null, only the fallback name is drawn
 * and no badge appears.
 */
@Composable
fun JoinedGroupsListItem(
    viewModel: CommunityViewModel,
    groupOverviewItem: GroupOverviewItem?,
    groupCount: Int?,
    imageLoader: ImageLoader
) {
    val uiState = viewModel.collectState()

    // Holds the badge number. It is written while the row body composes and stays 0 unless one of
    // the two branches below sets it.
    var memberCount by remember { mutableStateOf(0) }

    Row(
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // A group row opens that group by id; the overflow row opens the full groups list.
                if (groupOverviewItem != null) {
                    viewModel.navigator.openGroup(groupOverviewItem.id)
                } else {
                    viewModel.navigator.openGroups()
                }
            }
            .padding(vertical = dimensionResource(R.dimen.label_spacing))
            .padding(horizontal = dimensionResource(R.dimen.keyline1))
    ) {
        if (groupOverviewItem != null) {
            // `getValue` throws `NoSuchElementException` when the map lacks the id, so
            // `unreadNotificationPerGroup` must contain every group shown.
            memberCount = uiState.unreadNotificationPerGroup.getValue(groupOverviewItem.id)

            Image(
                painter = rememberAsyncImagePainter(
                    model = imageLoader.getImageUrl(
                        groupOverviewItem.avatarUrl,
                        ImageQualityPath.ACTIVITY_STREAM_THUMB_64_64
                    ),
                    placeholder = painterResource(R.drawable.placeholder_group),
                    error = painterResource(R.drawable.placeholder_group)
                ),
                contentDescription = stringResource(R.string.groups),
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.keyline1_minus_4dp))
                    .size(40.dp)
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.content_spacing))),
                contentScale = ContentScale.Crop
            )
        } else if (groupCount != null) {
            // The overflow row's badge uses one combined count from the state instead of a
            // per-group lookup.
            memberCount = uiState.remainingNotificationCount
            Box(
                modifier = Modifier
                    .padding(end = dimensionResource(R.dimen.keyline1_minus_4dp))
                    .size(40.dp)
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.content_spacing)))
                    .background(
                        Color(viewModel.primaryColor.getColor()).copy(alpha = 0.25f)
                    )
            ) {
                // For 3 hidden groups this shows "+3" on a 25%-alpha tile of the primary colour.
                Text(
                    text = "+$groupCount",
                    modifier = Modifier.align(Alignment.Center),
                    fontWeight = FontWeight.SemiBold,
                    color = Color(viewModel.primaryColor.getColor()),
                    style = VirtuagymTypography.body1
                )
            }
        }

        // Only the overflow row, which has no item, uses the translated "other groups" label.
        Text(
            text = groupOverviewItem?.name ?: stringResource(R.string.other_groups),
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start,
            maxLines = 1,
            style = VirtuagymTypography.body1,
            modifier = Modifier.align(Alignment.CenterVertically)
        )
        // The badge appears only for counts above zero; the weighted spacer pushes it to the row's
        // end.
        if (memberCount > 0) {
            Spacer(Modifier.weight(1f))
            Box(
                modifier =
                Modifier
                    .size(dimensionResource(R.dimen.keyline1))
                    .clip(CircleShape)
                    .background(colorResource(R.color.red))
                    .align(Alignment.CenterVertically)
            ) {
                Text(
                    text = memberCount.toString(),
                    color = Color.White,
                    fontWeight = FontWeight.SemiBold,
                    style = VirtuagymTypography.overline,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(bottom = 1.dp)
                )
            }
        }
    }
}

/**
 * Emits `count` placeholder rows with no wrapping container, so the caller decides how they are
 * laid out; a count of 0 emits nothing.
 */
@Composable
fun JoinedGroupsLoadingItem(count: Int) {
    repeat(count) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(R.dimen.keyline1))
                .padding(vertical = dimensionResource(R.dimen.label_spacing))
        ) {
            Box(
                modifier =
                Modifier
                    .size(40.dp)
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.content_spacing)))
                    .background(Color.Gray)
                    .shimmerEffect()
            )

            // An empty body1 `Text` still takes one line's height, which gives the shimmer bar its
            // size.
            Text(
                text = "",
                modifier = Modifier
                    .weight(1f)
                    .padding(start = dimensionResource(R.dimen.keyline1_minus_4dp))
                    .clip(
                        RoundedCornerShape(
                            dimensionResource(R.dimen.label_spacing)
                        )
                    )
                    .shimmerEffect(),
                style = VirtuagymTypography.body1
            )
        }
    }
}

/**
 * Draws a borderless card holding a centred icon tinted with the primary colour and a label,
 * optionally framed by a dashed outline.
 */
@Composable
fun EmptyStateView(labelRes: Int, viewModel: CommunityViewModel, showOutline: Boolean = true, iconRes: Int) {
    val color = colorResource(id = R.color.empty_state_outline)
    // The stroke is 5 px wide, with dashes of 15 px on and 15 px off, starting at phase 0.
    val stroke = Stroke(
        width = 5f,
        pathEffect = PathEffect.dashPathEffect(
            floatArrayOf(15f, 15f), 0f
        )
    )

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(R.dimen.keyline1),
                vertical = 0.dp
            ),
        shape = RoundedCornerShape(size = dimensionResource(id = R.dimen.items_corner_radius)),
        elevation = 0.dp
    ) {
        Box {
            if (showOutline) {
                // `matchParentSize` sizes the canvas to the card content without affecting the
                // `Box`'s measured size.
                Canvas(
                    modifier = Modifier
                        .matchParentSize()
                ) {
                    // No corner radius is passed, so the rectangle has square corners, and the
                    // card's rounded shape clips them. The stroke is centred on the edge, so 2.5
                    // px of its width lies outside and is clipped.
                    drawRoundRect(
                        color = color,
                        style = stroke
                    )
                }
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(dimensionResource(R.dimen.keyline1)),
                verticalArrangement = Arrangement.Top
            ) {
                // The content description is always the "groups" string, whatever `iconRes` is.
                Icon(
                    painter = painterResource(iconRes),
                    contentDescription = stringResource(id = R.string.groups),
                    modifier = Modifier
                        .size(52.dp)
                        .align(Alignment.CenterHorizontally),
                    tint = Color(viewModel.primaryColor.getColor())
                )

                Text(
                    text = stringResource(labelRes),
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = colorResource(id = R.color.fg_text_secondary),
                    style = VirtuagymTypography.body2,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/** Emitted for the first visible item while the list shows nothing. */
private const val NO_ITEM_SELECTED_INDEX = -1
