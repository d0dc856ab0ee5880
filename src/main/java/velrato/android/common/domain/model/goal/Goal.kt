package velrato.android.common.domain.model.goal

import java.io.Serializable

/** A fitness goal a workout or a client can have, by its id and shown name. */
class Goal(
    val id: Long,
    val name: String
) : Serializable
