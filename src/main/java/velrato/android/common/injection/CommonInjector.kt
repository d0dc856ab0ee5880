package velrato.android.common.injection

import android.content.Context
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.url.PlatformUrl
import velrato.android.common.presentation.resource.ResourceRetriever

/**
 * Holds the common objects for code that is not injected itself (API requests build their URL
 * and read resources through it).
 */
class CommonInjector(val context: Context) {

    val platformUrl: PlatformUrl
        get() = PlatformUrl().also { it.resourceRetriever = ResourceRetriever(context) }

    fun getResourceRetriever(): ResourceRetriever = ResourceRetriever(context)

    companion object {
        @JvmStatic
        val instance: CommonInjector
            get() = CommonInjector(VelratoAppBase.context)

        /** The common graph that the database operation graphs are built on. */
        @JvmStatic
        fun getCommonComponent(): CommonInjector = instance

        @get:JvmName("commonComponentOf")
        val commonComponent: CommonInjector
            get() = instance

        @JvmStatic
        fun getComponent(): CommonInjector = instance
    }
}
