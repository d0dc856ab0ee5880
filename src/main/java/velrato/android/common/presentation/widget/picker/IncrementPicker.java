package velrato.android.common.presentation.widget.picker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A number picker over a range of values in steps of an {@link Increment}: index i of the picker
 * stands for the value i * step, so 0 to 59 in steps of 1 gives 60 positions.
 */
public class IncrementPicker extends NumberPicker {

    private Increment increment = Increment.defaultIncrement();
    private float incrementMinValue = 0f;
    private float incrementMaxValue = 0f;
    private Formatter formatter;

    public IncrementPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Increment getIncrement() {
        return increment;
    }

    public void setIncrement(Increment increment) {
        this.increment = increment;
        updateRange();
    }

    public float getIncrementMinValue() {
        return incrementMinValue;
    }

    public void setIncrementMinValue(float incrementMinValue) {
        this.incrementMinValue = incrementMinValue;
        updateRange();
    }

    public void setIncrementMinValue(int incrementMinValue) {
        setIncrementMinValue((float) incrementMinValue);
    }

    public float getIncrementMaxValue() {
        return incrementMaxValue;
    }

    public void setIncrementMaxValue(float incrementMaxValue) {
        this.incrementMaxValue = incrementMaxValue;
        updateRange();
    }

    public void setIncrementMaxValue(int incrementMaxValue) {
        setIncrementMaxValue((float) incrementMaxValue);
    }

    public Formatter getFormatter() {
        return formatter;
    }

    @Override
    public void setFormatter(Formatter formatter) {
        this.formatter = formatter;
        super.setFormatter(formatter);
    }

    /** The value the picker stands at: its index times the step. */
    @Override
    public float getInputValue() {
        return getValue() * increment.getStep();
    }

    /** Moves the picker to the position nearest to value. */
    public void setValue(float value) {
        setValue(Math.round(value / increment.getStep()));
    }

    /** Writes the formatted label of every position, so the wheel shows them while scrolling. */
    public void initDisplayedValues() {
        setDisplayedValues(null);
        updateRange();
        if (formatter != null) {
            String[] labels = new String[getMaxValue() - getMinValue() + 1];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = formatter.format(getMinValue() + i);
            }
            setDisplayedValues(labels);
        }
    }

    /** Redraws the picker after its range, labels or value changed. */
    public void updateView() {
        invalidate();
    }

    private void updateRange() {
        int min = Math.round(incrementMinValue / increment.getStep());
        int max = Math.max(min, Math.round(incrementMaxValue / increment.getStep()));
        setDisplayedValues(null);
        setMinValue(min);
        setMaxValue(max);
    }
}
