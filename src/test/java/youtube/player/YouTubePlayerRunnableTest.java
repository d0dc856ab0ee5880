/*
 * Runs the callback and seek runnables against a real WebViewYouTubePlayer under Robolectric and
 * records what reaches its listener. The expected list fixes the mapping. Callback kind 2 gives
 * onReady. Seek kinds 1 and 2 pass their value to onCurrentSecond and onVideoDuration. Seek kind 3
 * calls no listener method but loads a seekTo script into the web view.
 */
package youtube.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.test.core.app.ApplicationProvider;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.WebViewYouTubePlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YouTubePlayerRunnableTest {

    @Test
    public void runnablesNotifyTheListenersAndSeekTheWebPlayer() {
        WebViewYouTubePlayer player = new WebViewYouTubePlayer(ApplicationProvider.getApplicationContext());
        // Order matters: the runnables are run one after another on this thread, so the list must
        // show the calls in that same order.
        List<String> calls = new ArrayList<>();
        player.addListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                calls.add("ready");
            }

            @Override
            public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {
                calls.add("second " + second);
            }

            @Override
            public void onVideoDuration(YouTubePlayer youTubePlayer, float duration) {
                calls.add("duration " + duration);
            }
        });

        new YouTubePlayerCallbackRunnable(player, 2).run();
        new YouTubePlayerSeekRunnable(player, 4.5f, 1).run();
        new YouTubePlayerSeekRunnable(player, 90f, 2).run();
        new YouTubePlayerSeekRunnable(player, 12.5f, 3).run();

        assertEquals(List.of("ready", "second 4.5", "duration 90.0"), calls);
        // The shadow keeps the last URL the web view loaded; the float 12.5 is written into the
        // script as 12.5.
        assertEquals("javascript:seekTo(12.5)", shadowOf(player).getLastLoadedUrl());
    }
}
