/*
 * Request body for joining a group, sent by Moshi as one integer field named join.
 */
package velrato.android.common.domain.api.group.jsonmodel

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupJoinRequestBody(
    val join: Int
)
