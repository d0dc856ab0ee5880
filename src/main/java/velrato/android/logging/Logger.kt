package velrato.android.logging

import android.util.Log

/**
 * The app's log: messages and caught exceptions go to the Android log, under the caller's tag or
 * the app's default tag.
 */
object Logger {

    private const val DEFAULT_TAG = "Velrato"

    @JvmStatic
    @JvmOverloads
    fun log(message: String?, tag: String? = null) {
        Log.i(tag ?: DEFAULT_TAG, message ?: "null")
    }

    @JvmStatic
    fun log(throwable: Throwable) {
        logException(throwable)
    }

    @JvmStatic
    @JvmOverloads
    fun logMessage(message: String?, tag: String? = null) {
        log(message, tag)
    }

    @JvmStatic
    @JvmOverloads
    fun debug(message: String?, tag: String? = null) {
        Log.d(tag ?: DEFAULT_TAG, message ?: "null")
    }

    @JvmStatic
    fun logDebug(message: String?) {
        debug(message)
    }

    @JvmStatic
    fun info(message: String?) {
        log(message)
    }

    @JvmStatic
    fun error(throwable: Throwable) {
        logException(throwable)
    }

    @JvmStatic
    fun logException(throwable: Throwable) {
        Log.e(DEFAULT_TAG, throwable.message ?: throwable.javaClass.name, throwable)
    }
}
