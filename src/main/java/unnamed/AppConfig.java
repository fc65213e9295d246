/*
 * Exposes app settings parsed once, when the class is first initialized, from the JSON stored
 * under the app_config setting; Gson fills the fields by their serialized names.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.ixtevex.android.tv.App;

public final class AppConfig {

    public static AppConfig instance;
	@SerializedName("app_key")
    private String appKey;
    @SerializedName("app_id")
    private String appId;
    @SerializedName("app_api")
    private String appApi;
    @SerializedName("app_mark")
    private String appMark;
	@SerializedName("mtj_key")
    private String mtjKey;
    
	@SerializedName("mtj_channel")
    private String mtjChannel;
    static {
		String configJson = (String)SettingsManager.getValue("app_config");
        instance = App.instance.gson.fromJson(configJson, AppConfig.class);
	}
    /**
     * Every getter reads the static instance, not the receiver, so all objects return the same
     * values.
     */
    public final String getMtjKey() {
		
        return instance.mtjKey;
    }

    public final String getAppApi() {
        return instance.appApi;
    }

    public final String getAppKey() {
        return instance.appKey;
    }

    public final String getAppId() {
        return instance.appId;
    }

    public final String getAppMark() {
        return instance.appMark;
    }

    public final String getMtjChannel() {
        return instance.mtjChannel;
    }

}
