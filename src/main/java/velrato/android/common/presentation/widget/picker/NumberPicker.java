package velrato.android.common.presentation.widget.picker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's number pickers: a platform number picker that also tells the value it stands for. A
 * plain one stands for its position; {@link IncrementPicker} steps by an increment.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The value the picker stands at. */
    public float getInputValue() {
        return getValue();
    }
}
