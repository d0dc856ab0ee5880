/*
 * Checks that the products card on the me tab lists only the products of the user's own club. A
 * fresh user joins a new club that has one product, while a second club gets another product.
 * After updateVisibility, the main looper is advanced until the adapter has items. The single row
 * is then created and bound, and its name and price texts are read.
 */
package velrato.android.virtuagym.presentation.widget.card.productscard

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velrato.android.virtuagym.presentation.widget.card.productscard.view.HomeMeProductsCard
import velrato.android.virtuagym.pro.gymnasium.R
import velrato.android.virtuagym.start.AppStart
import velrato.android.virtuagym.start.joinNewClub
import java.time.Duration

/** The products card lists what the user's club sells, as the server gives it. */
@RunWith(RobolectricTestRunner::class)
class HomeMeProductsCardTest {

    @Test
    fun theCardListsTheProductsOfTheUsersClub() {
        AppStart.application()
        val email = "products${System.nanoTime()}@example.com"
        AppStart.signUp(email)
        AppStart.logIn(email)
        val clubId = joinNewClub("Harbour Gym")
        AppStart.server.addClubProduct(clubId, "10 class pass", 89.5, "EUR")
        // A product of another club, which must not appear in the list.
        AppStart.server.addClubProduct(AppStart.server.addClub("Other Gym"), "Other club's pass", 10.0, "EUR")

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = HomeMeProductsCard(activity)
        activity.setContentView(card)
        card.updateVisibility()
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to ten seconds, idling the main looper 50 ms at a time and sleeping between
        // rounds.
        while (card.adapter.itemCount == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }

        assertEquals(listOf("10 class pass"), card.adapter.items.map { it.name })
        // The row is created and bound by hand at position 0, so its texts can be read without a
        // layout pass.
        val row = card.adapter.onCreateViewHolder(card.binding.list, 0).also { card.adapter.onBindViewHolder(it, 0) }.itemView
        assertEquals("10 class pass", row.requireViewById<TextView>(R.id.product_name).text.toString())
        // Only the digits 89 are checked, which leaves the currency and decimal format of 89.5 EUR
        // open.
        assertEquals(true, row.requireViewById<TextView>(R.id.product_price).text.contains("89"))
    }
}
