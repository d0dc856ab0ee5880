package velrato.android.virtuagym.presentation.screen.club.detail.view.openinghours

import velrato.android.common.domain.model.club.openingperiod.ClubOpeningPeriod

/** A club's opening periods of the week (Monday 1 to Sunday 7) and the notes that go with them. */
class ClubOpeninghoursItem(val openingPeriods: List<ClubOpeningPeriod>, val notes: String?)
