// Stand-in for the public address-lookup host (R.string.hostname_api_ipify), an outside service
// these hosts can't reach: the JDK's HTTP server on a free loopback port that answers a GET with the
// caller's IP address as plain text, as the club-app login reads it.
package velrato.android.virtuagym.start.server

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

class AddressLookupStandIn {

    /** Scheme and host, in the form of "https://" + R.string.hostname_api_ipify. */
    lateinit var url: String
        private set

    fun start(): AddressLookupStandIn {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { exchange ->
            try {
                val address = exchange.remoteAddress.address.hostAddress.toByteArray()
                exchange.responseHeaders.add("Content-Type", "text/plain")
                exchange.sendResponseHeaders(200, address.size.toLong())
                exchange.responseBody.write(address)
            } finally {
                exchange.close()
            }
        }
        http.start()
        url = "http://127.0.0.1:${http.address.port}"
        return this
    }
}
