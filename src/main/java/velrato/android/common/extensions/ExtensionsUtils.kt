package velrato.android.common.extensions

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import velrato.android.common.data.Language
import velrato.android.common.data.LifecycleWorkStateObserver
import velrato.android.common.data.Mapper
import velrato.android.common.data.api.jsonModel.InvalidJsonModelException
import velrato.android.common.data.api.jsonModel.JsonModel
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.logging.Logger
import velrato.android.networking.api.response.GetResponseWithListResult
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import retrofit2.Response
import java.io.ByteArrayOutputStream
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Compresses at JPEG quality 100 into an in-memory stream and returns its bytes; use closes the
 * stream even if compress throws.
 */
fun Bitmap.toJpegBytes(): ByteArray {
    ByteArrayOutputStream().use {
        compress(Bitmap.CompressFormat.JPEG, 100, it)
        return it.toByteArray()
    }
}

// Boolean.toInt() evaluates to 1 if true or 0 if false or null
fun Boolean?.toInt(): Int {
    return if (this == true) 1 else 0
}

/**
 * Only the first character changes, titlecased in the device's default locale, so "hello world"
 * becomes "Hello world"; an empty string or one starting with a non-lowercase character comes back
 * unchanged.
 */
fun String.capitalize(): String {
    return this.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
}

/**
 * On API 28 and above this decodes through ImageDecoder, and below that through the deprecated
 * MediaStore call; both read from the activity's content resolver and run synchronously on the
 * calling thread.
 */
fun Uri.loadBitmap(context: BaseActivity): Bitmap {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val source = ImageDecoder.createSource(context.contentResolver, this)
        ImageDecoder.decodeBitmap(source)
    } else {
        @Suppress("DEPRECATION")
        MediaStore.Images.Media.getBitmap(context.contentResolver, this)
    }
}

/**
 * Same split by API level as Uri.loadBitmap, for callers that hold a ContentResolver instead of an
 * activity.
 */
fun ContentResolver.loadBitmap(uri: Uri): Bitmap {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val source = ImageDecoder.createSource(this, uri)
        ImageDecoder.decodeBitmap(source)
    } else {
        @Suppress("DEPRECATION")
        MediaStore.Images.Media.getBitmap(this, uri)
    }
}

/**
 * runBlocking blocks the caller until every block finishes, and async inherits its single-threaded
 * event loop, so blocks interleave only at suspension points rather than running on other threads.
 * If one block throws, awaitAll rethrows it and the remaining blocks are cancelled.
 */
fun <T> Iterable<T>.forEachParallel(x: suspend (T) -> Unit) {
    runBlocking {
        this@forEachParallel.map {
            async { x(it) }
        }.awaitAll()
    }
}

fun <K, V> LinkedHashMap<K, V>.forEachParallel(x: suspend (Map.Entry<K, V>) -> Unit) {
    runBlocking {
        this@forEachParallel.map {
            async { x(it) }
        }.awaitAll()
    }
}

fun <T> Array<T>.forEachParallel(x: suspend (T) -> Unit) {
    runBlocking {
        this@forEachParallel.map {
            async { x(it) }
        }.awaitAll()
    }
}

/**
 * Trailing zeros and then a dangling separator are stripped, for example 2.50 with 2 places gives
 * "2.50", then "2.5"; 3.00 gives "3.", then "3". Both '.' and ',' are trimmed because
 * Language.getLocale() decides the decimal separator.
 */
fun Number.formatTrimmed(decimalPlaces: Int): String {
    val numString = String.format(Language.getLocale(), "%.${decimalPlaces}f", this)

    // Without decimals there are no trailing zeros to trim
    if (decimalPlaces <= 0) {
        return numString
    }

    return numString.trimEnd('0').trimEnd('.', ',')
}

/** The same, for callers that pass the number as an argument. */
@JvmName("formatTrimmedOf")
fun formatTrimmed(value: Number, decimalPlaces: Int): String = value.formatTrimmed(decimalPlaces)

/**
 * Counts whole years from this date to now. With a year difference of 24, if the past date is day
 * 15 of a month and today is day 14 of that same month, the anniversary is not reached yet, so it
 * returns 23.
 */
fun Date.yearsSince(): Int {
    val now = Calendar.getInstance()
    val past = Calendar.getInstance()

    past.time = this

    val years = now[Calendar.YEAR] - past[Calendar.YEAR]

    // Compares month and day of month, so a birthday not yet reached this year subtracts one;
    // leap years do not shift the comparison.
    return if (now[Calendar.MONTH] < past[Calendar.MONTH] ||
            (now[Calendar.MONTH] == past[Calendar.MONTH] && now[Calendar.DAY_OF_MONTH] < past[Calendar.DAY_OF_MONTH])) {
        years - 1
    } else {
        years
    }
}

/**
 * Logs the status code and body, then returns what action derives from the body. It returns null
 * when body() is null, which Retrofit gives for unsuccessful responses, and also when anything,
 * including action itself, throws; the throwable is logged, not rethrown.
 */
inline fun <T> Response<T>.mapResponseBody(action: (T) -> Long): Long? {
    try {
        val body = body()
        if (body != null) {
            Logger.log("Response ${code()} : $body")
            return action(body)
        }
    } catch (t: Throwable) {
        Logger.logException(t)
    }
    return null
}

/**
 * Returns an empty list when the response is unsuccessful, when the body or its result is null, or
 * when mapping throws; only the last case is logged.
 */
inline fun <T : JsonModel, R : GetResponseWithListResult<T>, E> Response<R>.mapResponseList(
        mapper: Mapper.JsonModelMapper<T, E>
): List<E> {
    try {
        if (isSuccessful) {
            val models = body()?.result?.mapWith(mapper)
            if (models != null) {
                return models
            }
        }
    } catch (t: Throwable) {
        Logger.logException(t)
    }
    return listOf()
}

/**
 * If min is greater than max, max wins, for example clamp(5f, 7f, 3f) returns 3f.
 */
fun clamp(value: Float, min: Float, max: Float): Float {
    return Math.min(Math.max(value, min), max)
}

/**
 * Returns false unless the package name contains the fixed substring, and then true only when the
 * night-mode bits equal UI_MODE_NIGHT_YES; undefined, NO and any other value all give false.
 */
fun isFoodTrackerInDarkMode(context: Context): Boolean {
    if (!context.packageName.contains("velrato.virtuagym.foodtracker")) {
        return false
    }

    val uiModeManager = context.resources.configuration.uiMode

    if ((uiModeManager and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_UNDEFINED) {
        return false
    } else {
        return when (uiModeManager and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> {
                false
            }
            Configuration.UI_MODE_NIGHT_YES -> {
                true
            }
            else -> {
                false
            }
        }
    }
}

val Response<*>.isRateLimited: Boolean
    get() = code() == 420

val Response<*>.isNotFound: Boolean
    get() = code() == 404

/**
 * Iterates from the cursor's current position with moveToNext. Null results are dropped, and a row
 * whose transform throws an Exception is logged and skipped. The cursor is closed after the loop,
 * so callers must not read it afterwards.
 */
public inline fun <T : Any> Cursor.mapCursor(transform: (Cursor) -> T?): ArrayList<T> {
    val list = ArrayList<T>()
    while (moveToNext()) {
        try {
            val item = transform(this)
            if (item != null) {
                list.add(item)
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }
    this.close()

    return list
}

/**
 * Results keep the input order, because awaitAll returns values in the order of the deferreds, and
 * nulls are removed afterwards.
 */
public fun <T : Any, E> Iterable<T>.mapNotNullParallel(x: suspend (T) -> E?): List<E> = runBlocking {
    this@mapNotNullParallel.map {
        async { x(it) }
    }.awaitAll().filterNotNull()
}

fun <T : Any> Cursor.mapWith(mapper: Mapper.CursorMapper<T>): ArrayList<T> {
    return mapCursor { mapper.fromCursor(it) }
}

/**
 * Above 500 items the list is cut into chunks of 100 for fromJsonModels, so 1234 items give 13
 * chunks, the last holding 34. Null chunk results are dropped. Otherwise each item is mapped
 * alone, and only InvalidJsonModelException turns an item into a skipped null; any other exception
 * propagates.
 */
fun <T : JsonModel, E> List<T>.mapWith(mapper: Mapper.JsonModelMapper<T, E>): List<E> {
    if (this.size > 500) {
        // Perform these calculations in parallel on different chunks
        return this
                .chunked(100)
                .mapNotNullParallel { mapper.fromJsonModels(it) }
                .flatten()
    } else {
        return mapNotNullParallel {
            try {
                mapper.fromJsonModel(it)
            } catch (error: InvalidJsonModelException) {
                null
            }
        }
    }
}

/**
 * Used for observing the WorkState of [SyncWorker].
 */
fun observeWorkState(
        data: LiveData<MutableList<WorkInfo>>,
        activity: FragmentActivity,
        onRunning: () -> Unit,
        onSuccess: () -> Unit,
        onFailure: ((SyncWorker.SyncFailure?) -> Unit)? = null
) {
    // The observer follows the activity's lifecycle. Every WorkInfo in each emitted list fires its
    // own callback, so several entries can call onSuccess more than once per emission. ENQUEUED
    // and any other state are ignored.
    data.observe(activity) {
        it.forEach { workInfo ->
            when (workInfo.state) {
                WorkInfo.State.SUCCEEDED -> {
                    onSuccess()
                }
                WorkInfo.State.FAILED,
                WorkInfo.State.CANCELLED,
                WorkInfo.State.BLOCKED -> {
                    onFailure?.invoke(SyncWorker.SyncFailure(workInfo.outputData))
                }
                WorkInfo.State.RUNNING -> {
                    onRunning()
                }
                else -> { /* no-op */
                }
            }
        }
    }
}

/**
 * Used for observing the WorkState of any Worker.
 */
fun observeWorkStateForever(
        data: LiveData<MutableList<WorkInfo>>,
        onSuccess: () -> Unit,
        onFailure: ((SyncWorker.SyncFailure?) -> Unit)? = null,
        onOther: ((WorkInfo) -> Unit)?
) {
    // observeForever has no lifecycle owner, so the observer stays registered until removeObserver
    // is called with it, and this function keeps no reference to it.
    val observer = LifecycleWorkStateObserver(data, onSuccess, onFailure, onOther)

    data.observeForever(observer)
}


/**
 * Convenience method for adding non-null positive non-zero long values to ContentValues
 *
 * @param columnName The ContentValues API column name
 * @param value For insertion
 */
fun ContentValues.putPositiveLong(columnName: String, value: Long?) {
    // Null, zero and negative values leave the column absent rather than writing null or the
    // value.
    if (value != null && value > 0) {
        this.put(columnName, value)
    }
}

/**
 * Locale.ENGLISH fixes '.' as the separator so toFloat can parse the result, for example 3.14159f
 * with 2 places becomes "3.14" and then 3.14f.
 */
fun Float.roundFloat(decimalPlaces: Int): Float {
    val numString = String.format(Locale.ENGLISH, "%.${decimalPlaces}f", this)

    return numString.replace(",", ".").toFloat()
}

/**
 * 50f gives 0.5f; a NaN or infinite input makes the fraction NaN or infinite, and that is returned
 * as 0f.
 */
fun percentToFloat(percent: Float): Float {
    val fraction = percent / 100.0f
    return when {
        fraction.isNaN() -> 0.0f
        fraction.isInfinite() -> 0.0f
        else -> fraction
    }
}

/**
 * Same conversion for an Int, where 25 gives 0.25f.
 */
fun percentToFloatFromInt(percent: Int): Float {
    val fraction = percent / 100.0f
    return when {
        fraction.isNaN() -> 0.0f
        fraction.isInfinite() -> 0.0f
        else -> fraction
    }
}

/**
 * Unlike takeWhile, this keeps the first element that fails the predicate and stops after it,
 * because each step returns the previous element's result. For [1, 2, 5, 3] with it < 4 the result
 * is [1, 2, 5]. The first element is always kept when the list is non-empty.
 */
fun <T> List<T>.takeWhileTrue(predicate: (T) -> Boolean): List<T> {
    var shouldContinue = true

    return takeWhile {
        val result = predicate(it)
        val currentValue = shouldContinue
        shouldContinue = result

        currentValue
    }
}
