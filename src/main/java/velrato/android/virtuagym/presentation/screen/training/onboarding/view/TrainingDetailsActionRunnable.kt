/*
 * Wraps a callback as a Runnable; every mode value, including ones other than 0 and 1, invokes the
 * stored action exactly once.
 */
package velrato.android.virtuagym.presentation.screen.training.onboarding.view

class TrainingDetailsActionRunnable(private val action: () -> Unit, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                action.invoke()
            }
            1 -> {
                action.invoke()
            }
            else -> {
                action.invoke()
            }
        }
    }
}
