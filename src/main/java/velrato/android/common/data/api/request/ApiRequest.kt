/*
 * A base class for API calls. It builds the versioned host, adds query parameters to every URL,
 * sets common headers, and offers helpers for JSON and JPEG multipart bodies. getUrl takes the URL
 * from HttpRequest and runs it through a fixed chain: act as user, act_as_club removal, test club
 * id, then the api key and optional data segregation. Settings come from VelratoAppBase.prefs and
 * ActivityDefinitionUtils. Some are captured once when the request is constructed, and others are
 * re-read on every call. Subclasses such as ApiRequestPost set the method and body, and they may
 * override authType, the credentials and version.
 */
package velrato.android.common.data.api.request

import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.http.HttpRequest
import velrato.android.common.data.session.AuthType
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.domain.prefs.InstallIdPrefsInteractor
import velrato.android.common.injection.CommonInjector
import velrato.android.logging.Logger
import velrato.android.virtuagym.pro.gymnasium.R
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

abstract class ApiRequest : HttpRequest() {

    /**
     * Read once per instance, at construction; getHost uses its url.
     */
    private val platformUrl = CommonInjector.instance.platformUrl

    /** Is this user logged in with with the apple test account? */
    private val isLoggedInWithTestAccount = VelratoAppBase.prefs.isTestAccount

    /** Is this user logged in with an email/password account. */
    private val isLoggedInWithEmail = VelratoPrefs.AUTH_TYPE_EMAIL == authType.toString()

    /**
     * A public var; setHeaders calls installId() on whichever instance is set when the headers are
     * built.
     */
    var installIdPrefsInteractor: InstallIdPrefsInteractor = InstallIdPrefsInteractor()

    /**
     * Re-read from prefs on each access. The stored "profile.authtype" string is compared with
     * each AuthType's toString(). A missing pref falls back to VelratoPrefs.DEFAULT_AUTH_TYPE, and
     * a string that matches no value yields AUTH_TYPE_NONE. isLoggedInWithEmail also reads it
     * during construction.
     */
    open val authType: AuthType
        get() {
            val prefs = VelratoAppBase.prefs
            val authType = prefs.getString("profile.authtype", VelratoPrefs.DEFAULT_AUTH_TYPE)

            for (t in AuthType.values()) {
                if (t.toString() == authType) {
                    return t
                }
            }

            return AuthType.AUTH_TYPE_NONE
        }

    /**
     * Locale.ENGLISH keeps the version digits ASCII. For example, a platform url U with Version.V1
     * gives "U/api/v1/", and the default V0 gives "U/api/v0/".
     */
    override fun getHost(): String =
        String.format(Locale.ENGLISH, "%s/api/v%d/", platformUrl.url, version.versionNumber)

    /**
     * Read from prefs on each access; null when nothing is stored.
     */
    open val email: String?
        get() = VelratoAppBase.prefs.getNullableString("profile.email")

    open val password: String?
        get() = VelratoAppBase.prefs.getNullableString("profile.password")

    /**
     * V0 unless a subclass overrides it; the number ends up in the host path.
     */
    open val version: Version
        get() = Version.V0

    /**
     * The order matters. act_as_user is added before act_as_club is stripped, and the removal
     * keeps every other name, so act_as_user survives. Example: with a test account and act as
     * user off, "?act_as_club=5&x=1" becomes "?x=1&apple_test_club_id=<id>&api_key=…", plus
     * private_club_group_id when data segregation is on.
     */
    override fun getUrl(): String {
        var url = Uri.parse(super.getUrl())

        if (actAsUser()) {
            url = addActAsUser(url)
        }

        if (isLoggedInWithTestAccount || actAsUser()) {
            url = removeActAsClub(url)
        }

        if (isLoggedInWithTestAccount) {
            url = addAppleTestClubId(url)
        }

        return addAuthenticationParameters(url).toString()
    }

    /**
     * Read from settings on every call, so a single getUrl run reads it twice.
     */
    private fun actAsUser(): Boolean {
        return ActivityDefinitionUtils.getBooleanSetting(
            VelratoAppBase.Companion,
            "dev.act_as_user",
            false
        )
    }

    private fun addActAsUser(url: Uri): Uri {
        // Falls back to 0 when the setting is absent.
        val actAsUserId = ActivityDefinitionUtils.getIntSetting(
            VelratoAppBase.Companion,
            "dev.act_as_user_id",
            0
        )
        return url.buildUpon().appendQueryParameter("act_as_user", actAsUserId.toString()).build()
    }

    private fun addApiKey(url: Uri): Uri {
        return url
            .buildUpon()
            .appendQueryParameter("api_key", "YOUR_API_KEY")
            .build()
    }

    private fun addAppleTestClubId(url: Uri): Uri {
        // Falls back to -1 when no test club id is stored; the empty-string concatenation below
        // leaves the value unchanged.
        val clubId = ActivityDefinitionUtils.getLongSetting(
            VelratoAppBase.Companion,
            "test_account_club_id",
            -1
        )
        return url
            .buildUpon()
            .appendQueryParameter("apple_test_club_id", clubId.toString() + "")
            .build()
    }

    /**
     * api_key is always appended, and private_club_group_id only when usesDataSegregation()
     * returns true.
     */
    private fun addAuthenticationParameters(url: Uri): Uri {
        var uri = addApiKey(url)
        if (usesDataSegregation()) {
            uri = addDataSegregationParameters(uri)
        }
        return uri
    }

    private fun addDataSegregationParameters(url: Uri): Uri {
        // The group id comes from an integer resource rather than prefs, and it is widened to
        // Long.
        val clubGroupPrivateClubId = CommonInjector.instance.context.resources.getInteger(
            R.integer.data_segregation_private_club_group_id
        ).toLong()
        return url
            .buildUpon()
            .appendQueryParameter("private_club_group_id", clubGroupPrivateClubId.toString() + "")
            .build()
    }

    private fun removeActAsClub(url: Uri): Uri {
        var uri = url

        val rawUrl = uri.toString()
        // A quick substring test on the whole URL. It can also match a path or a value, in which
        // case the query is rebuilt with the same names.
        if (rawUrl.contains("act_as_club")) {
            val paramNames = uri.queryParameterNames
            val cleanUri = uri.buildUpon().clearQuery()
            for (paramName in paramNames) {
                if (paramName == "act_as_club") {
                    continue
                }
                // getQueryParameter returns only the first value, so a repeated parameter keeps
                // just its first value after the rebuild. Names keep the order given by
                // queryParameterNames.
                cleanUri.appendQueryParameter(paramName, uri.getQueryParameter(paramName))
            }
            uri = cleanUri.build()
        }

        return uri
    }

    /**
     * A stored "authtype.uses_data_segregation" pref wins; when it is absent, the
     * feature_enable_data_segregation resource decides.
     */
    private fun usesDataSegregation(): Boolean {
        val context = CommonInjector.instance.context
        return VelratoAppBase.prefs.getBoolean(
            "authtype.uses_data_segregation",
            context.resources.getBoolean(R.bool.feature_enable_data_segregation)
        )
    }

    /**
     * Every request sends the JSON content type and headers that identify the app and device. The
     * install id is fetched again on each call.
     */
    override fun setHeaders() {
        header("Content-Type", "application/json")
        header("App-Version", VelratoAppBase.instance.versionName)
        header("App-Id", VelratoAppBase.instance.packageName)
        header("App-PhoneModel", android.os.Build.MODEL)
        header("App-OSVersion", "Android:" + android.os.Build.VERSION.SDK_INT)
        header("App-InstallId", installIdPrefsInteractor.installId())

        // Set basic auth header only for requests authenticated using an email and password
        if (isLoggedInWithEmail) {
            // Base64 with NO_WRAP keeps the header on a single line, and toByteArray encodes the
            // text as UTF-8.
            val basicAuthString = email + ":" + password
            val basicAuth = String.format(
                "Basic %s",
                Base64.encodeToString(
                    basicAuthString.toByteArray(),
                    Base64.NO_WRAP
                )
            )
            header("Authorization", basicAuth)
        }
    }

    /**
     * Serializes the JSON object with toString() and marks the body as UTF-8 JSON.
     */
    fun createJsonRequestBody(jsonRequestBody: JSONObject): RequestBody {
        return RequestBody.create(
            MEDIA_TYPE_JSON,
            jsonRequestBody.toString()
        )
    }

    /**
     * Compresses to JPEG at quality 50 and writes it to a temp file in the cache dir. If file
     * creation or writing fails, the exception is logged, the temp file is removed and the
     * exception is rethrown.
     */
    fun createMultiPartImageRequestBody(bitmap: Bitmap): RequestBody {
        val context = CommonInjector.instance.context
        val outputDir = context.cacheDir
        var tempFile: File? = null

        val bytes = ByteArrayOutputStream()
        // Compression runs in memory before the try, so the cleanup only covers creating and
        // writing the temp file.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytes)
        val image = bytes.toByteArray()
        try {
            tempFile = File.createTempFile("tempimage", ".jpg", outputDir)
            BufferedOutputStream(FileOutputStream(tempFile)).use { fos ->
                fos.write(image)
                fos.flush()
            }
        } catch (e: Exception) {
            Logger.logException(e)
            tempFile?.delete()
            throw e
        }

        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)

        // Non-null here because every failure inside the try rethrows. The body reads the file
        // when the request is sent, so the file has to exist until then.
        val tempFileRequestBody = tempFile!!.asRequestBody(MEDIA_TYPE_JPG)
        // Sent as the form field "userfile" with the file name "image.jpg".
        val part = MultipartBody.Part.createFormData("userfile", "image.jpg", tempFileRequestBody)
        builder.addPart(part)

        return builder.build()
    }

    /**
     * versionNumber is the number placed after "/api/v" in getHost.
     */
    enum class Version private constructor(val versionNumber: Int) {
        V0(0), V1(1)
    }

    companion object {
        /**
         * Both strings are constant, well-formed media types, so toMediaTypeOrNull returns a value
         * for each.
         */
        private val MEDIA_TYPE_JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
        private val MEDIA_TYPE_JPG = "image/jpeg".toMediaTypeOrNull()
    }
}
