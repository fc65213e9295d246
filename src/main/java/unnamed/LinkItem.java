/*
 * Holds a named link with a description and a URL, built either by decoding three raw strings or
 * by reading a Parcel, and Gson maps the three text fields by their serialized names. Equality and
 * hashing use only url and name, and the name helpers compare case-insensitively.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class LinkItem implements Parcelable {

  public static final Creator<LinkItem> CREATOR = new Creator<LinkItem>() {

    @Override
    public final LinkItem createFromParcel(Parcel p) {
      return new LinkItem(p);
    }

    @Override
    public final LinkItem[] newArray(int s) {
      return new LinkItem[s];
    }
  };

  @SerializedName("name")
  private String name;

  @SerializedName("desc")
  private String desc;

  @SerializedName("url")
  private String url;

  public int typeId;
  public boolean enabledFlag;
  public boolean hiddenFlag;
  public int kind;

  /**
   * The same midSeg string feeds both the type id and the name, so both depend on one input.
   */
  public LinkItem(String midSeg, String tail, String endPart) {
    // 解析资源类型ID
    this.typeId = TypeIdParser.parseTypeId(midSeg);
    // 使用StringCodec解码名称和描述
    this.name = StringCodec.decode(midSeg);
    this.desc = StringCodec.decode(tail);

    // 尝试URL解码（解码可能被编码的URL）
    String decodedUrl = endPart;
    // Percent-decoding runs only when a '%' is present, and on failure the raw text is kept.
    if (endPart.contains("%")) {
      try {
        decodedUrl = java.net.URLDecoder.decode(endPart, "UTF-8");
        android.util.Log.d("App", "URL解码后: " + decodedUrl);
      } catch (Exception e) {
        android.util.Log.w("App", "URL解码失败: " + e.getMessage());
      }
    }

    // 处理 ldmax+ 前缀
    if (decodedUrl.startsWith("ldmax+")) {
      // replace removes every occurrence of "ldmax+", not just the leading one.
      String withoutPrefix = decodedUrl.replace("ldmax+", "");
      // 尝试一次Base64解码
      try {
        withoutPrefix = new String(android.util.Base64.decode(withoutPrefix, android.util.Base64.DEFAULT));
      } catch (Exception e) {
        // 解码失败，使用原始字符串
      }
      // 使用HttpUtils规范化URL
      decodedUrl = HttpUtils.normalizeUrl(withoutPrefix);
    }

    this.url = decodedUrl;
  }

  public LinkItem() {
    this.typeId = 0;
    this.enabledFlag = false;
    this.hiddenFlag = false;
  }

  public static LinkItem fromUrl(String name, String url) {
    // The name goes through the same parsing and decoding as midSeg, and the description is empty.
    return new LinkItem(name, "", url);
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof LinkItem)) return false;

    LinkItem other = (LinkItem) obj;
    return this.url.equals(other.url) && this.name.equals(other.name);
  }

  @Override
  public final int hashCode() {
    // With url hash h and name hash n the result is 31*h+n, and a null field counts as 0.
    int result = url != null ? url.hashCode() : 0;
    return 31 * result + (name != null ? name.hashCode() : 0);
  }

  public final boolean matchesNameIgnoreCase(String target) {
    boolean matches = this.name.equalsIgnoreCase(target);
    return (matches ? 1 : 0) != 0;
  }

  public final boolean nameContains(String query) {
    String lowerName = this.name.toLowerCase();
    String lowerQuery = query.toLowerCase();
    boolean contains = lowerName.contains(lowerQuery);
    return contains;
  }

  public final boolean containedInName(String fullText) {
    return fullText.toLowerCase().contains(this.name.toLowerCase());
  }

  public final boolean isSameName(LinkItem other) {
    return this.name.equalsIgnoreCase(other.name);
  }

  // Parcelable实现
  public LinkItem(Parcel in) {
    // Reads must follow the same order as writeToParcel: name, desc, url, typeId, then the two
    // flag bytes.
    name = in.readString();
    desc = in.readString();
    url = in.readString();
    typeId = in.readInt();
    enabledFlag = in.readByte() != 0;
    hiddenFlag = in.readByte() != 0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(name);
    dest.writeString(desc);
    dest.writeString(url);
    dest.writeInt(typeId);
    // Booleans are stored as bytes 1 or 0, and kind is not written, so it reads back as 0.
    dest.writeByte((byte) (enabledFlag ? 1 : 0));
    dest.writeByte((byte) (hiddenFlag ? 1 : 0));
  }

  public String getName() {
    return name;
  }

  public String getUrl() {
    return url;
  }

  public String getDesc() {
    return desc;
  }
}
