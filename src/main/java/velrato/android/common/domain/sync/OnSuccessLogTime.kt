/*
 * Measures the time from construction to each call and logs it under the process name. It also
 * passes the milliseconds to an optional SingleSubscriber. The Action0 and Action1 entry points
 * both lead to logElapsedTime, so it can be attached as a completion callback or a per-item
 * callback.
 */
package velrato.android.common.domain.sync

import velrato.android.logging.Logger
import rx.SingleSubscriber
import rx.functions.Action0
import rx.functions.Action1
import java.util.Locale

open class OnSuccessLogTime<ActionType>(processName: String) : Action0, Action1<ActionType> {
    val startTimeMillis: Long = System.currentTimeMillis()
    var processName: String = ""
    var subscriber: SingleSubscriber<in Long>? = null

    init {
        this.processName = processName
    }

    constructor(subscriber: SingleSubscriber<in Long>, processName: String) : this(processName) {
        this.subscriber = subscriber
    }

    override fun call() {
        logElapsedTime()
    }

    /** Logs the time since construction and hands it to the subscriber. */
    open fun logElapsedTime() {
        val timeElapsedMillis = System.currentTimeMillis() - startTimeMillis
        Logger.log(String.format(Locale.ENGLISH, "%s : %dms", processName, timeElapsedMillis), "Logger")
        if (subscriber != null) {
            subscriber!!.onSuccess(timeElapsedMillis)
        }
    }

    /**
     * The emitted value is ignored; only the moment of emission matters.
     */
    final override fun call(ignored: ActionType) {
        call()
    }
}
