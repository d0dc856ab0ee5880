/*
 * Tests that a banner JSON model mapped to the domain model and then to ContentValues keeps its
 * fields in the right columns. The model leaves valid_till unset.
 */
package velrato.android.common.domain.model.banner

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.domain.api.banner.jsonmodel.BannerJsonModel
import velrato.android.common.domain.db.banner.BannerTable

@RunWith(RobolectricTestRunner::class)
class BannerMapperTest {

    @Test
    fun aBannerWithoutAnEndKeepsItOpenEndedInItsRow() {
        val json = BannerJsonModel().apply {
            id = 4
            club_id = 12
            valid_from = 1_700_000_000
            deleted = 1
            timestamp_edit = 1_700_000_100
        }

        // The JSON passes through fromJsonModels and then toContentValues, so both mapping steps
        // are exercised together.
        val values = BannerMapper().toContentValues(BannerMapper().fromJsonModels(listOf(json)).single())

        assertEquals(1_700_000_000L, values.getAsLong(BannerTable.VALID_FROM))
        // valid_till was never set, so its column holds null and not 0.
        assertNull(values.get(BannerTable.VALID_TILL))
        assertEquals(1, values.getAsInteger(BannerTable.DELETED))
        // timestamp_edit is multiplied by 1000: 1_700_000_100 becomes 1_700_000_100_000.
        // valid_from is stored unchanged.
        assertEquals(1_700_000_100_000L, values.getAsLong(BannerTable.TIMESTAMP_EDIT))
    }
}
