/*
 * A province's name and value, plus City entries that the constructor leaves null.
 */
package unnamed;

import java.util.List;

public final class Province {
    public List<City> entries;
    public String name;
    public String value;

    public Province(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
