/*
 * Supplies the session manager for a media item's DRM configuration and reuses one controller
 * while the configuration stays equal. createController returns SessionManager.NONE when the item
 * has no DRM config or the SDK level is below 18. Otherwise, under lock, it rebuilds through
 * buildRequest only when the config differs from lastKey. buildRequest wires an HTTP license
 * callback with the config's headers, checks the clear track types and sets the controller's key
 * set id.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public final class CacheRequestFactory implements PresenterFactory {
  /**
   * Guards lastKey and cachedRequest together, so a config and its controller are always swapped
   * as a pair.
   */
  public final Object lock = new Object();

  /* GuardedBy("lock") */
  public CipherKey.DrmConfig lastKey;

  /* GuardedBy("lock") */
  public ProgramController cachedRequest;

  // PresenterFactory implementation
  @Override
  public SessionManager createController(CipherKey item) {
    // The item must carry localConfig; a null one throws here rather than being treated as having
    // no DRM.
    Objects.requireNonNull(item.localConfig);
    CipherKey.DrmConfig drmConfiguration = item.localConfig.drmConfig;
    if (drmConfiguration == null || TaskUtils.sdkInt < 18) {
      return SessionManager.NONE;
    }
    synchronized (lock) {
      // Example: two calls with equal configs build once and both get the same controller; a third
      // call with a different scheme replaces both fields.
      if (!TaskUtils.areEqual(drmConfiguration, lastKey)) {
        lastKey = drmConfiguration;
        cachedRequest = (ProgramController) buildRequest(drmConfiguration);
      }
      return Objects.requireNonNull(cachedRequest);
    }
  }

  public final SessionManager buildRequest(CipherKey.DrmConfig drmConfiguration)
     {
    HttpSource.Factory dataSourceFactory = new HttpSource.Factory();
    dataSourceFactory.userAgent = null;
    Uri licenseUri = drmConfiguration.licenseUri;
    // A missing license URI is passed on as null rather than as a string.
    String str = licenseUri == null ? null : licenseUri.toString();
    HttpDrmCallback drmCallback = new HttpDrmCallback(str, drmConfiguration.forceDefaultLicenseUri, dataSourceFactory);
    Iterator iterator = drmConfiguration.requestHeaders.entrySet().unmodifiableIterator();
    while (iterator.hasNext()) {
      Map.Entry requestHeader = (Map.Entry) iterator.next();
      String key = (String) requestHeader.getKey();
      String value = (String) requestHeader.getValue();
      Objects.requireNonNull(key);
      Objects.requireNonNull(value);
      // Headers are copied under the callback's own lock on keyRequestProperties; a null header
      // key or value throws NullPointerException before it is stored.
      synchronized (drmCallback.keyRequestProperties) {
        drmCallback.keyRequestProperties.put(key, value);
      }
    }
    HashMap<String, String> optionalKeyRequestParameters = new HashMap<>();
    UUID uuid = MediaConstants.DEFAULT_UUID;
    DrmEventDispatcher eventDispatcher = new DrmEventDispatcher();
    UUID scheme = drmConfiguration.scheme;
    MiscHelpers drmProvider = MiscHelpers.altInstance;
    Objects.requireNonNull(scheme);
    boolean multiSession = drmConfiguration.multiSession;
    boolean playClearContent = drmConfiguration.playClearContent;
    int[] trackTypes = IntArrays.toArray(drmConfiguration.clearTrackTypes);
    for (int trackType : trackTypes) {
      boolean valid = true;
      // Only track types 1 and 2 are accepted: clearTrackTypes of [2, 1] passes, while [3] makes
      // checkArgument fail.
      if (trackType != 2 && trackType != 1) {
        valid = false;
      }
      Checks.checkArgument(valid);
    }
    int[] trackTypesCopy = trackTypes.clone();
    ProgramController controller = new ProgramController(scheme, drmProvider, drmCallback, optionalKeyRequestParameters, multiSession, trackTypesCopy, playClearContent, eventDispatcher, 300000L, null);
    byte[] keySetId = drmConfiguration.keySetId;
    // The controller gets its own copy of keySetId, so later changes to the config's array do not
    // reach it; a null id stays null.
    byte[] keySetIdCopy = keySetId != null ? Arrays.copyOf(keySetId, keySetId.length) : null;
    // The mode and key set id are set only on a controller that has no sessions yet.
    Checks.checkState(controller.sessions.isEmpty());
    controller.mode = 0;
    controller.keySetId = keySetIdCopy;
    return controller;
  }

}
