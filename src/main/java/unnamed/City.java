/*
 * Plain data holder for a keyed entry with a title, optional subtitle and a list of LabeledOption
 * items; its string form is the title alone.
 */
package unnamed;

import java.util.List;

public final class City {
    public List<LabeledOption> items;
    public String key;
    public String title;
    public String subtitle;

    public City() {
    }

    public City(String key, String title) {
        this.key = key;
        this.title = title;
    }

    public City(String key, String title, String subtitle) {
        this.key = key;
        this.title = title;
        this.subtitle = subtitle;
    }

    public String toString() {
        return title;
    }
}
