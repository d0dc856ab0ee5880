/*
 * Exposes string, plural, boolean, array, typed array and drawable lookups over the injected
 * Context, and is open so getString can be overridden. The Resources object is reachable both as a
 * property and as a method. The JVM name on the property's getter keeps it from clashing with
 * getResources().
 */
package velrato.android.common.presentation.resource

import android.content.Context
import android.content.res.TypedArray
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import javax.inject.Inject

/** Reads the app's resources for code that holds no Context of its own. */
open class ResourceRetriever @Inject constructor(private val context: Context) {

    @get:JvmName("resourcesValue")
    val resources: Resources
        get() = context.resources

    fun getResources(): Resources = context.resources

    open fun getString(resId: Int): String = context.getString(resId)

    fun getString(resId: Int, vararg formatArgs: Any?): String = context.getString(resId, *formatArgs)

    fun getFormattedString(resId: Int, vararg formatArgs: Any?): String = context.getString(resId, *formatArgs)

    fun getQuantityString(resId: Int, quantity: Int, vararg formatArgs: Any?): String =
        context.resources.getQuantityString(resId, quantity, *formatArgs)

    fun getBoolean(resId: Int): Boolean = context.resources.getBoolean(resId)

    fun getStringArray(resId: Int): Array<String> = context.resources.getStringArray(resId)

    /**
     * obtainTypedArray hands back a TypedArray that the caller must recycle.
     */
    fun getTypedArray(resId: Int): TypedArray = context.resources.obtainTypedArray(resId)

    /**
     * ContextCompat returns null when no drawable can be loaded for the id.
     */
    fun getDrawable(resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)
}
