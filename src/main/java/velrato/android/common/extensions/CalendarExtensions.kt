package velrato.android.common.extensions

import velrato.android.common.data.unit.Timestamp
import java.util.Calendar

/** The moment this calendar is set to, as a timestamp. */
fun Calendar.mapToTimestamp(): Timestamp = Timestamp.fromCalendar(this)
