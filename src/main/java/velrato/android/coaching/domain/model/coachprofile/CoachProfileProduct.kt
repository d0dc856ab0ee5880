package velrato.android.coaching.domain.model.coachprofile

import java.io.Serializable

/** A product a coach offers: its name and, when it has one, its price in [currency]. */
class CoachProfileProduct(
    var name: String,
    var price: Float? = null,
    var currency: String? = null
) : Serializable
