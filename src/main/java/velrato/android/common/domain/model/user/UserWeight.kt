/*
 * A Weight tied to a user id that keeps its amount in its own value field. Every set, including
 * the one at construction, passes the amount through ExtensionsUtils.roundFloat with 1 and then
 * clamps it between 20.0f and 799.9f. Equality compares id, stored value and unit.
 */
package velrato.android.common.domain.model.user

import velrato.android.common.data.unit.Weight
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.extensions.ExtensionsUtils

class UserWeight(val id: Long, amount: Float, unit: WeightUnit) : Weight(amount, unit) {

    var value: Float = 0.toFloat()
        private set

    init {
        setAmount(amount)
    }

    override fun getWeightUnit(): WeightUnit {
        return unit
    }

    override fun getAmount(): Float {
        return value
    }

    override fun setAmount(amount: Float) {
        value = ExtensionsUtils.clamp(ExtensionsUtils.roundFloat(amount, 1), 20.0f, 799.9f)
    }

    override fun equals(other: Any?): Boolean =
            other is UserWeight && id == other.id && value == other.value && unit == other.unit

    companion object
}
