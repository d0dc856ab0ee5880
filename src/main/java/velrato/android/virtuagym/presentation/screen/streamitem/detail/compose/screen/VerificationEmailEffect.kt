/*
 * Dismisses the view model's current dialog, then has the view model send a verification email, in
 * that order.
 */
package velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.screen

import velrato.android.virtuagym.presentation.screen.streamitem.detail.compose.model.PostDetailViewModel

internal class VerificationEmailEffect(private val viewModel: PostDetailViewModel) {

    suspend operator fun invoke() {
        viewModel.dismissDialog()
        viewModel.sendVerificationEmail()
    }
}
