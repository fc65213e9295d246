/*
 * Maps place names, city codes and administrative codes to weather city codes, answering Beijing's
 * code whenever nothing matches. The maps are public and filled from outside; loadFallback seeds
 * them with Beijing alone.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The weather city codes, filled once per process from assets/weather_cities.json by
 * CityPickerDialog: city name (and its short form without 市, 区 or 县) to code, code to name,
 * and administrative code to code. A name or code that it lacks gives Beijing's code.
 */
public final class CityDatabase {
    public static final String DEFAULT_CODE = "101010100";
    public static final CityDatabase INSTANCE = new CityDatabase();

    public final Map<String, String> cityCodes = new HashMap<>();
    public final Map<String, String> cityNames = new HashMap<>();
    public final Map<String, String> adCodes = new HashMap<>();
    public boolean loaded;

    public static CityDatabase getInstance() {
        return INSTANCE;
    }

    /**
     * The code of a place name, tried as given and then without its 市, 区 or 县 suffix; a city and
     * district name (北京市海淀区) is then tried as its district alone (海淀区, 海淀).
     */
    public String nameOf(String name) {
        if (name == null) return DEFAULT_CODE;
        String code = null;
        // Each round tries the part as given and without a trailing 市, 区 or 县, then cuts off
        // everything up to and including the first of those; 北京市海淀区 tries 北京市海淀区, 北京市海淀, 海淀区, 海淀
        // and stops at the empty rest. Every cut removes at least one character, so the loop ends.
        for (String part = name; code == null && !part.isEmpty(); part = part.replaceFirst("^[^市区县]*[市区县]?", "")) {
            code = cityCodes.get(part);
            if (code == null) code = cityCodes.get(part.replaceAll("[市区县]$", ""));
        }
        return code == null ? DEFAULT_CODE : code;
    }

    public String codeByAdCode(String adCode) {
        String code = adCode == null ? null : adCodes.get(adCode);
        return code == null ? DEFAULT_CODE : code;
    }

    /** When the asset can't be read: Beijing alone, so that a pick still gives a working code. */
    public void loadFallback() {
        cityCodes.put("北京", DEFAULT_CODE);
        cityCodes.put("北京市", DEFAULT_CODE);
        cityNames.put(DEFAULT_CODE, "北京");
        adCodes.put("110100", DEFAULT_CODE);
    }
}
