package velrato.android.common.domain.unitsystem

import javax.inject.Inject

/** The length units (metric or imperial) that lengths and distances are shown and entered in. */
class LengthUnitSystem @Inject constructor()
