package velrato.android.ui.activity.presentation.screen.activity.detail.model

import org.json.JSONArray
import javax.inject.Inject

/**
 * Names the equipment of a definition: [map] reads the equipment library (a JSON array of objects
 * with "id", "name" and "key") and gives each id of the definition its name and library key; an
 * id the library lacks keeps an empty name and the key "unknown_key_" followed by the id.
 */
class ActivityEquipmentMapper @Inject constructor() {

    class ActivityEquipment(val name: String, val remoteLibraryEquipmentId: String)

    fun map(equipmentLibrary: String, equipmentIds: String): List<ActivityEquipment> {
        val library = runCatching { JSONArray(equipmentLibrary) }.getOrNull()
        val byId = (0 until (library?.length() ?: 0)).mapNotNull { library!!.optJSONObject(it) }
            .associateBy { it.optString("id") }
        return equipmentIds.split(",").map { it.trim() }.filter { it.isNotEmpty() }.map { id ->
            val entry = byId[id]
            ActivityEquipment(entry?.optString("name").orEmpty(), entry?.optString("key")?.takeIf { it.isNotEmpty() } ?: "unknown_key_$id")
        }
    }
}
