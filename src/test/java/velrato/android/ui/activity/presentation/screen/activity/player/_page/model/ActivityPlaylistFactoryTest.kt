/*
 * Plain JUnit tests of ActivityPlaylistFactory. The strength and cardio helpers build ActivityInfo
 * values, and the factory turns a list of them into a playlist of items with a currentIndex that
 * next() advances. From the expected sizes, a strength activity gives one item per set, plus a
 * rest item after each set whose rest is nonzero, while a cardio activity gives one item. Two
 * tests move through a playlist, change the sets, and check that updatePlaylist keeps the position
 * on the same set or rest.
 */
package velrato.android.ui.activity.presentation.screen.activity.player._page.model

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo

class ActivityPlaylistFactoryTest {

    /**
     * reps and restsAfterSets are parallel, one entry per set. A rest of 0 adds no rest item.
     */
    private fun strength(localId: Long, reps: List<Int>, rests: List<Int>) =
        ActivityInfo(Activity(localId, reps = reps, restsAfterSets = rests), ActivityDefinition(Type.STRENGTH, 5f, true))

    private fun cardio(localId: Long) = ActivityInfo(Activity(localId, duration = 600), ActivityDefinition(Type.CARDIO, 8f, false))

    @Test
    fun setsWithARestGetARestItemBeforeTheNextItem() {
        val squat = strength(1, listOf(10, 8), listOf(60, 0))
        val run = cardio(2)
        val playlist = ActivityPlaylistFactory().createPlaylist(listOf(squat, run), 0, true, ActivityPlaylistFactory.PlayListItemFactory())

        val items = playlist.items
        // Two sets, one rest (only the 60; the trailing 0 adds none) and one cardio item make 4.
        assertEquals(4, items.size)
        assertEquals(0, (items[0] as StrengthActivityPlaylistItem).setIndex)
        val rest = items[1] as ActivityRestPlaylistItem
        assertEquals(60, rest.restSeconds)
        // The rest links to the following set item by identity, not to a copy.
        assertTrue(rest.nextItem === items[2])
        assertEquals(1, (items[2] as StrengthActivityPlaylistItem).setIndex)
        assertTrue(items[3] is CardioActivityPlaylistItem)
    }

    @Test
    fun startsOnTheFirstItemOfTheStartActivityAndStopsAfterTheLast() {
        // Start index 1 picks the cardio activity, the last item. So next() returns null and the
        // index stays at 1.
        val playlist = ActivityPlaylistFactory().createPlaylist(
            listOf(strength(1, listOf(10), listOf(0)), cardio(2)), 1, false, ActivityPlaylistFactory.PlayListItemFactory()
        )

        assertEquals(2L, playlist.currentItem().activityInfo.activity!!.localId)
        assertEquals(null, playlist.next())
        assertEquals(1, playlist.currentIndex)
    }

    @Test
    fun anUpdatedPlaylistStaysOnTheSetItWasOn() {
        val factory = ActivityPlaylistFactory()
        val squat = strength(1, listOf(10, 8), listOf(0, 0))
        val playlist = factory.createPlaylist(listOf(squat), 0, true, ActivityPlaylistFactory.PlayListItemFactory())
        // Both rests are 0, so the items are just set 0 and set 1, and one next() moves onto set
        // 1.
        playlist.next()

        squat.activity!!.reps = listOf(10, 8, 6)
        squat.activity!!.restsAfterSets = listOf(30, 30, 0)
        val updated = factory.updatePlaylist(listOf(squat), playlist)

        // Three sets with rests 30, 30 and 0 give set, rest, set, rest, set: 5 items. Set 1 is now
        // at position 2, not 1.
        assertEquals(5, updated.items.size)
        assertEquals(1, (updated.currentItem() as StrengthActivityPlaylistItem).setIndex)
    }

    @Test
    fun anUpdatedPlaylistStaysOnTheRestAfterALaterSet() {
        val factory = ActivityPlaylistFactory()
        val squat = strength(1, listOf(10, 8, 6), listOf(30, 30, 0))
        val playlist = factory.createPlaylist(listOf(squat), 0, true, ActivityPlaylistFactory.PlayListItemFactory())
        // Items are set 0, rest, set 1, rest, set 2, so three next() calls stop on the rest after
        // set 1, at index 3.
        repeat(3) { playlist.next() }

        squat.activity!!.reps = listOf(10, 8, 5)
        val updated = factory.updatePlaylist(listOf(squat), playlist)

        // Only the last set's reps changed, so the layout is the same and the index stays at 3.
        assertEquals(3, updated.currentIndex)
        assertTrue(updated.currentItem() is ActivityRestPlaylistItem)
    }
}
