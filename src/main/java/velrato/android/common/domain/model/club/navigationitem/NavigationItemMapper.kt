package velrato.android.common.domain.model.club.navigationitem

import velrato.android.common.data.Mapper
import velrato.android.common.domain.api.clubsettings.jsonmodel.NavigationItemJsonModel
import javax.inject.Inject

/** Maps a club's navigation item json model; the club id comes from the settings that hold it. */
class NavigationItemMapper @Inject constructor() : Mapper() {

    /** Throws [NavigationItem.Visibility.UnknownNavigationItemVisibility] for a visibility it does not know. */
    fun fromJsonModel(jsonModel: NavigationItemJsonModel, clubId: Long): NavigationItem =
            NavigationItem(
                    jsonModel.id,
                    clubId,
                    jsonModel.title,
                    jsonModel.url,
                    jsonModel.image,
                    jsonModel.background_image,
                    jsonModel.background_color,
                    NavigationItem.Visibility.fromValue(jsonModel.visibility),
                    jsonModel.enabled,
                    jsonModel.deleted,
                    jsonModel.sort_order
            )
}
