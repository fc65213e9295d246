/*
 * Holds a poster style that Gson parses and that passes between screens as a Parcelable. The
 * getters apply the defaults, not the fields, so a missing value falls back only when it is read.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A site's poster style from the config: the card shape ("rect", "oval" or "list") and the
 * width-to-height ratio of its image.
 */
public final class PosterLayout implements Parcelable {
    public static final Creator<PosterLayout> CREATOR = new Creator<PosterLayout>() {
        @Override
        public PosterLayout createFromParcel(Parcel in) {
            // Reads in the order writeToParcel writes: the type string, then the ratio.
            return new PosterLayout(in.readString(), in.readFloat());
        }

        @Override
        public PosterLayout[] newArray(int size) {
            return new PosterLayout[size];
        }
    };

    @SerializedName("type")
    private String type;
    @SerializedName("ratio")
    private float ratio;

    public PosterLayout(String type, float ratio) {
        this.type = type;
        this.ratio = ratio;
    }

    public static PosterLayout createDefault() {
        return new PosterLayout("rect", 0.75f);
    }

    /**
     * Each call returns a new instance.
     */
    public static PosterLayout getDefault() {
        return createDefault();
    }

    public String getStyle() {
        return type == null ? "rect" : type;
    }

    public float getRatio() {
        // A missing or non-positive ratio falls back to 0.75, a 3-by-4 card: for a height of 400
        // the width is 300.
        return ratio <= 0 ? 0.75f : ratio;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The raw values are written, even a null type or a zero ratio, so the getters apply the
        // defaults again after reading.
        dest.writeString(type);
        dest.writeFloat(ratio);
    }
}
