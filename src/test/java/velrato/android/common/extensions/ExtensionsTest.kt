/*
 * Checks number formatting in the app language, list mapping that drops the models a mapper
 * rejects, and takeWhileTrue keeping the first element that fails.
 */
package velrato.android.common.extensions

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.data.Mapper
import velrato.android.common.data.api.jsonModel.InvalidJsonModelException
import velrato.android.common.data.api.jsonModel.JsonModel
import velrato.android.common.VelratoAppBase
import velrato.android.virtuagym.start.AppStart

@RunWith(RobolectricTestRunner::class)
class ExtensionsTest {

    class Model(val value: Int) : JsonModel

    /**
     * Maps a Model to its value, and throws InvalidJsonModelException for zero or a negative
     * value.
     */
    private val positiveOnly = object : Mapper.JsonModelMapper<Model, Int> {
        override fun fromJsonModel(jsonModel: Model): Int =
                if (jsonModel.value > 0) jsonModel.value else throw InvalidJsonModelException("not positive")
    }

    @Test
    fun numbersAreFormattedInTheAppLanguageWithoutTrailingZeros() {
        AppStart.application()
        // With "nl" the decimal separator is a comma, so 2.5 at two decimals shows as "2,5" and
        // 3.0f shows as "3".
        VelratoAppBase.prefs.setString("profile.language", "nl")
        assertEquals("2,5", 2.5.formatTrimmed(2))
        assertEquals("3", 3.0f.formatTrimmed(1))
    }

    @Test
    fun mappingAShortListDropsOnlyTheInvalidModels() {
        // Model(-2) throws, yet mapWith still returns 1 and 3 in their original order.
        assertEquals(listOf(1, 3), listOf(Model(1), Model(-2), Model(3)).mapWith(positiveOnly))
    }

    @Test
    fun takeWhileTrueKeepsTheFirstElementThatFails() {
        // 1 passes; 2 fails but is still kept; 3 is never reached. The result is [1, 2].
        assertEquals(listOf(1, 2), listOf(1, 2, 3).takeWhileTrue { it < 2 })
    }
}
