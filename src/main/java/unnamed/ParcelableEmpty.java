/*
 * Splice command with no state. writeToParcel writes nothing, and CREATOR ignores the parcel's
 * contents and returns a fresh empty instance, so a round trip gives an equal, empty object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableEmpty extends SpliceCommand {

  public static final Parcelable.Creator<ParcelableEmpty> CREATOR =
      new Parcelable.Creator<ParcelableEmpty>() {
        @Override
        public ParcelableEmpty createFromParcel(Parcel in) {
          return new ParcelableEmpty();
        }

        @Override
        public ParcelableEmpty[] newArray(int size) {
          return new ParcelableEmpty[size];
        }
      };

  @Override
  public void writeToParcel(Parcel source, int parcelableFlags) {
    // Do nothing.
  }
}
