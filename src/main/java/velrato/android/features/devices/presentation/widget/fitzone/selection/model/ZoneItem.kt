package velrato.android.features.devices.presentation.widget.fitzone.selection.model

/**
 * A Fitzone zone of the club, a place whose screens show the heart rates shared there: its id (the
 * Fitzone web app's zone_id), its name, and whether it is picked in the selection sheet.
 */
class ZoneItem(val id: String, val name: String, var isSelected: Boolean = false)
