package velrato.android.common.domain.model.foodinstance

import velrato.android.common.data.unit.Timestamp

/**
 * A food the user logged for a day: which food and portion, how much, at which meal ([eatTime])
 * and whether it was eaten. [id] is the server's id of the entry, 0 before it was first sent;
 * [clientId] is the coach's client it was logged for, if any.
 */
data class FoodInstance(
        val id: Long,
        val foodId: Long,
        val date: Timestamp,
        val eatTime: Int,
        val eaten: Boolean,
        val portionId: Long,
        val weight: Float,
        val amount: Float,
        val clientId: Long?,
        val timestampEdit: Timestamp
) {
    /** The server's id under the name the request body gives it. */
    val instanceId: Long get() = id
}
