/*
 * Handles a configuration request: on success it stores the returned string under "custom_config"
 * and reloads the settings; on failure it passes the result's value to settings.update.
 */
package unnamed;

public final class SettingsCallback extends RankingHandler {
    public final AdData settings;

    @Override
    public final void onSuccess(CallResult<String> result) {
        SettingsManager.save("custom_config", result.value);
        settings.reload();
    }

    @Override
    public final void onFailure(CallResult<String> result) {
        settings.update(result.value);
    }

    public SettingsCallback(AdData settings) {
        this.settings = settings;
    }
}
