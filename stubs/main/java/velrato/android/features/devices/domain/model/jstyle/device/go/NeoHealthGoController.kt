// Stand-in for the NeoHealth Go band controller: the band's vendor SDK (JStyle) is not served, so no
// band can be reached and there is never band data to sync.
package velrato.android.features.devices.domain.model.jstyle.device.go

import javax.inject.Inject

class NeoHealthGoController @Inject constructor() {

    /** Would read the band's stored data into the app; with no band reachable there is none. */
    fun syncData() {}
}
