package velrato.android.activity_core.domain.db.activitydefinition

import velrato.android.common.VelratoAppBase

/** An int setting from the app's prefs, or the default when it is not stored. */
fun VelratoAppBase.Companion.getIntSetting(key: String, defaultValue: Int): Int =
        getPrefs().getInt(key, defaultValue)
