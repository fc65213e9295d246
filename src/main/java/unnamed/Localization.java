/*
 * Serializable language and optional country pair. Its equality and hash treat a null country as a
 * real value, distinct from an empty one.
 */
package unnamed;

import java.io.Serializable;
import java.util.Objects;

public final class Localization implements Serializable {
    public static final Localization DEFAULT_LOCALE = new Localization("en", "GB");
    public final String language;
    public final String country;
    /**
     * Joins the parts with a hyphen only when a country exists. ("en", "GB") gives "en-GB", and
     * ("en", null) gives "en".
     */
    public final String getTag() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.language);
        sb.append(this.country == null ? "" : "-" + this.country);
        return sb.toString();
    }
    @Override
    public final String toString() {
        return "Localization[" + getTag() + "]";
    }
    public Localization(String language, String country) {
        this.language = language;
        this.country = country;
    }
    /**
     * Callers get "" instead of null when no country was given.
     */
    public final String getCountry() {
        return this.country == null ? "" : this.country;
    }
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            // Language is compared with equals() and country with Objects.equals, so language must
            // be non-null while country may be null.
            return !(obj instanceof Localization) ? false : (!this.language.equals(((Localization) obj).language) ? false : Objects.equals(this.country, ((Localization) obj).country));
        }
    }
    @Override
    public final int hashCode() {
        // A null country hashes as 0, which matches equals treating two null countries as equal.
        return this.language.hashCode() * 31 + Objects.hashCode(this.country);
    }
}
