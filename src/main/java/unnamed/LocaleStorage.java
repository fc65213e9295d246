/*
 * Opens the record file from app-private storage, walks it with a pull parser up to the first
 * locales start tag, and returns that tag's application_locales attribute. Any failure, including
 * a missing file or malformed XML, yields the empty string.
 */
package unnamed;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileInputStream;

/**
 * The app locales that AppCompat keeps for itself before API 33: the language tags of the
 * application_locales attribute of the locales tag in its record file, or "" when none are kept.
 */
public final class LocaleStorage {
    public static final String FILE = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file";

    public static String readLocales(Context context) {
        try (FileInputStream in = context.openFileInput(FILE)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "locales".equals(parser.getName())) {
                    String tags = parser.getAttributeValue(null, "application_locales");
                    // A locales tag without the attribute also yields the empty string, and later
                    // tags are never read.
                    return tags == null ? "" : tags;
                }
            }
        } catch (Exception e) {
            // no record
        }
        return "";
    }
}
