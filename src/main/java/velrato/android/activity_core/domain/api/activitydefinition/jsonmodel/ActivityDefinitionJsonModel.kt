package velrato.android.activity_core.domain.api.activitydefinition.jsonmodel

import velrato.android.common.data.api.jsonModel.JsonModel

/**
 * An exercise definition as the server sends it: its name and kind, the muscle groups and
 * equipment it uses, its tags, parameters and how-to lines.
 */
class ActivityDefinitionJsonModel(
    val id: Long,
    val name: String,
    val slug: String? = null,
    val notes: String? = null,
    val type: Int? = null,
    val description: String? = null,
    val intensity: Float? = null,
    val difficulty: Int? = null,
    val sportId: Int? = null,
    val category: Int? = null,
    val muscleGroupIds: List<Int>? = null,
    val equipmentIds: String? = null,
    val secondaryMuscleIds: List<Int>? = null,
    val imageUrl: String? = null,
    val coachTips: List<String>? = null,
    val updatedAt: Long? = null,
    val tagA: String? = null,
    val tagB: String? = null,
    val tagC: String? = null,
    val tagD: String? = null,
    val tagE: String? = null,
    val tagF: String? = null,
    val status: Int? = null,
    val mediaType: Int? = null,
    val weight: Float? = null,
    val icon: String? = null,
    val score: Int? = null,
    val subType: Int? = null,
    val extra: String? = null,
    val paramA: Float? = null,
    val paramB: Float? = null,
    val paramC: Float? = null,
    val factorA: Float? = null,
    val factorB: Float? = null,
    val paramD: Float? = null,
    val paramE: Float? = null,
    val flags: List<Int>? = null,
    val tags: List<String>? = null,
    val paramF: Float? = null,
    val paramG: Float? = null,
    val paramH: Float? = null,
    val isActive: Boolean = true,
    val paramI: List<Float>? = null,
    val paramJ: Float? = null,
    val paramK: Float? = null,
    val paramL: Float? = null,
    val instructions: List<String>? = null
) : JsonModel
