/*
 * Simple XML binding of a danmaku comment file. The parser fills items with one Item per d element
 * and keeps its p attribute and text as raw strings for the caller to split.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * A danmaku XML file: the root <i> holds one <d p="time,type,size,color,..">text</d> per comment;
 * other elements are ignored.
 */
@Root(name = "i", strict = false)
public class DanmakuXml {
    /**
     * Inline means the d entries sit directly under the root with no wrapper element; required
     * false lets a file with no d elements parse without error.
     */
    @ElementList(entry = "d", inline = true, required = false)
    public List<Item> items = new ArrayList<>();

    public List<Item> getItems() {
        return items;
    }

    @Root(name = "d", strict = false)
    public static class Item {
        /** Time in seconds, type, font size, colour (decimal RGB), and more that is not read. */
        @Attribute(name = "p", required = false)
        public String params;

        /**
         * A d element without text leaves this field null.
         */
        @Text(required = false)
        public String text;
    }
}
