/*
 * Passes the numberList element at the picker's new value, used as an index, to onNumberSelected.
 */
package velrato.android.compose.components

import android.widget.NumberPicker

class NumberSelectedListener<T>(
    val onNumberSelected: (number: T) -> Unit,
    val numberList: List<T>
) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        onNumberSelected(numberList[newVal])
    }
}
