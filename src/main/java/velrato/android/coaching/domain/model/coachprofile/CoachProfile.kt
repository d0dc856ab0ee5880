package velrato.android.coaching.domain.model.coachprofile

import java.io.Serializable

/**
 * A coach's public profile: the contact details the coach gives, the products offered and the
 * skills picked. A contact detail counts only when it is not blank. The coach is known by [id],
 * the coach's member id in the club.
 */
class CoachProfile(
    var id: Long = 0,
    var userId: Long = 0,
    var clubId: Long = 0,
    var firstName: String? = null,
    var lastName: String? = null,
    var pictureUrl: String? = null,
    var profession: String? = null,
    var bio: String? = null,
    var birthday: String? = null,
    var phone: String? = null,
    var email: String? = null,
    var website: String? = null,
    var products: MutableList<CoachProfileProduct> = ArrayList(),
    var skills: List<CoachSkill> = ArrayList()
) : Serializable {

    val name: String
        get() = listOfNotNull(firstName, lastName).joinToString(" ")

    val hasPhone: Boolean
        get() = !phone.isNullOrBlank()

    val hasEmail: Boolean
        get() = !email.isNullOrBlank()

    val hasWebsite: Boolean
        get() = !website.isNullOrBlank()

    val hasContactInfo: Boolean
        get() = hasPhone || hasEmail || hasWebsite
}
