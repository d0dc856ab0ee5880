/*
 * Renders the group detail screen: a collapsing toolbar with a join or post button, the group
 * header, a stack of participant avatars, and a paged feed of social updates, with dialogs and an
 * options sheet on top. GroupDetailScreen reads the view model's state and chooses which dialog,
 * sheet and body to show. GroupDetailsContent lays out the list, and a scroll effect asks for the
 * next page as the list nears its end. JoinGroupActionButton, ParticipantsList and
 * GroupDescriptionText each read the group from that same state. User actions are passed back to
 * the view model, mostly inside coroutines launched from remembered scopes.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.FabPosition
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import coil.compose.rememberAsyncImagePainter
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.domain.model.usercompact.UserCompact
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.compose.button.RoundedActionButton
import velrato.android.compose.components.BrandAwareAlertDialog
import velrato.android.compose.components.BrandAwareLoader
import velrato.android.compose.components.OptionsBottomSheetContent
import velrato.android.compose.components.ResponsiveText
import velrato.android.compose.components.collapsingscaffold.ToolbarWithFabScaffold
import velrato.android.compose.components.collapsingscaffold.rememberCollapsingToolbarScaffoldState
import velrato.android.compose.extensions.OnLifecycleEvent
import velrato.android.compose.theme.VirtuagymTypography
import velrato.android.virtuagym.presentation.navigation.DeeplinkHandler
import velrato.android.virtuagym.presentation.screen.group.detail.model.GroupDetailState
import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.components.LinkSupportedText
import velrato.android.virtuagym.presentation.widget.dialog.social.EmailNotVerifiedDialog
import velrato.android.virtuagym.presentation.widget.dialog.social.EmailVerificationDialog
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.math.min

@Composable
fun GroupDetailScreen(
    viewModel: GroupDetailViewModel,
    imageLoader: ImageLoader,
    activity: GroupDetailActivity,
    primaryColor: PrimaryColor,
    accentColor: AccentColor,
    deeplinkHandler: DeeplinkHandler,
    durationFormatter: DurationFormatter,
) {
    val lazyListState = rememberLazyListState()
    val state = viewModel.collectState()
    val coroutineScope = rememberCoroutineScope()
    // The options sheet only ever offers one entry, leaving the group.
    val bottomSheetOptions = listOf(GroupDetailState.GroupDetailBottomSheetOptions.LEAVE)
    val collapsingToolbarState = rememberCollapsingToolbarScaffoldState()
    // With skipHalfExpanded the sheet moves straight between hidden and fully expanded, with no
    // half-open stop.
    val modalBottomSheetValue = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // Keyed on Unit, this runs once each time the screen enters composition, not again on
    // recomposition.
    LaunchedEffect(Unit) {
        GroupDetailOpenedEffect(viewModel)
    }

    // Social updates are reloaded on every resume, including the first one, so posts made on
    // another screen show up on return.
    OnLifecycleEvent(Lifecycle.Event.ON_RESUME) {
        coroutineScope.launch {
            viewModel.loadSocialUpdates()
        }
    }

    // Only one dialog is shown at a time, chosen by state.dialogType, and the other values show
    // none. Every dismiss path calls clearDialog, so the dialog does not come back on the next
    // recomposition.
    when (state.dialogType) {
        // With no connection the screen cannot work, so both dismissing and the confirm button
        // also finish the hosting activity.
        GroupDetailState.DialogType.NO_INTERNET -> BrandAwareAlertDialog(
            titleResId = R.string.error,
            onDismiss = {
                viewModel.clearDialog()
                activity.finish()
            },
            dialogMainComponent = { Text(text = stringResource(id = R.string.no_internet_connection)) },
            hideCancelButton = true,
            onRightButtonClicked = {
                viewModel.clearDialog()
                activity.finish()
            }
        )

        // The brand colour Int is widened to Long because the email dialogs take their colour in
        // that form.
        GroupDetailState.DialogType.EMAIL_NOT_VERIFIED -> EmailNotVerifiedDialog(
            color = primaryColor.getColor().toLong(),
            onDismiss = {
                viewModel.clearDialog()
            },
            onRightButtonClick = {
                coroutineScope.launch {
                    // This is a suspend call, so it runs in the screen's coroutine scope. The
                    // result is expected to come back as a new dialogType.
                    viewModel.sendVerificationEmail()
                }
            },
            text = state.errorMessage
        )

        GroupDetailState.DialogType.EMAIL_VERIFICATION_FAILED -> EmailVerificationDialog(
            onDismiss = {
                viewModel.clearDialog()
            },
            text = state.errorMessage,
            color = primaryColor.getColor().toLong()
        )

        GroupDetailState.DialogType.EMAIL_VERIFICATION_SENT -> EmailVerificationDialog(
            onDismiss = {
                viewModel.clearDialog()
            },
            text = stringResource(id = R.string.email_sent_confirmation),
            color = primaryColor.getColor().toLong()
        )

        else -> Unit
    }

    // The sheet's content depends on state.bottomSheetType, while its visibility is driven
    // separately by modalBottomSheetValue, which the toolbar receives.
    ModalBottomSheetLayout(
        sheetContent = {
            when (state.bottomSheetType) {
                GroupDetailState.BottomSheetType.GROUP_OPTIONS -> OptionsBottomSheetContent(
                    bottomSheetState = modalBottomSheetValue,
                    options = bottomSheetOptions,
                    onItemClicked = GroupDetailBottomSheetClick(coroutineScope, viewModel)
                )

                else -> Unit
            }
        },
        sheetState = modalBottomSheetValue,
        sheetShape = RoundedCornerShape(
            topStart = dimensionResource(id = R.dimen.keyline1),
            topEnd = dimensionResource(id = R.dimen.keyline1)
        ),
        sheetElevation = 0.dp,
        sheetBackgroundColor = MaterialTheme.colors.surface,
        scrimColor = colorResource(id = R.color.black_fourty_percent_alpha)
    ) {
        // A full-screen loader is shown while group details are loading from either the API or the
        // database, and the scaffold only once both are done.
        if (state.groupDetailsApiResult !is ApiResult.Loading && !state.isLoadingGroupDetailsFromDatabase) {
            // Members see the button at the end, because it becomes the admin's compose FAB or
            // nothing. Non-members get a full-width centred join button.
            val fabPosition = if (state.group?.isMember() == true) {
                FabPosition.End
            } else {
                FabPosition.Center
            }
            ToolbarWithFabScaffold(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.White),
                state = collapsingToolbarState,
                toolbar = {
                    GroupDetailToolbarContent(
                        imageLoader = imageLoader,
                        scaffoldState = collapsingToolbarState,
                        viewModel = viewModel,
                        activity = activity,
                        sheetState = modalBottomSheetValue,
                        scope = coroutineScope
                    )
                },
                fab = {
                    JoinGroupActionButton(viewModel)
                },
                fabPosition = fabPosition,
                body = {
                    GroupDetailScaffoldContent(
                        state = state,
                        viewModel = viewModel,
                        primaryColor = primaryColor,
                        listState = lazyListState,
                        imageLoader = imageLoader,
                        accentColor = accentColor,
                        deeplinkHandler = deeplinkHandler,
                        durationFormatter = durationFormatter
                    )
                }
            )
        } else {
            BrandAwareLoader(
                modifier = Modifier.fillMaxSize(),
                color = primaryColor
            )
        }
    }
}

@Composable
fun GroupDetailsContent(
    viewModel: GroupDetailViewModel,
    primaryColor: PrimaryColor,
    lazyListState: LazyListState,
    imageLoader: ImageLoader,
    accentColor: AccentColor,
    deeplinkHandler: DeeplinkHandler,
    durationFormatter: DurationFormatter,
    userDetails: UserDetails
) {
    val state = viewModel.collectState()
    // If no group is loaded yet, nothing is composed. This also skips the paging effect below.
    val group = state.group ?: return
    val coroutineScope = rememberCoroutineScope()
    // The remembered Mutex stays the same instance across recompositions and is passed to every
    // GroupDetailScrollEffect call.
    val mutex = remember { Mutex() }

    // The list always starts with four fixed items: header, participants, divider and spacer.
    // Posts, an empty state or a loader follow.
    LazyColumn(
        modifier = Modifier.navigationBarsPadding(),
        state = lazyListState
    ) {
        item {
            with(GroupHeaderLazyItem(viewModel, group, deeplinkHandler)) { Content(state) }
        }

        item {
            with(ParticipantsLazyItem(imageLoader, viewModel)) { Content(state) }
        }

        item {
            Divider()
        }

        item {
            Spacer(modifier = Modifier.height(dimensionResource(id = R.dimen.content_spacing)))
        }

        // Any reason other than NONE swaps the feed for one placeholder item. The Boolean tells it
        // whether the reason is EMPTY_DATA.
        if (state.noContentReason != GroupDetailState.NoContentReason.NONE) {
            item {
                with(NoContentLazyItem(primaryColor, state.noContentReason == GroupDetailState.NoContentReason.EMPTY_DATA)) { Content(state) }
            }
        } else {
            val updates = state.socialUpdates
            // Posts are only listed after a successful fetch. If the result is neither Success nor
            // Loading, nothing is shown below the spacer.
            if (state.socialUpdatesApiResult is ApiResult.Success) {
                updates.forEach { socialUpdate ->
                    GroupDetailPostItem(
                            update = socialUpdate,
                            viewModel = viewModel,
                            imageLoader = imageLoader,
                            primaryColor = primaryColor,
                            accentColor = accentColor,
                            deeplinkHandler = deeplinkHandler,
                            durationFormatter = durationFormatter,
                            userDetails = userDetails,
                            scope = coroutineScope
                        )()
                }

                // The trailing loader appears below the posts already shown while another page is
                // being fetched.
                if (state.isLoadingNextPage) {
                    item {
                        BrandAwareLoader(color = primaryColor)
                    }
                }
            } else if (state.socialUpdatesApiResult is ApiResult.Loading) {
                item {
                    BrandAwareLoader(color = primaryColor)
                }
            }
        }
    }

    // rememberUpdatedState lets the long-running effect below read the newest state on each
    // emission without being restarted.
    val currentState = rememberUpdatedState(state)

    // Loads the next page once the list is scrolled to its last item
    LaunchedEffect(lazyListState) {
        // snapshotFlow only emits when the last visible index changes, and it emits null when
        // nothing is visible. collectLatest cancels handling of an older index as soon as a newer
        // one arrives.
        snapshotFlow { lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
            .collectLatest { lastVisibleIndex ->
                // This reads the latest state, although the effect is keyed only on the list state
                // and does not restart when the state changes.
                GroupDetailScrollEffect(lazyListState, currentState.value, coroutineScope, mutex, viewModel, lastVisibleIndex)
            }
    }
}

@Composable
fun JoinGroupActionButton(viewModel: GroupDetailViewModel) {
    val coroutineScope = rememberCoroutineScope()
    val state = viewModel.collectState()
    // Nothing is drawn before the group exists, or while a join or leave request is in flight.
    // This keeps the button from being pressed twice.
    val group = state.group ?: return

    if (state.changeGroupParticipationApiResult is ApiResult.Loading) return

    val accentColor = viewModel.accentColor
    // A non-member always gets the wide button. A member gets the FAB only when also an admin, and
    // otherwise gets no button.
    if (!group.isMember()) {
        RoundedActionButton(
            Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = dimensionResource(id = R.dimen.keyline2),
                    vertical = dimensionResource(id = R.dimen.keyline1)
                )
                .navigationBarsPadding(),
            true,
            if (group.isPending) {
                // The label is picked in order: isPending first, then isInvited, then the
                // fallback. A group that is both pending and invited shows the join label.
                R.string.social_group_join
            } else if (group.isInvited) {
                R.string.social_group_cancel_invite
            } else {
                R.string.social_group_ask_invite
            },
            Color(accentColor.getColor()),
            onClick = {
                coroutineScope.launch {
                    // The action only checks isInvited: invited users send LEAVE and everyone else
                    // sends JOIN, whatever label is shown.
                    viewModel.changeGroupParticipation(
                        if (group.isInvited) GroupDetailState.GroupParticipation.LEAVE else GroupDetailState.GroupParticipation.JOIN
                    )
                }
            }
        )
    } else if (group.isAdmin) {
        // Opens the post composer for this group. No coroutine is needed because
        // navigateToComposePost is called directly.
        FloatingActionButton(
            onClick = {
                viewModel.navigateToComposePost(group)
            },
            modifier = Modifier
                .padding(vertical = dimensionResource(id = R.dimen.keyline1))
                .navigationBarsPadding(),
            shape = CircleShape,
            backgroundColor = Color(accentColor.getColor())
        ) {
            Icon(
                imageVector = Icons.Filled.Add,
                contentDescription = null,
                tint = Color.White
            )
        }
    }
}

@Composable
fun ParticipantsList(
    participants: List<UserCompact>,
    totalCount: Int,
    imageLoader: ImageLoader,
    onParticipantsClick: () -> Unit,
) {
    // An empty participant list draws nothing, even if totalCount is positive.
    if (participants.isEmpty()) return
    val maxDisplayCount = 5
    // The count is capped by the total, by 5 and by how many participants were loaded. For
    // example, with total 12 and 8 loaded it is min(12, min(5, 8)) = 5.
    val displayCount = min(totalCount, min(maxDisplayCount, participants.size))
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(id = R.dimen.keyline1))
            .clickable { onParticipantsClick() }
    ) {
        // The range is inclusive, so displayCount + 1 cards are drawn. For total 12 and 8 loaded,
        // indexes 0 to 4 show avatars and index 5 is the overflow card showing +7.
        for (index in 0..displayCount) {
            // The overflow card appears only at index 5, which the loop reaches only when
            // displayCount is 5. For total 3 and 3 loaded, index 3 is not overflow and gets a null
            // image.
            val isOverflowPosition = index == maxDisplayCount && totalCount > maxDisplayCount
            // The extra last slot, and the overflow slot, get no image. ParticipantCard then
            // leaves that 40dp circle empty.
            val imageId = if (isOverflowPosition || index == displayCount) {
                null
            } else {
                participants[index].imageId
            }
            // Each card is shifted right by input_spacing times its index inside one Box. The
            // cards overlap, and later ones are drawn on top. overflowCount is total minus 5 and
            // is only read on the overflow card.
            ParticipantCard(
                modifier = Modifier
                    .offset(x = dimensionResource(id = R.dimen.input_spacing) * index),
                isOverflow = isOverflowPosition,
                imageUrl = imageId,
                imageLoader = imageLoader,
                overflowCount = totalCount - 5
            )
        }
    }
}

@Composable
private fun ParticipantCard(
    modifier: Modifier = Modifier,
    isOverflow: Boolean,
    imageUrl: String?,
    imageLoader: ImageLoader,
    overflowCount: Int
) {
    Box(
        modifier = modifier
            .size(40.dp)
            .clip(CircleShape)
    ) {
        if (isOverflow) {
            // Counts above 999 use integer thousands: 1500 gives +1K, 999 gives +999 and 12345
            // gives +12K.
            val countText = "+${if (overflowCount > 999) "${overflowCount / 1000}K" else "$overflowCount"}"
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(id = R.color.bg_screen_secondary))
                    .border(2.dp, Color.White, CircleShape)
            ) {
                ResponsiveText(
                    text = countText,
                    modifier = Modifier.align(Alignment.Center),
                    textStyle = VirtuagymTypography.caption.copy(fontWeight = FontWeight.SemiBold),
                    color = colorResource(id = R.color.fg_text_secondary),
                    textAlign = TextAlign.Center
                )
            }
        } else {
            // Returning here leaves the clipped 40dp box empty, so the avatar's slot in the row
            // still takes space.
            if (imageUrl == null) return
            // The path is turned into a 64x64 thumbnail URL. If loading fails, a neutral
            // placeholder drawable is shown instead.
            val painter = rememberAsyncImagePainter(
                model = imageLoader.getImageUrl(
                    path = imageUrl,
                    imageQualityPath = ImageQualityPath.ACTIVITY_STREAM_THUMB_64_64
                ),
                error = painterResource(id = R.drawable.ic_gender_neutral)
            )
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .border(2.dp, Color.White, CircleShape),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}

@Composable
fun GroupDescriptionText(
    text: String?,
    viewModel: GroupDetailViewModel,
    isExpanded: Boolean,
    deeplinkHandler: DeeplinkHandler
) {
    // A null description draws nothing, and no padding is added.
    if (text == null) return
    val accentColor = viewModel.accentColor
    // Expanded text is drawn in full as link-aware text with links = null. Collapsed text goes
    // through ExpandableText, which uses the accent colour for both its "more" control and its
    // links.
    if (isExpanded) {
        LinkSupportedText(
            text = text,
            links = null,
            modifier = Modifier.padding(
                horizontal = dimensionResource(id = R.dimen.keyline1),
                vertical = dimensionResource(
                    id = R.dimen.content_spacing
                )
            ),
            linkColor = Color(accentColor.getColor()),
            color = colorResource(id = R.color.fg_text_primary),
            overflow = TextOverflow.Ellipsis,
            style = VirtuagymTypography.body2,
            deeplinkHandler = deeplinkHandler
        )
    } else {
        ExpandableText(
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.keyline1))
                .padding(vertical = dimensionResource(id = R.dimen.content_spacing)),
            text = text,
            style = VirtuagymTypography.body2,
            moreColor = Color(accentColor.getColor()),
            linkColor = Color(accentColor.getColor()),
            deeplinkHandler = deeplinkHandler
        )
    }
}
