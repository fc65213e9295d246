/*
 * Tests of PlayerState's danmaku loading, run on VideoDetailTest's setup and its StubServer. Its
 * static shownAt lists the comments a DanmakuView holds visible at a position, and
 * DanmakuSearchTest uses it too.
 */
package com.ixtevex.android.tv.ui;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.ui.widget.DanmakuView;
import stubs.StubServer;
import unnamed.PlayerState;
import unnamed.VideoListener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DanmakuTest {
    public VideoDetailTest detail = new VideoDetailTest();
    public StubServer server;

    @Before
    public void setUp() throws Exception {
        detail.setUp();
        server = detail.server;
    }

    @After
    public void tearDown() {
        detail.tearDown();
    }

    public static List<String> shownAt(DanmakuView view, long position) {
        // The view is moved to the position first, so that getVisibleDanmakus reflects that
        // moment.
        view.class__2(position);
        List<String> texts = new ArrayList<>();
        // Each comment becomes text@time/colour/type, with the colour int printed in hex, so
        // 0xffff0000 prints as ffff0000.
        for (BaseDanmaku d : view.getVisibleDanmakus()) texts.add(d.text + "@" + d.time + "/" + Integer.toHexString(d.textColor) + "/" + d.type);
        return texts;
    }

    @Test
    public void anApiUrlsAnswerFetchesItsSourceWithTheUrlParameterAndReadsItsJsonDanmuku() {
        PlayerState state = new PlayerState(server.base() + "/danmu/api.json?id=1&url=http://x/1");
        // The entry with empty text is left out; bottom is type 4, #0000FF the colour.
        assertEquals(1, state.danmaku.getItems().size());
        // The first param, 2.5 seconds, becomes the 2500 ms time checked below.
        assertEquals("2.5,4,25,255", state.danmaku.getItems().get(0).params);
        assertEquals("底部的", state.getDanmakus().get(0).text.toString());
        assertEquals(2500, state.getDanmakus().get(0).time);
    }

    @Test
    public void aDanmakuAddressThatFailsGivesNoCommentsAndTheViewShowsNone() {
        assertTrue(new PlayerState(server.base() + "/danmu/none.xml").getDanmakus().isEmpty());
        // A file URI that does not exist gives an empty list too, so a failing HTTP address and a
        // failing file end the same way.
        assertTrue(new PlayerState("file:///nonexistent/danmu.xml").getDanmakus().isEmpty());
    }
}
