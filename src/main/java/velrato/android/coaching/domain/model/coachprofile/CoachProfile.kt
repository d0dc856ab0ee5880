package velrato.android.coaching.domain.model.coachprofile

import java.io.Serializable

/**
 * A coach's public profile: the contact details the coach gives, the products offered and the
 * skills picked. A contact detail counts only when it is not blank.
 */
class CoachProfile(
    var phone: String? = null,
    var email: String? = null,
    var website: String? = null,
    var products: MutableList<CoachProfileProduct> = ArrayList(),
    var skills: List<CoachSkill> = ArrayList()
) : Serializable {

    val hasPhone: Boolean
        get() = !phone.isNullOrBlank()

    val hasEmail: Boolean
        get() = !email.isNullOrBlank()

    val hasWebsite: Boolean
        get() = !website.isNullOrBlank()

    val hasContactInfo: Boolean
        get() = hasPhone || hasEmail || hasWebsite
}
