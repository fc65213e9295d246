package unnamed;

import android.app.Activity;
import android.os.Looper;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The player layer: loopback media played by media3 through RunnerHolder, the parse chain, the URL rules. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    private StubServer server;
    private RunnerHolder holder;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        holder = new RunnerHolder(activity);
    }

    @After
    public void tearDown() {
        holder.release();
        MediaSourceHelper.release();
        AppEnv.Updater.SiteRepository.clear();
        server.stop();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aVideoSchemeEpisodePlaysWhatTheJsonParseFindsAndAFailedParseStopsThePlay() throws Exception {
        AppEnv.Updater.SiteRepository.save(SourceItem.ofTypeAndUrl(1, server.base() + "/parse?url="));
        holder.play(SiteConfig.withKey("stub"), "video://" + server.base() + "/page/sample.wav", false);
        await(() -> holder.exo.getPlaybackState() == Player.STATE_READY);
        assertEquals(server.base() + "/media/sample.wav", holder.url);
        assertEquals(Player.STATE_READY, holder.exo.getPlaybackState());
        // A page that the parse finds nothing for: the episode before stops.
        holder.play(SiteConfig.withKey("stub"), "video://" + server.base() + "/other", false);
        await(() -> holder.exo.getPlaybackState() == Player.STATE_IDLE);
        assertEquals(Player.STATE_IDLE, holder.exo.getPlaybackState());
    }

    @Test
    public void multiPartUrlConcatenatesItsPieces() {
        String media = server.base() + "/media/sample.wav";
        List<MediaEntry> subtitles = new ArrayList<>();
        MediaSource source = MediaSourceHelper.createMediaSource(new HashMap<>(), media + "|||500***" + media + "|||300", null, subtitles, MediaEntry.fromPath("x.srt"), null, -1);
        assertEquals(800, source.getInitialTimeline().getWindow(0, new Timeline.Window()).getDurationMs());
        // The chosen subtitle is added once, not again for each piece.
        assertEquals(1, subtitles.size());
        // Pieces without "|||" are skipped; with none left the concatenation is refused.
        assertThrows(IllegalStateException.class, () -> MediaSourceHelper.createMediaSource(new HashMap<>(), media + "***" + media + "|||", null, new ArrayList<>(), null, null, -1));
    }

    @Test
    public void userInfoBecomesBasicAuthAndHeadersAreTrimmed() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put(" Referer ", " http://x/ ");
        MediaSourceHelper.createMediaSource(headers, "http://user:pa%20ss@127.0.0.1:1/media/sample.wav", null, new ArrayList<>(), null, null, -1);
        assertEquals("Basic dXNlcjpwYSBzcw==", headers.get("Authorization"));
        assertEquals("http://x/", RunnerHolder.toRequestHeaders(headers).get("Referer"));
    }
}
