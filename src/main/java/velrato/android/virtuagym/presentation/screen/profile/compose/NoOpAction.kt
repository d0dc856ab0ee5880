/*
 * Callback that does nothing, for slots that need a zero-argument action.
 */
package velrato.android.virtuagym.presentation.screen.profile.compose

internal class NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
