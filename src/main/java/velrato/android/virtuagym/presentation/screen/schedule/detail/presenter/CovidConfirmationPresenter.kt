/*
 * Presenter that keeps a reference to a screen able to show a COVID confirmation.
 */
package velrato.android.virtuagym.presentation.screen.schedule.detail.presenter

import velrato.android.common.presentation.base.Presenter
import javax.inject.Inject

class CovidConfirmationPresenter @Inject constructor(
) : Presenter() {

    interface View {
        fun showCovidConfirmation()
    }

    /**
     * Must be assigned before first read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var view: View

}
