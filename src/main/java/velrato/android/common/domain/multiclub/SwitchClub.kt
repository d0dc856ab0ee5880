package velrato.android.common.domain.multiclub

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.db.club.ClubRepository
import velrato.android.common.domain.db.club.ClubTable
import velrato.android.common.domain.db.clubfeatures.ClubFeatureRepository
import velrato.android.common.domain.db.clubmember.ClubMemberInteractor
import velrato.android.common.domain.db.clubmember.ClubMemberRepository
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsRepository
import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.prefs.IClubPrefsDataMapper
import javax.inject.Inject
import rx.Single

/**
 * Makes one of the user's stored clubs the primary club: its prefs, its features ("feature.<key>"),
 * its home screen settings and the user's membership of it are written, so the app reads that club
 * from then on. Emits the club, or null when it is not stored.
 */
class SwitchClub @Inject constructor() {

    @Inject lateinit var clubRepository: ClubRepository

    @Inject lateinit var clubPrefsDataMapper: IClubPrefsDataMapper

    @Inject lateinit var clubMemberRepository: ClubMemberRepository

    @Inject lateinit var clubMemberInteractor: ClubMemberInteractor

    @Inject lateinit var clubFeatureRepository: ClubFeatureRepository

    @Inject lateinit var customHomeScreenSettingsRepository: CustomHomeScreenSettingsRepository

    fun switchTo(clubId: Long): Single<Club?> =
        clubRepository.find(SqlQueryBuilder().from(ClubTable.TABLE).where(ClubTable.CLUB_ID).isEqualTo(clubId).limit(1).build())
            .map { clubs -> clubs.firstOrNull()?.also { clubPrefsDataMapper.saveClub(it) } }
            .flatMap { club -> clubFeatureRepository.findByClubId(clubId).map { features ->
                features.forEach { VelratoAppBase.prefs.putBoolean("feature." + it.option.key, it.enabled) }; club } }
            .flatMap { club -> customHomeScreenSettingsRepository.findByClubId(clubId).map { settings ->
                settings?.let { clubPrefsDataMapper.saveCustomHomeScreenSettings(it) } ?: listOf("header_background_type", "horizontal_text_alignment",
                    "text_shadow_enabled", "homescreen_tile_border_color").forEach { VelratoAppBase.prefs.removeKey("primary_club.$it") }; club } }
            .flatMap { club -> clubMemberRepository.findByClubId(clubId).map { member -> clubMemberInteractor.updatePrefs(member); club } }
}
