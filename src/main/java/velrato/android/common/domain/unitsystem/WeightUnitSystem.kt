package velrato.android.common.domain.unitsystem

import javax.inject.Inject

/** The weight units (kg or lbs) that weights are shown and entered in. */
class WeightUnitSystem @Inject constructor()
