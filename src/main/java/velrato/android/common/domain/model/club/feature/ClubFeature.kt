package velrato.android.common.domain.model.club.feature

/** One club's setting for one feature option. */
data class ClubFeature(val option: ClubFeatureOption, val clubId: Long, val enabled: Boolean)
