package unnamed;

import android.os.Bundle;

import java.util.Arrays;

/**
 * A star rating.
 */
public final class StarRating extends ConstantsHolder {

    public static final String maxStarsKey = ObjectUtils.toKey(1);
    public static final String starRatingKey = ObjectUtils.toKey(2);

    public static final RatingCreator type;

    static {
        type = RatingCreator.STAR_RATING;
    }

    public final int maxStars;
    public final float starRating;

    /**
     * Creates a star rating with the given maximum number of stars which is unrated.
     *
     * @param maxStars a positive number of maximum stars
     */
    public StarRating(int maxStars) {
        Assertions.checkArgument(maxStars > 0, "maxStars must be a positive integer");
        this.maxStars = maxStars;
        // -1 marks an unrated instance. It lies outside [0, maxStars], so it never matches a real
        // rating.
        starRating = -1.0F;
    }

    /**
     * Creates a star rating with the given maximum number of stars and rating.
     *
     * @param maxStars   a positive number of maximum stars
     * @param starRating a number in [0, maxStars] indicating the rating
     */
    public StarRating(int maxStars, float starRating) {
        Assertions.checkArgument(maxStars > 0, "maxStars must be a positive integer");
        Assertions.checkArgument(
                starRating >= 0 && starRating <= maxStars, "starRating is out of range [0, maxStars]");
        this.maxStars = maxStars;
        this.starRating = starRating;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof StarRating)) {
            return false;
        }
        StarRating other = (StarRating) o;
        // Exact float comparison: 2.5 of 5 equals only 2.5 of 5. An unrated rating never equals a
        // rated one with the same maxStars.
        return maxStars == other.maxStars && starRating == other.starRating;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{maxStars, starRating});
    }

    @Override
    public final Bundle saveState() {
        Bundle extras = new Bundle();
        // Writes the fixed tag 2 under the inherited key, then both fields. An unrated instance
        // stores -1 as its rating.
        extras.putInt(defaultValue, 2);
        extras.putInt(maxStarsKey, maxStars);
        extras.putFloat(starRatingKey, starRating);
        return extras;
    }
}
