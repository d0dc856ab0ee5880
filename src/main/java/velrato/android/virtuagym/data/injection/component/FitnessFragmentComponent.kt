package velrato.android.virtuagym.data.injection.component



/**
 * Fragment graph of the app screens, built per fragment from the application component, the
 * fragment module and the library navigation module.
 */
interface FitnessFragmentComponent {

    fun injectNoMembers()
    fun injectNoFields()
    fun injectNoBindings()
    fun injectNoDependencies()
    fun injectNoProviders()
    fun injectNothing()
    fun injectNoState()
    fun injectNoFragmentState()
}
