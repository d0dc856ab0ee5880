/*
 * A second do-nothing zero-argument callback, with the same empty body as NoOpAction.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

internal class NoOpAlternateAction : () -> Unit {
    override fun invoke() = Unit
}
