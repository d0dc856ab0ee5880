/*
 * Holds a user's profile for display. nrLikes and userLiked are mutable, so a like can change them
 * in place. location joins the city and the country name.
 */
package velrato.android.common.domain.model.userprofile

import android.text.TextUtils

import java.util.Locale

data class UserProfile constructor(
    val userId: Int,
    val isOnline: Boolean,
    val userDisplayname: String,
    val userAvatar: String,
    val coverImageId: String,
    val pro: Boolean,
    val gender: String,
    public var nrLikes: Int,
    val countryCode: String,
    val city: String,
    val totalKcal: Long?,
    val totalMin: Long?,
    val totalKm: Long?,
    val fitnessPoints: Long?,
    public var userLiked: Boolean,
    val userFollowing: Boolean,
    val isPrivate: Boolean,
    val nrFollowing: Int,
    val nrFollowers: Int,
) {
    /**
     * Computed on every read. For example, city "Lyon" with countryCode "FR" gives "Lyon, France"
     * in an English locale; an empty city gives only the country, and both empty give "".
     */
    val location: String
        get() {
            val builder = StringBuilder()
            if (!TextUtils.isEmpty(city)) {
                builder.append(city)
            }
            if (!TextUtils.isEmpty(countryCode)) {
                // The country name is in the default locale's language.
                val country = Locale("", countryCode).displayCountry
                if (!TextUtils.isEmpty(country)) {
                    // The separator is added only when a country name follows a city.
                    if (!TextUtils.isEmpty(city)) {
                        builder.append(", ")
                    }
                    builder.append(country)
                }
            }
            return builder.toString()
        }
}
