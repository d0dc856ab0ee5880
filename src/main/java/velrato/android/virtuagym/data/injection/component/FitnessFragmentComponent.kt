package velrato.android.virtuagym.data.injection.component

import velrato.android.virtuagym.presentation.screen.checkinbarcode.show._page.view.CheckInBarcodeFragment


/**
 * Fragment graph of the app screens, built per fragment from the application component, the
 * fragment module and the library navigation module.
 */
interface FitnessFragmentComponent {

    fun injectNoMembers()
    fun injectNoFields()
    fun inject(fragment: CheckInBarcodeFragment)
    fun injectNoBindings()
    fun injectNoDependencies()
    fun injectNoProviders()
    fun injectNothing()
    fun injectNoState()
    fun injectNoFragmentState()
}
