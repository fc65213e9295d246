/*
 * Restores a star rating from a saved Bundle: create reads the saved type, checks it against the
 * type this instance accepts, then reads the star count and value.
 */
package unnamed;

import android.os.Bundle;

/**
 * Rebuilds a rating from the Bundle that its saveState wrote. DEFAULT takes any rating type it
 * knows; STAR_RATING takes star ratings only.
 */
public final class RatingCreator implements BundleRestorable.Factory<ConstantsHolder> {
    public static final RatingCreator DEFAULT = new RatingCreator(-1);
    public static final RatingCreator STAR_RATING = new RatingCreator(2);

    private final int ratingType;

    private RatingCreator(int ratingType) {
        this.ratingType = ratingType;
    }

    @Override
    public ConstantsHolder create(Bundle savedInstance) {
        // A Bundle without the type key reads -1, which no branch accepts, so it always ends in
        // one of the two exceptions.
        int type = savedInstance.getInt(ConstantsHolder.defaultValue, -1);
        if (this.ratingType != -1 && type != this.ratingType) {
            throw new IllegalArgumentException("Wrong rating type: " + type);
        }
        if (type == 2) {
            int maxStars = savedInstance.getInt(StarRating.maxStarsKey, 5);
            float starRating = savedInstance.getFloat(StarRating.starRatingKey, -1.0F);
            // A missing value reads -1 and gives an unrated StarRating with maxStars stars, 5 when
            // that key is missing too.
            return starRating == -1.0F ? new StarRating(maxStars) : new StarRating(maxStars, starRating);
        }
        throw new IllegalArgumentException("Unknown rating type: " + type);
    }
}
