package velrato.android.common.domain.url

import velrato.android.common.VelratoAppBase
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/**
 * Both hosts are read from string resources; the API host can be replaced by the "dev.domain_api"
 * setting (a test server).
 */
class PlatformUrl @Inject constructor(){

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    fun getDefaultDomainApi(): String {
        return VelratoAppBase.prefs.getNullableString("dev.domain_api")
            ?: resourceRetriever.getString(R.string.default_domain_api)
    }

    /** The API's scheme and host, without a trailing slash. */
    fun getBaseUrl(): String = getDefaultDomainApi()

    @get:JvmName("urlValue")
    val url: String
        get() = getBaseUrl()

    fun getLiveHostname(): String {
        return resourceRetriever.getString(R.string.hostname_static_live)
    }


}
