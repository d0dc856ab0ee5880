/*
 * Extends the elapsed-time logger so that, when a sync succeeds, a sync timestamp is stored before
 * the time is logged. The timestamp goes either to the whole sync option or to a single record. It
 * works as an Rx Action, a FuncN or a Func2, so it can serve as a success callback or as a
 * combining function. Every one of these entry points ends in logElapsedTime.
 */
package velrato.android.common.domain.sync

import velrato.android.common.data.unit.Timestamp
import rx.SingleSubscriber
import rx.functions.Func2
import rx.functions.FuncN

open class CommonOnSuccessUpdateSyncTimestamp : OnSuccessLogTime<Any>, FuncN<Any>, Func2<Any, Any, Any> {
    /**
     * This is the construction time, not the time of completion.
     */
    val startTimestamp: Timestamp = Timestamp.Factory.getCurrentTimestamp()
    val syncOptions: CommonSyncTimestampTracker.Options

    var recordId: Long? = null

    constructor(action: SingleSubscriber<in Long>, activityName: String?, syncOption: CommonSyncTimestampTracker.Options) : super(action, activityName!!) {
        syncOptions = syncOption
    }

    constructor(action: SingleSubscriber<in Long>, syncOptions: CommonSyncTimestampTracker.Options, recordId: Long?) : super(action, "club goals downloaded") {
        this.syncOptions = syncOptions
        this.recordId = recordId
    }

    constructor(activityName: String?, syncOption: CommonSyncTimestampTracker.Options) : super(activityName!!) {
        syncOptions = syncOption
    }

    /**
     * Returns 0 only to fit the function signature; the value carries no data.
     */
    final override fun call(vararg args: Any?): Any? {
        call()
        return 0
    }

    final override fun call(first: Any?, second: Any?): Any? {
        call()
        return 0
    }

    override fun logElapsedTime() {

        // A recordId that is null, 0 or negative falls back to the option-wide timestamp; for
        // example, a recordId of 42 updates only record 42.
        if (recordId != null && recordId!! > 0) {
            CommonSyncTimestampTracker.updateSyncTimestampForRecord(syncOptions, recordId!!, startTimestamp)
        } else {
            CommonSyncTimestampTracker.updateSyncTimestamp(syncOptions, startTimestamp)
        }
        super.logElapsedTime()
    }
}
