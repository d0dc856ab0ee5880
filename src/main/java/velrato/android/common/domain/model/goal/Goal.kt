package velrato.android.common.domain.model.goal

import java.io.Serializable

/**
 * A fitness goal a workout can be made for. Goals the user or the club added themselves are
 * [isCustom]; the platform's own goals are not.
 */
data class Goal(
    val id: Long,
    val name: String,
    val isCustom: Boolean
) : Serializable
