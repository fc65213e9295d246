/*
 * Handles a config response string. On success it parses the JSON, rebuilds its data field through
 * AppConstants.buildSignedData, maps the result with Gson and hands it to
 * ConfigStore.storeAndPreload. Every rejected or unparsable response clears the store instead, and
 * request failures are ignored.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import org.json.JSONObject;

public final class ConfigCallback extends RankingHandler {
    public final Context context;
    public final ConfigStore store;

    @Override
    public final void onFailure(CallResult<String> result) {

    }

    @Override
    public final void onSuccess(CallResult<String> result) {
        try {
            String value = result.value;

            String decoded;
            try {
                JSONObject obj = new JSONObject(value);
                // A missing status defaults to 0, so an absent status counts as a rejection just
                // like any other value besides 1.
                if (obj.optInt("status", 0) != 1) {
                    this.store.clear();
                    return;
                }

                String payload = obj.getString("data");
                String ver = obj.getString("version");
                String app = obj.getString("build");
                long expire = obj.getLong("token");
                String data = AppConstants.buildSignedData(payload, ver, app, expire);
                // The data field is replaced by the parsed object, so the Gson step sees nested
                // JSON rather than a string.
                obj.put("data", new JSONObject(data));
                decoded = obj.toString();
            } catch (Exception e) {
                e.printStackTrace();
                this.store.clear();
                return;
            }

            Gson gson = new Gson();
            Response3 resp = gson.fromJson(decoded, Response3.class);
            // Only a status of 1 with non-null data is stored. A null mapping or empty data clears
            // the store.
            if (resp != null && resp.getStatus() == 1 && resp.getData() != null) {
                ConfigStore.storeAndPreload(this.store, this.context, resp.getData());
                return;
            }
            this.store.clear();
        } catch (Exception e) {

        }

    }

    public ConfigCallback(ConfigStore store, Context context) {
        super();
        this.store = store;
        this.context = context;
    }
}
