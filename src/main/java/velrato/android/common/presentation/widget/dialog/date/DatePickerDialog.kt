package velrato.android.common.presentation.widget.dialog.date

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.RelativeLayout
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.virtuagym.pro.gymnasium.R
import java.util.Calendar

/**
 * An OK/cancel dialog around a date picker. [calendar] holds the picked date; a birth date
 * picker and a dialog with [useMaxDate] refuse days after [maxDate] (today for a birth date).
 */
class DatePickerDialog(context: Context, listener: Listener?) : OkCancelDialog(context) {

    val calendar: Calendar = Calendar.getInstance()
    var maxDate: Timestamp? = null
    var useMaxDate = false
    var isBirthDatePicker = false
    @JvmField
    var accentColor = 0
    private lateinit var datePicker: DatePicker

    init {
        this.listener = listener
    }

    override val layoutResId: Int
        get() = 0

    override fun createContentView(parent: RelativeLayout?): View = DatePicker(context).also { datePicker = it }

    fun setSelectedDate(date: Timestamp?) {
        date?.let { calendar.timeInMillis = it.getMillis() }
    }

    fun getSelectedDate(): Timestamp = Timestamp.fromCalendar(calendar)

    val chosenDateTs: Timestamp
        get() = getSelectedDate()

    fun setChosenDate(date: Calendar) {
        calendar.timeInMillis = date.timeInMillis
    }

    fun setIsBirthdayDialog(isBirthday: Boolean) {
        isBirthDatePicker = isBirthday
    }

    fun setAccentColor(color: Int) {
        accentColor = color
    }

    override fun bindContent() {
        val latest = maxDate ?: if (isBirthDatePicker) Timestamp.now() else null
        if ((useMaxDate || isBirthDatePicker) && latest != null) {
            datePicker.maxDate = latest.getMillis()
            if (calendar.timeInMillis > latest.getMillis()) {
                calendar.timeInMillis = latest.getMillis()
            }
        }
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)) { _, year, month, day ->
            calendar.set(year, month, day)
        }
        if (accentColor != 0) {
            findViewById<Button>(R.id.dialog_ok).setTextColor(accentColor)
            findViewById<Button>(R.id.dialog_cancel).setTextColor(accentColor)
        }
    }
}
