@file:Suppress("DEPRECATION_ERROR")

package velrato.android.activity_core.domain.db.activitydefinition

import android.content.ContentValues
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.fragment.app.Fragment

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.fasterxml.jackson.core.JsonGenerator
import com.github.mikephil.charting.formatter.IFillFormatter
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp

import io.reactivex.internal.util.AtomicThrowable
import io.reactivex.internal.util.ExceptionHelper

import java.util.HashMap
import java.util.Locale
import java.util.concurrent.Flow

import kotlin.jvm.internal.FunctionImpl
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags

import org.reactivestreams.Subscriber

/**
 * Shared helpers (settings access, view inflation, formatting) and simple listener callbacks.
 */
class ActivityDefinitionUtils : GoogleMap.OnMarkerClickListener, IFillFormatter, PurchasesUpdatedListener {
    /**
     * Every helper here is static and holds no state, so any of them can be called from any thread
     * that may touch its arguments.
     */
    companion object {
        @JvmStatic
        fun rejectSubscriber(subscriber: Flow.Subscriber<*>) {
            throw NullPointerException()
        }

        /**
         * This always throws NullPointerException, whatever subscription is passed.
         */
        @JvmStatic
        fun rejectSubscription(subscription: Flow.Subscription) {
            throw NullPointerException()
        }

        /**
         * This reads from the shared app preferences and returns defaultValue when key has never
         * been stored.
         */
        @JvmStatic
        fun getBooleanSetting(companion: VelratoAppBase.Companion, key: String, defaultValue: Boolean): Boolean {
            return companion.getPrefs().getBoolean(key, defaultValue)
        }

        /**
         * The flag is checked against null before returning, so a missing value fails here with a
         * message built from expression, not later as an unboxing error.
         */
        @JvmStatic
        fun getBooleanFlag(field: Flags.BooleanFlagField, flags: Int, expression: String): Boolean {
            val flag = field.get(flags)
            Intrinsics.checkNotNullExpressionValue(flag, expression)
            return flag
        }

        /**
         * The result is (runningHash + the timestamp's hash) * multiplier in Int arithmetic and
         * wraps on overflow. For example, runningHash = 31, hash = 1, multiplier = 17 gives 544.
         */
        @JvmStatic
        inline fun hashTimestamp(timestamp: Timestamp, runningHash: Int, multiplier: Int) = (runningHash + timestamp.hashCode()) * multiplier

        /**
         * This returns defaultValue when key is absent from the shared preferences.
         */
        @JvmStatic
        fun getIntSetting(companion: VelratoAppBase.Companion, key: String, defaultValue: Int): Int {
            return companion.getPrefs().getInt(key, defaultValue)
        }

        /**
         * This returns defaultValue when key is absent from the shared preferences.
         */
        @JvmStatic
        fun getLongSetting(companion: VelratoAppBase.Companion, key: String, defaultValue: Long): Long {
            return companion.getPrefs().getLong(key, defaultValue)
        }

        /**
         * This always throws NullPointerException; it never returns normally.
         */
        @JvmStatic
        fun throwNotImplemented() {
            throw NullPointerException()
        }

        /**
         * The value is whole seconds, not millis, so do not mix it with putTimestamp, which stores
         * millis.
         */
        @JvmStatic
        fun getCurrentTimestamp(factory: Timestamp.Factory): Long {
            return factory.now().getSeconds()
        }

        /**
         * The inflater comes from the view group's context, so theme and resources follow that
         * view's context. The null check reports expression as its message.
         */
        @JvmStatic
        fun getLayoutInflater(viewGroup: ViewGroup, expression: String): LayoutInflater {
            val inflater = LayoutInflater.from(viewGroup.getContext())
            Intrinsics.checkNotNullExpressionValue(inflater, expression)
            return inflater
        }

        /**
         * The view group supplies only the context; parent and attachToRoot are passed straight to
         * inflate. When attachToRoot is true the result is the parent, not the inflated root.
         */
        @JvmStatic
        fun inflateView(viewGroup: ViewGroup, expression: String, layoutId: Int, parent: ViewGroup?, attachToRoot: Boolean): View {
            val inflater = LayoutInflater.from(viewGroup.getContext())
            Intrinsics.checkNotNullExpressionValue(inflater, expression)
            return inflater.inflate(layoutId, parent, attachToRoot)
        }

        /**
         * This uses the activity's own inflater, so the activity theme applies. When attachToRoot
         * is true, inflate returns parent rather than the new view.
         */
        @JvmStatic
        fun inflateActivityView(activity: androidx.appcompat.app.AppCompatActivity, expression: String, layoutId: Int, parent: ViewGroup?, attachToRoot: Boolean): View {
            val layoutInflater = activity.getLayoutInflater()
            Intrinsics.checkNotNullExpressionValue(layoutInflater, expression)
            return layoutInflater.inflate(layoutId, parent, attachToRoot)
        }

        /**
         * The fragment's inflater may only be requested once the fragment is attached; earlier
         * calls throw from the fragment itself.
         */
        @JvmStatic
        fun inflateFragmentView(fragment: Fragment, expression: String, layoutId: Int, parent: ViewGroup?, attachToRoot: Boolean): View {
            val layoutInflater = fragment.getLayoutInflater()
            Intrinsics.checkNotNullExpressionValue(layoutInflater, expression)
            return layoutInflater.inflate(layoutId, parent, attachToRoot)
        }

        /**
         * Only the first size arguments are used. A size above args.size pads with nulls, which
         * format prints as "null". For example, size 1 with ["a","b"] formats only "a".
         */
        @JvmStatic
        fun formatString(args: Array<Any?>, size: Int, formatStyle: String, expression: String): String {
            val result = String.format(formatStyle, *args.copyOf(size))
            Intrinsics.checkNotNullExpressionValue(result, expression)
            return result
        }

        /**
         * This is the same as formatString, but digits and separators follow the given locale
         * rather than the device default.
         */
        @JvmStatic
        fun formatStringWithLocale(args: Array<Any?>, size: Int, locale: Locale, formatStyle: String, expression: String): String {
            val result = String.format(locale, formatStyle, *args.copyOf(size))
            Intrinsics.checkNotNullExpressionValue(result, expression)
            return result
        }

        /**
         * The value is written through the prefs wrapper; whether it is persisted immediately
         * depends on that wrapper.
         */
        @JvmStatic
        inline fun setBooleanSetting(companion: VelratoAppBase.Companion, key: String, value: Boolean) {
            companion.getPrefs().putBoolean(key, value)
        }

        /**
         * This returns defaultValue when key is absent.
         */
        @JvmStatic
        fun getStringSetting(companion: VelratoAppBase.Companion, key: String, defaultValue: String): String {
            return companion.getPrefs().getString(key, defaultValue)
        }

        /**
         * The timestamp is stored as millis under column key, overwriting any value already in
         * values for that key.
         */
        @JvmStatic
        inline fun putTimestamp(timestamp: Timestamp, values: ContentValues, key: String) {
            values.put(key, timestamp.getMillis())
        }

        @JvmStatic
        inline fun concatenate(first: String, second: String) = first + second

        /** Applies a colour resource as background and opens a replaceable group with the given key. */
        @Composable
        @JvmStatic
        fun applyBackground(res: Int, modifier: Modifier, shape: Shape, key: Int): Modifier {
            val background = modifier.background(colorResource(res), shape)
            currentComposer.startReplaceableGroup(key)
            return background
        }

        /**
         * initialCapacity only presizes the buffer; the result is exactly text.
         */
        @JvmStatic
        inline fun buildString(initialCapacity: Int, text: String, expression: String): String {
            val result = StringBuilder(initialCapacity).append(text).toString()
            Intrinsics.checkNotNullExpressionValue(result, expression)
            return result
        }

        /**
         * The error terminates rh, so later terminate calls on rh return the terminal marker
         * rather than this error. atomicThrowable is not read.
         */
        @JvmStatic
        inline fun emitError(atomicThrowable: AtomicThrowable, rh: AtomicThrowable, subscriber: Subscriber<*>) {
            subscriber.onError(ExceptionHelper.terminate<Any>(rh))
        }

        /**
         * This always throws NullPointerException, ignoring obj.
         */
        @JvmStatic
        inline fun rejectObject(obj: Any?) {
            throw NullPointerException()
        }

        /**
         * This always throws NullPointerException, not t.
         */
        @JvmStatic
        inline fun rejectThrowable(t: Throwable) {
            throw NullPointerException()
        }

        /**
         * This stores builder plus number under key, then returns a fresh builder seeded with
         * seed. The passed builder is mutated, not reset.
         */
        @JvmStatic
        fun appendAndPut(builder: StringBuilder, number: Int, placeholders: HashMap<String, String>, key: String, seed: String): StringBuilder {
            builder.append(number)
            placeholders.put(key, builder.toString())
            return StringBuilder(seed)
        }

        /**
         * The arity check runs before the exception is created, so a wrong arity throws
         * IllegalStateException here; otherwise the exception is only returned, not thrown.
         */
        @JvmStatic
        inline fun createUnsupportedOperation(impl: FunctionImpl, expectedArity: Int): java.lang.UnsupportedOperationException {
            check(impl.arity == expectedArity) { "Wrong function arity, expected: $expectedArity, actual: ${impl.arity}" }
            return UnsupportedOperationException()
        }

        /**
         * The caller must consume the returned iterator and close the array on the generator
         * itself; this only opens the field.
         */
        @JvmStatic
        fun <T> writeListField(generator: JsonGenerator, fieldName: String, list: List<T>): Iterator<T> {
            generator.writeFieldName(fieldName)
            generator.writeStartArray()
            return list.iterator()
        }

        /**
         * These closes must mirror the opens exactly in reverse: group, node, group, group. Any
         * other order corrupts the composer's slot table.
         */
        @JvmStatic
        inline fun endComposeGroups(composer: Composer) {
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }
    }

    /**
     * Purchase updates are ignored here.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
    }

    /**
     * Returning true consumes the click, so the map shows no default info window or camera move.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        return true
    }

    /**
     * The fill is drawn down to the data set's lowest y value, not to zero, so negative data fills
     * to its own minimum.
     */
    override fun getFillLinePosition(dataSet: ILineDataSet, dataProvider: LineDataProvider): Float {
        return dataSet.yMin
    }
}
