package velrato.android.common.injection.scope

import javax.inject.Scope

/**
 * Scope of a component that lives as long as one fragment.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScope
