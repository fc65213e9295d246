package unnamed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HotSearchResponseTest {

    @Test
    public void hotWordsAreParsedAndCachedAndABadAnswerKeepsTheCache() {
        String json = "{\"data\":[{\"title\":\"Ocean\"},{\"title\":\"Harbor\"}]}";
        assertEquals(List.of("Ocean", "Harbor"), HotSearchResponse.parseHotSearch(json));
        assertEquals(json, PreferenceUtils.getStringOrEmpty("hot"));

        assertEquals(List.of(), HotSearchResponse.parseHotSearch("not json"));
        assertEquals(List.of(), HotSearchResponse.parseHotSearch("{\"data\":[]}"));
        assertEquals(json, PreferenceUtils.getStringOrEmpty("hot"));
    }
}
