package velrato.android.common.data.unit;

import java.io.Serializable;
import java.util.Objects;

/** A body or load weight in the unit it was entered in. */
public class Weight implements Serializable {

    public float value;
    public final WeightUnit unit;

    public Weight(float value, WeightUnit unit) {
        this.value = value;
        this.unit = unit;
    }

    public WeightUnit getWeightUnit() {
        return unit;
    }

    public float getAmount() {
        return value;
    }

    public WeightUnit getUnit() {
        return unit;
    }

    /** The amount with at most one decimal and no trailing zero, as in "20" or "22.5". */
    public String getFormattedAmount() {
        return velrato.android.common.extensions.ExtensionsUtilsKt.formatTrimmedOf(value, 1);
    }

    public void setAmount(float amount) {
        value = amount;
    }

    public String formatValue() {
        return getFormattedAmount();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Weight)) {
            return false;
        }
        Weight weight = (Weight) other;
        return weight.getAmount() == getAmount() && weight.getWeightUnit() == getWeightUnit();
    }

    @Override
    public int hashCode() {
        return Objects.hash(getAmount(), getWeightUnit());
    }

    @Override
    public String toString() {
        return getAmount() + " " + getWeightUnit();
    }
}
