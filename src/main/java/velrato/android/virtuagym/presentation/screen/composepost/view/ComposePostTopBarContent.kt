/*
 * Renders the compose-post top bar: a close icon that finishes the activity, and a Post action
 * that is enabled only while the view model's canPost() returns true. Tapping Post launches a
 * coroutine in the given scope. It hides the keyboard, logs an analytics event, sets the send
 * result to Loading, and then starts either the image-upload path or a text-only post request. All
 * state is read from and written to the shared view model, and the Loading update comes before
 * either request is called.
 */
package velrato.android.virtuagym.presentation.screen.composepost.view

import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.domain.api.ApiResult
import velrato.android.compose.components.CustomTopAppBar
import velrato.android.compose.theme.VirtuagymTypography
import velrato.android.virtuagym.presentation.screen.composepost.model.ComposePostState.ComposePostOptions
import velrato.android.virtuagym.pro.gymnasium.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ComposePostTopBarContent(
    private val model: ComposePostViewModel,
    private val scope: CoroutineScope,
    private val controller: SoftwareKeyboardController?,
    private val activity: ComposePostActivity,
) {
    @Composable
    operator fun invoke() {
        CustomTopAppBar(
            onClick = { activity.finish() },
            navigationIconRes = R.drawable.ic_clear_black_24dp,
            actions = {
                val canPost = model.canPost()
                IconButton(
                    onClick = {
                        scope.launch {
                            controller?.hide() // close keyboard

                            // The event depends on where the screen was opened: isFromCommunityTab
                            // logs ACTION_COMMUNITY_POST, and any other source logs
                            // ACTION_POST_CREATED.
                            if (model.currentState().isFromCommunityTab) {
                                model.analyticsInteractor.logEvent(AnalyticsEvent.ACTION_COMMUNITY_POST)
                            } else {
                                model.analyticsInteractor.logEvent(AnalyticsEvent.ACTION_POST_CREATED)
                            }

                            model.updateState(
                                model.currentState().copy(
                                    sendMessageApiResult = ApiResult.Loading
                                )
                            )

                            // Images are uploaded only when some are attached and the option is
                            // not POST_TO_MY_FRIEND; for example, two images posted to a friend
                            // are skipped, and uploadPostApiRequest receives an empty list.
                            if (model.currentState().images.isNotEmpty() && model.currentState().postOption != ComposePostOptions.POST_TO_MY_FRIEND) {
                                model.uploadImagesAndPostApiRequest()
                            } else {
                                model.uploadPostApiRequest(emptyList())
                            }
                        }
                    },
                    enabled = canPost
                ) {
                    // The label tint mirrors the enabled state: the full accent color when posting
                    // is allowed, and the accent at 0.5 alpha otherwise.
                    val color = if (model.canPost()) {
                        Color(model.getAccentColorValue())
                    } else {
                        Color(model.getAccentColorValue()).copy(alpha = 0.5f)

                    }

                    Text(
                        text = stringResource(id = R.string.post_header_title),
                        color = color,
                        style = VirtuagymTypography.body2.copy(
                            fontWeight = FontWeight.SemiBold
                        )
                    )
                }
            }
        )
    }
}
