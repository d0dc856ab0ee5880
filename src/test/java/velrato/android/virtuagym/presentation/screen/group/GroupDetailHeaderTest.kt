/*
 * Binds a GroupHeaderItem with 40 members, two of them given as UserCompact, to a new
 * GroupDetailHeaderItemDelegateAdapter holder. It checks the description text, the number of
 * avatar slots in the row and the label on the last slot. The test subscribes to
 * GroupDetailBus.headerClickedSubject before binding, so it can check that a click on the row
 * emits the very same item.
 */
package velrato.android.virtuagym.presentation.screen.group

import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.domain.model.usercompact.UserCompact
import velrato.android.virtuagym.presentation.screen.group.detail.GroupDetailBus
import velrato.android.virtuagym.presentation.screen.group.detail.model.GroupHeaderItem
import velrato.android.virtuagym.presentation.screen.group.detail.view.GroupDetailHeaderItemDelegateAdapter
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart

/** The header of a group's detail: its description and the row of member avatars. */
@RunWith(RobolectricTestRunner::class)
class GroupDetailHeaderTest {

    @Test
    fun aNonMemberSeesTheAvatarsWithTheOverflowCountAndATapOnThemIsReported() {
        val app = AppStart.application()
        val members = listOf(UserCompact(1, true, "Ann", "a1"), UserCompact(2, false, "Bo", "b2"))
        val item = GroupHeaderItem(40, "Runs along the harbour", members, false, false)
        val adapter = GroupDetailHeaderItemDelegateAdapter()
        val holder = adapter.onCreateViewHolder(FrameLayout(app)) as GroupDetailHeaderItemDelegateAdapter.ViewHolder
        val clicked = mutableListOf<GroupHeaderItem>()
        val subscription = GroupDetailBus.headerClickedSubject.subscribe { clicked.add(it) }

        adapter.onBindViewHolder(holder, item)

        assertEquals("Runs along the harbour", holder.binding.groupDescription.text.toString())
        val res = app.resources
        val keyline = res.getDimensionPixelSize(R.dimen.keyline1)
        // Expected slots are the screen width minus one keyline, divided by one picture size plus
        // a keyline, truncated. For example, 1080 px with a 16 px keyline and a 48 px picture
        // gives 1064 / 64 = 16.6, so 16 slots.
        val slots = ((res.displayMetrics.widthPixels - keyline).toFloat() /
            (res.getDimensionPixelSize(R.dimen.community_profile_picture_size) + keyline)).toInt()
        val row = holder.binding.profileImageItems
        assertEquals(slots, row.childCount)
        // The last slot counts the members not drawn: with 40 members and 16 slots, 15 avatars
        // fill the other slots, so its label reads 25.
        assertEquals((40 - slots + 1).toString(), row.getChildAt(slots - 1).findViewById<TextView>(R.id.label)!!.text.toString())

        row.performClick()
        subscription.unsubscribe()
        assertSame(item, clicked.single())
    }
}
