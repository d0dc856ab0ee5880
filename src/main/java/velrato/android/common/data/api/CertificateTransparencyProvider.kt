package velrato.android.common.data.api

import okhttp3.Interceptor
import okhttp3.Response
import java.security.cert.X509Certificate
import javax.inject.Inject
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * Certificate transparency for the app's TLS connections: a server certificate must carry a
 * list of signed certificate timestamps (the embedded SCT extension) to be trusted. The log
 * signatures themselves are not checked here. Plain-HTTP connections have no certificate and
 * pass as they are.
 */
class CertificateTransparencyProvider @Inject constructor() {

    fun networkInterceptor(): Interceptor = Interceptor { chain ->
        val certificate = chain.connection()?.handshake()?.peerCertificates?.firstOrNull() as X509Certificate?
        if (certificate != null && certificate.getExtensionValue(SCT_LIST_OID) == null) {
            throw SSLPeerUnverifiedException("No certificate transparency timestamps for ${chain.request().url.host}")
        }
        chain.proceed(chain.request())
    }

    companion object {
        private const val SCT_LIST_OID = "1.3.6.1.4.1.11129.2.4.2"
    }
}
