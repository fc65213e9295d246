/*
 * Wraps a string code as a serializable value whose equality, hash code and string form all come
 * from that string alone, so two instances with the same code are interchangeable.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RegionCode implements Serializable {
    public final String code;

    /**
     * Makes one RegionCode per argument, in order; the returned list rejects changes, and no
     * arguments give an empty list.
     */
    public static List<RegionCode> listOf(String... codes) {
        ArrayList<RegionCode> list = new ArrayList<>();
        for (String code : codes) {
            list.add(new RegionCode(code));
        }
        return Collections.unmodifiableList(list);
    }

    public RegionCode(String code) {
        this.code = code;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegionCode)) {
            return false;
        }
        RegionCode other = (RegionCode) obj;
        return code.equals(other.code);
    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }

    @Override
    public String toString() {
        return code;
    }

    public static final RegionCode CHINA_CODE = new RegionCode("GB");
}
