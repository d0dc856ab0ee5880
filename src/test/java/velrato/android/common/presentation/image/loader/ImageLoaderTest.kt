/*
 * Checks ImageLoader.getImageUrl in three cases. A server path gets the static host and the size
 * prefix of its ImageQualityPath. A full URL comes back unchanged. An empty string gives null.
 */
package velrato.android.common.presentation.image.loader

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import velrato.android.common.domain.url.PlatformUrl
import velrato.android.common.presentation.resource.ResourceRetriever

@RunWith(RobolectricTestRunner::class)
class ImageLoaderTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * platformUrl is set by hand, with a ResourceRetriever on the test application, because
     * nothing injects it here.
     */
    private val imageLoader = ImageLoader(context).apply {
        platformUrl = PlatformUrl().apply { resourceRetriever = ResourceRetriever(context) }
    }

    @Test
    fun serverPathsGetTheScaledCopyOnTheStaticHostWhileFullUrlsStay() {
        // PROFILE_PICTURE_THUMB_220_220 puts /thumb/220x220 on the static host in front of the
        // path "/images/profile_pic.png".
        assertEquals(
            "https://static.fitnessapp.example/thumb/220x220/images/profile_pic.png",
            imageLoader.getImageUrl("/images/profile_pic.png", ImageQualityPath.PROFILE_PICTURE_THUMB_220_220)
        )
        assertEquals(
            "https://img.example/vi/1/0.jpg",
            imageLoader.getImageUrl("https://img.example/vi/1/0.jpg", ImageQualityPath.ACTIVITY_THUMB_180_180)
        )
        // Empty input gives null rather than a URL.
        assertNull(imageLoader.getImageUrl("", ImageQualityPath.ACTIVITY_THUMB_180_180))
    }
}
