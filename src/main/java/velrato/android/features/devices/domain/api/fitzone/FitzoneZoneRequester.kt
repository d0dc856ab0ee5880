package velrato.android.features.devices.domain.api.fitzone

import org.json.JSONObject
import velrato.android.common.data.api.MonolithRetrofitFactory
import velrato.android.features.devices.presentation.widget.fitzone.selection.model.ZoneItem
import javax.inject.Inject

/** Asks the API for a club's Fitzone zones ({id, name} each). */
class FitzoneZoneRequester @Inject constructor() {

    @Inject
    lateinit var monolithRetrofitFactory: MonolithRetrofitFactory

    private val api: FitzoneZoneApi by lazy {
        monolithRetrofitFactory.createRetrofit().create(FitzoneZoneApi::class.java)
    }

    /** The club's zones, none picked; a failed request throws with the server's answer. */
    suspend fun getZones(clubId: Long): List<ZoneItem> {
        val response = api.getZones(clubId)
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw IllegalStateException("Fitzone zones request failed: ${response.code()} ${response.message()}")
        }
        val zones = JSONObject(body.string()).getJSONArray("result")
        return (0 until zones.length()).map { zones.getJSONObject(it) }.map { ZoneItem(it.getString("id"), it.optString("name")) }
    }
}
