package velrato.android.virtuagym.presentation.screen

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.data.injection.component.FitnessActivityComponent
import velrato.android.virtuagym.data.injection.component.FitnessApplicationComponent
import velrato.android.virtuagym.data.injection.component.FitnessFragmentComponent
import velrato.android.virtuagym.data.injection.component.FitnessViewComponent
import java.lang.reflect.Proxy

/**
 * Lets a screen test fill the members of the screens it opens itself, in place of the components
 * the application sets in the injector. Every inject method of the component interfaces hands its
 * argument to the filler registered for the argument's class.
 */
object ScreenInjection {

    private val fillers = mutableMapOf<Class<*>, (Any) -> Unit>()

    fun <T : Any> register(type: Class<T>, filler: (T) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        fillers[type] = filler as (Any) -> Unit
        Injector.factory = factory
    }

    private inline fun <reified C> component(): C =
        Proxy.newProxyInstance(C::class.java.classLoader, arrayOf(C::class.java)) { _, method, args ->
            val target = args?.singleOrNull()
            val filler = target?.let { fillers[it.javaClass] }
                ?: error("no members are filled for ${method.name}(${target?.javaClass?.name})")
            filler(target)
            null
        } as C

    private val factory = object : Injector.Factory {
        override val applicationComponent: FitnessApplicationComponent get() = component()
        override fun activityComponent(activity: Activity): FitnessActivityComponent = component()
        override fun fragmentComponent(fragment: Fragment): FitnessFragmentComponent = component()
        override fun viewComponent(view: View): FitnessViewComponent = component()
    }
}
