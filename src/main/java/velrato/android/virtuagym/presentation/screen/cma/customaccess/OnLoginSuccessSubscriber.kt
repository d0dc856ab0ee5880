/*
 * Runs the given callback once a club id arrives, ignoring the id.
 */
package velrato.android.virtuagym.presentation.screen.cma.customaccess

internal class OnLoginSuccessSubscriber(private val onSuccess: () -> Unit) : (Long) -> Unit {
    override fun invoke(clubId: Long) {
        onSuccess()
    }
}
