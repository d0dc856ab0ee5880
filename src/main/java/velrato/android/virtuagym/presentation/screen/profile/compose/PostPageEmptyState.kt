/*
 * Supplies the empty-state item for a profile feed list by implementing the composable
 * LazyItemScope lambda type, so it can be passed straight to a lazy list item. The page and the
 * isSelf flag fixed at construction pick the message text, and the branding colour tints the
 * shared EmptyState widget.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.compose.components.EmptyState
import velrato.android.virtuagym.presentation.screen.profile.model.UserProfileViewModel
import velrato.android.virtuagym.pro.gymnasium.R

class PostPageEmptyState(
  private val page: UserProfileViewModel.Page,
  private val isSelf: Boolean,
  private val primaryColor: PrimaryColor,
) : @Composable (LazyItemScope) -> Unit {
  @Composable
  override fun invoke(
    scope: LazyItemScope,
  ) {
      Box(
        modifier = Modifier.fillMaxSize().padding(top = 100.dp),
        contentAlignment = Alignment.TopCenter
      ) {
        // Only the POSTS page varies by viewer: the viewer's own profile gets no_posts_self and
        // others get no_posts_yet, while any other page gets no_updates_yet.
        EmptyState(description = stringResource(if (page == UserProfileViewModel.Page.POSTS) {
          if (isSelf) R.string.no_posts_self else R.string.no_posts_yet
        } else {
          R.string.no_updates_yet
        }), icon = R.drawable.ic_world_toned, primaryColor = primaryColor)
      }
  }
}
