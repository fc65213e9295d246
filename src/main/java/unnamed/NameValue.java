/*
 * A name/value string pair that Gson maps from the keys n and v and that can travel through an
 * Android Parcel. The getters turn a null or empty field into an empty string. Equality compares
 * values only, so pairs with different names but the same value are equal.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public final class NameValue implements Parcelable {
  @SerializedName("n") private String name;
  @SerializedName("v") private String value;
  public boolean flag;

  public NameValue() {
  }

  public NameValue(String str) {
    value = str;
  }

  public NameValue(String name, String value) {
    // Only this constructor normalizes the name through StringCodec; the other constructors and
    // Gson leave the name as given until normalizeName is called.
    this.name = StringCodec.normalize(name);
    this.value = value;
  }

  /**
   * Reads fields in the same order writeToParcel writes them: name, value, then flag as one byte,
   * where nonzero means true.
   */
  public NameValue(Parcel s) {
    name = s.readString();
    value = s.readString();
    flag = s.readByte() != 0;
  }

  public static final Creator<NameValue> CREATOR = new Creator<>() {
    @Override
    public NameValue createFromParcel(final Parcel in) {
      return new NameValue(in);
    }

    @Override
    public NameValue[] newArray(final int s) {
      return new NameValue[s];
    }
  };

  public void normalizeName() {
    name = StringCodec.normalize(name);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof NameValue)) return false;
    // Because getValue maps null to an empty string, a null value equals an empty one.
    return getValue().equals(((NameValue) obj).getValue());
  }

  public String getName() {
    return TextUtils.isEmpty(name) ? "" : name;
  }

  public String getValue() {
    return TextUtils.isEmpty(value) ? "" : value;
  }

  public void setValue(String s) {
    value = s;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(name);
    dest.writeString(value);
    dest.writeByte((byte) (flag ? 1 : 0));
  }
}
