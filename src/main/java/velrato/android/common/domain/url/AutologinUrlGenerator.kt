/*
 * Builds an auto-login URL by filling the autologin_url string resource with the club domain, a
 * credential parameter and the encoded target URI. Basic-auth domains send base64 of
 * username:secret as key, OAuth domains send the current access token, and any other domain type
 * leaves the parameter empty. Platform URIs are cut down to path and query first. context and
 * userDetails must be injected before use.
 */
package velrato.android.common.domain.url

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.vg_oauth.domain.networking.VgOauthAccessTokenInteractor
import velrato.android.virtuagym.pro.gymnasium.R
import java.net.URLEncoder
import javax.inject.Inject

class AutologinUrlGenerator @Inject internal constructor() {

    @Inject
    lateinit var context: Context
    @Inject
    lateinit var userDetails: UserDetails

    fun buildAutologinUrl(uri: String?): String {
        // A null uri becomes empty and ends up as an empty encoded target.
        val uri = uri ?: ""
        var accessTokenParamString = ""

        if (VelratoPrefs.DOMAIN_TYPE_BASIC_AUTH == VelratoAppBase.prefs.getDomainType()) {

            // The !! calls throw if username or secret is missing. Base64 output can hold +, / and
            // =, hence the URL encoding; NO_WRAP keeps it on one line.
            val key = "${userDetails.getUsername()!!}:${userDetails.getSecret()!!}"
            accessTokenParamString = "key=${URLEncoder.encode(
                    Base64.encodeToString(key.toByteArray(), Base64.NO_WRAP), "utf-8")}"

        } else if (VelratoPrefs.DOMAIN_TYPE_OAUTH == VelratoAppBase.prefs.getDomainType()) {

            // The dev.usetest flag selects the test instance of the token interactor.
            val isTest = VelratoAppBase.prefs.getBoolean("dev.usetest")
            val accessToken = VgOauthAccessTokenInteractor.getInstance(context, isTest).accessToken
            accessTokenParamString = "access_token=${URLEncoder.encode(accessToken, "utf-8")}"

        }

        // Platform domain related rules
        var path = uri
        if (path.contains("fitnessapp.example")) {
            val parsed = Uri.parse(path)

            val isValidUrl = !TextUtils.isEmpty(parsed.scheme) && parsed.path != null
            if (isValidUrl) {
                path = parsed.path!! + (parsed.encodedQuery?.let { "?$it" } ?: "")
                if (!TextUtils.isEmpty(path) && !path.contains("in_app=")) {
                    path = Uri.parse(path).buildUpon().appendQueryParameter("in_app", "1").toString()
                }
            }
        }

        val encodedHash = Uri.encode("#")

        // A # is first turned into %23, whose % URLEncoder then encodes again, so # ends up as
        // %2523.
        val encodedUri = URLEncoder.encode(path.replace("#", encodedHash), "utf-8")

        val domain = getClubDomain()

        return context.getString(R.string.autologin_url, domain, accessTokenParamString, encodedUri)
    }

    // Primary club domain if one is stored, otherwise the default domain.
    private fun getClubDomain(): String {
        return if (VelratoAppBase.prefs.containsKey("primary_club.domain")) {
            VelratoAppBase.prefs.getString("primary_club.domain")!!
        } else {
            VelratoAppBase.context.getString(R.string.default_domain)
        }
    }


}
