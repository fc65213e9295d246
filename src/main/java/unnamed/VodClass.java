/*
 * Carries one category between the parsers and the screens: Gson or Simple XML fill the fields
 * from a site's answer, and the Parcelable methods copy it across intents. The parcel holds
 * typeId, typeName, style, then filters as a JSON string, and the reading constructor must follow
 * that order exactly. The id and name getters turn null and empty values into "", while normalize
 * rewrites typeName in place through StringCodec.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.ixtevex.android.tv.App;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

import java.util.List;

/**
 * One category of a site: JSON "type_id"/"type_name", XML &lt;ty id="..."&gt;name&lt;/ty&gt;.
 * style is the poster layout the category asks for, when it gives one; filters are the
 * category's filters of the home result ("filters" by type id), handed on by HomeActivity.openClass.
 */
@Root(name = "ty", strict = false)
public final class VodClass implements Parcelable {
    @Attribute(name = "id", required = false)
    @SerializedName("type_id")
    private String typeId;
    @Text(required = false)
    @SerializedName("type_name")
    private String typeName;
    @SerializedName("style")
    private PosterLayout style;
    @SerializedName("filters")
    public List<FilterItem> filters;

    public static final Creator<VodClass> CREATOR = new Creator<VodClass>() {
        @Override
        public VodClass createFromParcel(Parcel in) {
            return new VodClass(in);
        }

        @Override
        public VodClass[] newArray(int size) {
            return new VodClass[size];
        }
    };

    public VodClass() {
    }

    /**
     * Fields are read in the order writeToParcel wrote them; adding or moving one on either side
     * shifts every later field.
     */
    public VodClass(Parcel in) {
        typeId = in.readString();
        typeName = in.readString();
        style = in.readParcelable(PosterLayout.class.getClassLoader());
        // filters travel as JSON text, and the TypeToken keeps FilterItem as the element type so
        // the list comes back typed.
        filters = App.gsonHolder.gson.fromJson(in.readString(), new TypeToken<List<FilterItem>>() {}.getType());
    }

    public String getTypeId() {
        // Never null: a missing or empty id comes back as "".
        return TextUtils.isEmpty(typeId) ? "" : typeId;
    }

    public String getTypeName() {
        return TextUtils.isEmpty(typeName) ? "" : typeName;
    }

    public PosterLayout getLayout() {
        return style;
    }

    public void normalize() {
        typeName = StringCodec.normalize(typeName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(typeId);
        dest.writeString(typeName);
        dest.writeParcelable(style, flags);
        dest.writeString(App.gsonHolder.gson.toJson(filters));
    }
}
