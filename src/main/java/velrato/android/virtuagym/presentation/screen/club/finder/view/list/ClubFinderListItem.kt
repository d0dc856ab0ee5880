package velrato.android.virtuagym.presentation.screen.club.finder.view.list

import velrato.android.common.domain.api.club.jsonmodel.ClubV1JsonModel

/** A club in the finder's list and footer. */
class ClubFinderListItem(val club: ClubV1JsonModel)
