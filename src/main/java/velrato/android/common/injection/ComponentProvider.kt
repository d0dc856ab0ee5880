package velrato.android.common.injection

import kotlin.reflect.KClass

/**
 * Gives the feature modules the Dagger component of the asked type for a screen, fragment or view
 * ([owner]); the app registers the one that knows its components in CommonInjector.
 */
fun interface ComponentProvider {
    fun component(type: KClass<*>, owner: Any): Any

    /** [component], in the call form the habit detail uses. */
    fun get(type: KClass<*>, owner: Any): Any = component(type, owner)

    /** [component], in the call form of the notify sheet. */
    fun getFragmentComponent(type: KClass<*>, owner: Any): Any = component(type, owner)

    /** [component], in the call form of the Fitzone selection sheet. */
    fun getComponent(type: KClass<*>, owner: Any): Any = component(type, owner)
}
