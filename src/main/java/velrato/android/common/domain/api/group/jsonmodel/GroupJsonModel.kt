package velrato.android.common.domain.api.group.jsonmodel

import com.squareup.moshi.JsonClass
import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * A community group. Fields the server leaves out keep these defaults.
 */
@JsonClass(generateAdapter = true)
data class GroupJsonModel(
    val group_id: Int = 0,
    val name: String = "",
    val descr: String? = null,
    val language: String = "",
    val joinable: Boolean = false,
    val allowed_to_comment: Int = 0,
    val allowed_to_post: Boolean = false,
    val nr_members: Int = 0,
    val pending_invitation: Boolean = false,
    val header_image: String = "",
    val avatar: String? = null,
    val club_id: String? = null,
    val joined: Boolean = false,
    val hide_memberlist: Boolean = false,
    val pinned_message_ids: List<Int> = emptyList()
) : JsonModel
