package velrato.android.common.injection

import android.content.Context
import android.view.View
import velrato.android.common.VelratoAppBase
import androidx.appcompat.app.AppCompatActivity
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.common.domain.url.PlatformUrl
import velrato.android.common.injection.component.ApplicationComponent
import velrato.android.common.injection.component.CommonActivityComponent
import velrato.android.common.injection.component.CommonViewComponent
import velrato.android.common.presentation.resource.ResourceRetriever

/**
 * Holds the common objects for code that is not injected itself (API requests build their URL
 * and read resources through it).
 */
class CommonInjector(val context: Context) {

    val platformUrl: PlatformUrl
        get() = PlatformUrl().also { it.resourceRetriever = ResourceRetriever(context) }

    fun getResourceRetriever(): ResourceRetriever = ResourceRetriever(context)

    /** The club's primary colour, for views built outside a component. */
    fun primaryColor(): PrimaryColor = PrimaryColor(context)

    fun dimensionConverter(): DimensionConverter = DimensionConverter().also { it.resourceRetriever = getResourceRetriever() }

    companion object {
        @JvmStatic
        val instance: CommonInjector
            get() = CommonInjector(VelratoAppBase.context)

        /** Set by the app when it starts. */
        @JvmStatic
        var registeredComponentProvider: ComponentProvider? = null

        @JvmStatic
        fun getComponentProvider(): ComponentProvider =
            registeredComponentProvider ?: throw IllegalStateException("No component provider has been registered")

        @JvmStatic
        fun componentProvider(): ComponentProvider = getComponentProvider()

        @JvmStatic
        fun obtain(): ComponentProvider = getComponentProvider()

        /** The app-wide graph, set by the app when it starts. */
        @JvmStatic
        var registeredApplicationComponent: ApplicationComponent? = null

        @JvmStatic
        fun getApplicationComponent(): ApplicationComponent =
            registeredApplicationComponent ?: throw IllegalStateException("No application component has been registered")

        /** The common graph that the database operation graphs are built on. */
        @JvmStatic
        fun getCommonComponent(): CommonInjector = instance

        @get:JvmName("commonComponentOf")
        val commonComponent: CommonInjector
            get() = instance

        @JvmStatic
        fun getComponent(): CommonInjector = instance

        /** The view graph of the common widgets; the callers use several names for the same lookup. */
        @JvmStatic
        fun getViewComponent(view: View): CommonViewComponent = CommonViewComponent(view.context)

        @JvmStatic
        fun getComponent(view: View): CommonViewComponent = getViewComponent(view)

        @JvmStatic
        fun get(view: View): CommonViewComponent = getViewComponent(view)

        @JvmStatic
        fun from(view: View): CommonViewComponent = getViewComponent(view)

        /** The activity graph of the common screens. */
        @JvmStatic
        fun getActivityComponent(activity: AppCompatActivity): CommonActivityComponent = CommonActivityComponent(activity)
    }
}
