/*
 * Renders a user search screen with Jetpack Compose: a search bar in the top bar passes queries to
 * the view model, and the body shows either an empty state or a paged list of users.
 * SearchUsersScreen and UsersList each collect the same view model state. UsersList also writes
 * the hasScrolled flag back into that state, and the top bar reads it to decide whether to draw
 * its shadow. Tapping a user does one of two things: while search results are showing, it returns
 * that user to the caller as JSON; while suggestions are showing, it opens the user's profile.
 */
package velrato.android.virtuagym.presentation.screen.socialsearch._page.user.view

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.google.gson.Gson
import velrato.android.common.domain.api.ApiResult
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.model.usercompact.UserCompact
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.compose.components.EmptyState
import velrato.android.compose.components.SearchBarTopBar
import velrato.android.compose.extensions.OnScrollToBottom
import velrato.android.compose.theme.VirtuagymTypography
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.presentation.screen.socialsearch._page.user.model.SearchUsersState
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun SearchUsersScreen(
    viewModel: SearchUsersViewModel,
    imageLoader: ImageLoader,
    primaryColor: PrimaryColor,
) {
    val state = viewModel.collectState()
    val scope = rememberCoroutineScope()
    // The cast requires the screen to be hosted in SearchUsersActivity; any other host context
    // throws ClassCastException on first composition.
    val activity = LocalContext.current as SearchUsersActivity
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Focus the search field and show the keyboard on first composition
    LaunchedEffect(true) {
        // The keyed effect runs once when the screen enters composition: focus is requested first,
        // and the keyboard is shown 150 ms later; if no keyboard controller is available, the
        // keyboard is never shown.
        focusRequester.requestFocus()
        delay(150)
        keyboardController?.show()
    }

    // Show an empty state when offline or when the query is too short
    LaunchedEffect(state.query) {
        // The effect restarts on every query change, and the offline check comes first, so
        // NO_INTERNET wins over a short query; for example "ab" while online with results hidden
        // gives QUERY_TOO_SHORT, while "abc" online changes nothing and leaves the current reason
        // as it was.
        val isNetworkConnected = viewModel.networkDetector.isConnected()
        when {
            !isNetworkConnected -> viewModel.updateEmptyState(SearchUsersState.EmptyStateReason.NO_INTERNET)
            state.query.length < 3 && !state.showSearchResults -> viewModel.updateEmptyState(SearchUsersState.EmptyStateReason.QUERY_TOO_SHORT)
        }
    }

    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = {
            val action: (() -> Unit)? = if (state.query.isNotBlank()) {
                {
                    scope.launch {
                        viewModel.loadUsers("")
                    }
                }
            } else {
                null
            }

            Surface(
                modifier = Modifier.shadow(
                    elevation = if (state.hasScrolled) AppBarDefaults.TopAppBarElevation else 0.dp,
                ),
            ) {
                Column(modifier = Modifier.background(colorResource(id = R.color.bg_screen_primary))) {
                    // Submitted queries and the clear action both go through loadUsers in the
                    // remembered scope, and the bar shows its loading indicator whenever the
                    // current ApiResult is Loading.
                    SearchBarTopBar(
                        hintText = R.string.search_user,
                        icon = R.drawable.ic_search_new,
                        action = action,
                        focusRequester = focusRequester,
                        isLoading = state.apiResult is ApiResult.Loading,
                        onClick = { activity.finish() },
                        onQuerySubmitted = { query ->
                            scope.launch {
                                viewModel.loadUsers(query)
                            }
                        },
                    )
                }
            }
        },
        backgroundColor = colorResource(id = R.color.bg_screen_primary),
    ) { paddingValues ->
        if (state.emptyStateReason != SearchUsersState.EmptyStateReason.NONE) {
            // Any reason other than NONE must supply both a text and an icon resource, because
            // both are force-unwrapped here and a null would throw.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                EmptyState(
                    description = stringResource(id = state.emptyStateReason.textResId!!),
                    icon = state.emptyStateReason.iconResId!!,
                    primaryColor = primaryColor,
                    modifier = Modifier.imePadding(),
                )
            }
        } else {
            // The Scaffold padding is passed down so the list starts below the top bar.
            UsersList(
                viewModel = viewModel,
                imageLoader = imageLoader,
                scope = scope,
                paddingValues = paddingValues,
            )
        }
    }
}

@Composable
fun UsersList(
    viewModel: SearchUsersViewModel,
    imageLoader: ImageLoader,
    scope: CoroutineScope,
    paddingValues: PaddingValues,
) {
    val listState = rememberLazyListState()
    val state = viewModel.collectState()

    // The effect restarts each time scrolling starts or stops; hasScrolled looks only at the pixel
    // offset within the first visible item, so a list that stops exactly on an item edge counts as
    // not scrolled.
    LaunchedEffect(listState.isScrollInProgress) {
        val hasScrolled = listState.firstVisibleItemScrollOffset > 0
        // Writing the copied state straight into the view model's state holder is what lets the
        // top bar's shadow react to scrolling.
        viewModel.state.value = viewModel.state.value.copy(hasScrolled = hasScrolled)
    }

    LazyColumn(
        modifier = Modifier
            .navigationBarsPadding()
            .padding(paddingValues)
            .padding(top = dimensionResource(R.dimen.content_spacing)),
        state = listState,
    ) {
        // The same list renders either the search results or the suggestions, depending on
        // showSearchResults.
        val users = if (state.showSearchResults) {
            state.searchResults
        } else {
            state.suggestedUsers
        }
        users.forEach { user ->
            item {
                UserListItem(user = user, imageLoader = imageLoader) {
                    // The flag is read from the live state at tap time, not from the state
                    // captured when the item was composed.
                    if (viewModel.state.value.showSearchResults) {
                        viewModel.activity.apply {
                            val data = Intent().apply {
                                val gson = Gson()
                                // The tapped user is serialized whole with Gson and stored under
                                // the extra_social_search_item key for the calling screen to read.
                                val json = gson.toJson(user)
                                putExtra("extra_social_search_item", json)
                            }
                            // Result code 601 is set before finish so that the caller receives the
                            // selection together with the data intent.
                            setResult(601, data)
                            finish()
                        }
                    } else {
                        // In suggestion mode the activity stays open and the navigator opens the
                        // profile by userId.
                        viewModel.navigator.openUserProfile(user.userId)
                    }
                }
            }
        }
    }

    // The bottom-reached callback launches in the shared scope, using the list state this
    // composable remembers.
    listState.OnScrollToBottom(index = 6, onBottomReachedAction = {
        scope.launch {
            // The next page is requested only when at least 30 suggested users are loaded, and
            // this check uses the suggestions count even while search results are showing; for
            // example, 29 suggestions never trigger paging.
            if (state.suggestedUsers.size >= 30) {
                viewModel.loadNextPage()
            }
        }
    })
}

@Composable
fun UserListItem(user: UserCompact, imageLoader: ImageLoader, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = dimensionResource(R.dimen.keyline1))
            .clickable(onClick = onClick)
            .padding(horizontal = dimensionResource(R.dimen.keyline1)),
        horizontalArrangement = Arrangement.Start,
    ) {
        // The URL is built from the user's imageId at the 220×220 profile thumbnail quality.
        val url = imageLoader.getImageUrl(user.imageId, ImageQualityPath.PROFILE_PICTURE_THUMB_220_220)

        val fallbackIcon = painterResource(id = R.drawable.ic_gender_neutral)
        // The same gender-neutral drawable serves as both placeholder and error image, so a user
        // whose image is missing or fails to load shows that icon.
        val profileImage = rememberAsyncImagePainter(
            model = url,
            placeholder = painterResource(id = R.drawable.ic_gender_neutral),
            error = fallbackIcon,
            contentScale = ContentScale.Crop,
        )

        Box(
            modifier = Modifier
                .padding(end = dimensionResource(R.dimen.keyline1))
                .size(40.dp),
        ) {
            // The tint is Unspecified so that the photo keeps its own colours; the image is
            // clipped to a circle inside the 40 dp box.
            Icon(
                modifier = Modifier
                    .fillMaxSize()
                    .aspectRatio(1f)
                    .clip(CircleShape),
                painter = profileImage,
                contentDescription = "profile_photo_action",
                tint = Color.Unspecified,
            )

            // Online users get a 14 dp green dot with a white border, overlaid on the bottom-end
            // corner of the avatar.
            if (user.online) {
                Box(
                    modifier = Modifier
                        .size(14.dp)
                        .align(Alignment.BottomEnd)
                        .background(colorResource(R.color.green), CircleShape)
                        .border(1.dp, Color.White, CircleShape),
                )
            }
        }

        // Names are kept to one line and cut off with an ellipsis so every row keeps the same
        // height.
        Text(
            modifier = Modifier.align(Alignment.CenterVertically),
            text = user.name,
            style = VirtuagymTypography.body1,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            textAlign = TextAlign.Start,
        )
    }
}
