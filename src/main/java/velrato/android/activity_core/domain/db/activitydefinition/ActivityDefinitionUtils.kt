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
         * This reads from the shared app preferences and returns z when key s has never been
         * stored.
         */
        @JvmStatic
        fun getBooleanSetting(companion: VelratoAppBase.Companion, s: String, z: Boolean): Boolean {
            return companion.getPrefs().getBoolean(s, z)
        }

        /**
         * The flag is checked against null before returning, so a missing value fails here with a
         * message built from s, not later as an unboxing error.
         */
        @JvmStatic
        fun getBooleanFlag(field: Flags.BooleanFlagField, i: Int, s: String): Boolean {
            val flag = field.get(i)
            Intrinsics.checkNotNullExpressionValue(flag, s)
            return flag
        }

        /**
         * The result is (i + hash) * i1 in Int arithmetic and wraps on overflow. For example, i =
         * 31, hash = 1, i1 = 17 gives 544.
         */
        @JvmStatic
        inline fun hashTimestamp(timestamp: Timestamp, i: Int, i1: Int) = (i + timestamp.hashCode()) * i1

        /**
         * This returns i when key s is absent from the shared preferences.
         */
        @JvmStatic
        fun getIntSetting(companion: VelratoAppBase.Companion, s: String, i: Int): Int {
            return companion.getPrefs().getInt(s, i)
        }

        /**
         * This returns l when key s is absent from the shared preferences.
         */
        @JvmStatic
        fun getLongSetting(companion: VelratoAppBase.Companion, s: String, l: Long): Long {
            return companion.getPrefs().getLong(s, l)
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
         * view's context. The null check reports s as its message.
         */
        @JvmStatic
        fun getLayoutInflater(viewGroup: ViewGroup, s: String): LayoutInflater {
            val inflater = LayoutInflater.from(viewGroup.getContext())
            Intrinsics.checkNotNullExpressionValue(inflater, s)
            return inflater
        }

        /**
         * The view group supplies only the context; parent and z are passed straight to inflate.
         * When z is true the result is the parent, not the inflated root.
         */
        @JvmStatic
        fun inflateView(viewGroup: ViewGroup, s: String, i: Int, parent: ViewGroup?, z: Boolean): View {
            val inflater = LayoutInflater.from(viewGroup.getContext())
            Intrinsics.checkNotNullExpressionValue(inflater, s)
            return inflater.inflate(i, parent, z)
        }

        /**
         * This uses the activity's own inflater, so the activity theme applies. When z is true,
         * inflate returns parent rather than the new view.
         */
        @JvmStatic
        fun inflateActivityView(activity: androidx.appcompat.app.AppCompatActivity, s: String, i: Int, parent: ViewGroup?, z: Boolean): View {
            val layoutInflater = activity.getLayoutInflater()
            Intrinsics.checkNotNullExpressionValue(layoutInflater, s)
            return layoutInflater.inflate(i, parent, z)
        }

        /**
         * The fragment's inflater may only be requested once the fragment is attached; earlier
         * calls throw from the fragment itself.
         */
        @JvmStatic
        fun inflateFragmentView(fragment: Fragment, s: String, i: Int, parent: ViewGroup?, z: Boolean): View {
            val layoutInflater = fragment.getLayoutInflater()
            Intrinsics.checkNotNullExpressionValue(layoutInflater, s)
            return layoutInflater.inflate(i, parent, z)
        }

        /**
         * Only the first size arguments are used. A size above args.size pads with nulls, which
         * format prints as "null". For example, size 1 with ["a","b"] formats only "a".
         */
        @JvmStatic
        fun formatString(args: Array<Any?>, size: Int, formatStyle: String, s: String): String {
            val result = String.format(formatStyle, *args.copyOf(size))
            Intrinsics.checkNotNullExpressionValue(result, s)
            return result
        }

        /**
         * This is the same as formatString, but digits and separators follow the given locale
         * rather than the device default.
         */
        @JvmStatic
        fun formatStringWithLocale(args: Array<Any?>, size: Int, locale: Locale, formatStyle: String, s: String): String {
            val result = String.format(locale, formatStyle, *args.copyOf(size))
            Intrinsics.checkNotNullExpressionValue(result, s)
            return result
        }

        /**
         * The value is written through the prefs wrapper; whether it is persisted immediately
         * depends on that wrapper.
         */
        @JvmStatic
        inline fun setBooleanSetting(companion: VelratoAppBase.Companion, s: String, z: Boolean) {
            companion.getPrefs().putBoolean(s, z)
        }

        /**
         * This returns s1 when key s is absent.
         */
        @JvmStatic
        fun getStringSetting(companion: VelratoAppBase.Companion, s: String, s1: String): String {
            return companion.getPrefs().getString(s, s1)
        }

        /**
         * The timestamp is stored as millis under column s, overwriting any value already in
         * values for that key.
         */
        @JvmStatic
        inline fun putTimestamp(timestamp: Timestamp, values: ContentValues, s: String) {
            values.put(s, timestamp.getMillis())
        }

        @JvmStatic
        inline fun concatenate(s: String, s1: String) = s + s1

        /** Applies a colour resource as background and opens a replaceable group with the given key. */
        @Composable
        @JvmStatic
        fun applyBackground(res: Int, modifier: Modifier, shape: Shape, key: Int): Modifier {
            val background = modifier.background(colorResource(res), shape)
            currentComposer.startReplaceableGroup(key)
            return background
        }

        /**
         * initialCapacity only presizes the buffer; the result is exactly s.
         */
        @JvmStatic
        inline fun buildString(initialCapacity: Int, s: String, s1: String): String {
            val result = StringBuilder(initialCapacity).append(s).toString()
            Intrinsics.checkNotNullExpressionValue(result, s1)
            return result
        }

        /**
         * The error terminates rh, so later terminate calls on rh return the terminal marker
         * rather than this error. atomicThrowable is not read.
         */
        @JvmStatic
        inline fun emitError(atomicThrowable: AtomicThrowable, rh: AtomicThrowable, s: Subscriber<*>) {
            s.onError(ExceptionHelper.terminate<Any>(rh))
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
         * This stores builder plus otherwise under key by, then returns a fresh builder seeded
         * with toCheck. The passed builder is mutated, not reset.
         */
        @JvmStatic
        fun appendAndPut(builder: StringBuilder, otherwise: Int, placeholders: HashMap<String, String>, by: String, toCheck: String): StringBuilder {
            var stringBuilder = builder
            stringBuilder.append(otherwise)
            placeholders.put(by, stringBuilder.toString())
            return StringBuilder(toCheck)
        }

        /**
         * The arity check runs before the exception is created, so a wrong arity throws
         * IllegalStateException here; otherwise the exception is only returned, not thrown.
         */
        @JvmStatic
        inline fun createUnsupportedOperation(impl: FunctionImpl, name: Int): java.lang.UnsupportedOperationException {
            check(impl.arity == name) { "Wrong function arity, expected: $name, actual: ${impl.arity}" }
            return UnsupportedOperationException()
        }

        /**
         * The caller must consume the returned iterator and close the array on the generator
         * itself; this only opens the field.
         */
        @JvmStatic
        fun <T> writeListField(generator: JsonGenerator, s: String, list: List<T>): Iterator<T> {
            var it: Iterator<T>
            generator.writeFieldName(s)
            generator.writeStartArray()
            it = list.iterator()
            return it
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
