package velrato.android.ui.activity.presentation.screen.activity.detail.view

/**
 * One piece of equipment shown on the activity detail: its display name and its library key,
 * which also names its image.
 */
data class ActivityDetailEquipmentItem(val name: String, val key: String)
