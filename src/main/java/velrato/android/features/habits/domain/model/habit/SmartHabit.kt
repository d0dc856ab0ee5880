package velrato.android.features.habits.domain.model.habit

import android.content.Context

/**
 * A habit that names itself, so lists can order such habits by their shown name.
 */
interface SmartHabit {
    fun getName(context: Context): String
}
