package unnamed;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ChangedPackages;
import android.content.pm.FeatureInfo;
import android.content.pm.InstrumentationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.SharedLibraryInfo;
import android.content.pm.VersionedPackage;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;

import java.util.List;

/**
 * Package manager whose methods do nothing and return fixed defaults: null, false, 0 or empty
 * arrays. Only getPackageInfo(String, int) is not final, so it is the one method of these a
 * subclass can supply. It is abstract: the platform's PackageManager also declares hidden abstract
 * methods that this class, written against the public SDK, does not implement.
 */
public abstract class StubPackageManager extends PackageManager {
    @Override
    public final void addPackageToPreferred(String packageName) {
    }

    @Override
    public final boolean addPermission(PermissionInfo info) {
        return false;
    }

    @Override
    public final boolean addPermissionAsync(PermissionInfo info) {
        return false;
    }

    @Override
    public final void addPreferredActivity(IntentFilter filter, int match, ComponentName[] set, ComponentName activity) {
    }

    /**
     * No package installs may be requested.
     */
    @Override
    public final boolean canRequestPackageInstalls() {
        return false;
    }

    /**
     * Returns an empty array rather than null, so callers can iterate the result without a check.
     */
    @Override
    public final String[] canonicalToCurrentPackageNames(String[] packageNames) {
        return new String[0];
    }

    /**
     * 0 equals PERMISSION_GRANTED, so every permission check reports granted.
     */
    @Override
    public final int checkPermission(String permName, String packageName) {
        return 0;
    }

    /**
     * 0 equals SIGNATURE_MATCH, so any two uids report matching signatures.
     */
    @Override
    public final int checkSignatures(int uid1, int uid2) {
        return 0;
    }

    /**
     * As with the uid form, 0 reports that the two packages' signatures match.
     */
    @Override
    public final int checkSignatures(String packageName1, String packageName2) {
        return 0;
    }

    @Override
    public final void clearInstantAppCookie() {
    }

    @Override
    public final void clearPackagePreferredActivities(String packageName) {
    }

    @Override
    public final String[] currentToCanonicalPackageNames(String[] packageNames) {
        return new String[0];
    }

    @Override
    public final void extendVerificationTimeout(int id, int verificationCodeAtTimeout, long millisecondsToDelay) {
    }

    /**
     * Icons, banners and logos all come back null; callers need their own fallback drawable.
     */
    @Override
    public final Drawable getActivityBanner(ComponentName name) {
        return null;
    }

    @Override
    public final Drawable getActivityBanner(Intent intent) {
        return null;
    }

    @Override
    public final Drawable getActivityIcon(ComponentName name) {
        return null;
    }

    @Override
    public final Drawable getActivityIcon(Intent intent) {
        return null;
    }

    /**
     * Component lookups return null instead of throwing NameNotFoundException, so callers must
     * check for null.
     */
    @Override
    public final ActivityInfo getActivityInfo(ComponentName name, int flags) {
        return null;
    }

    @Override
    public final Drawable getActivityLogo(ComponentName name) {
        return null;
    }

    @Override
    public final Drawable getActivityLogo(Intent intent) {
        return null;
    }

    /**
     * List queries return null, not empty lists; iterate only after a null check.
     */
    @Override
    public final List<PermissionGroupInfo> getAllPermissionGroups(int flags) {
        return null;
    }

    @Override
    public final Drawable getApplicationBanner(ApplicationInfo info) {
        return null;
    }

    @Override
    public final Drawable getApplicationBanner(String packageName) {
        return null;
    }

    /**
     * 0 equals COMPONENT_ENABLED_STATE_DEFAULT, meaning the manifest setting applies.
     */
    @Override
    public final int getApplicationEnabledSetting(String packageName) {
        return 0;
    }

    @Override
    public final Drawable getApplicationIcon(ApplicationInfo info) {
        return null;
    }

    @Override
    public final Drawable getApplicationIcon(String packageName) {
        return null;
    }

    @Override
    public final ApplicationInfo getApplicationInfo(String packageName, int flags) {
        return null;
    }

    @Override
    public final CharSequence getApplicationLabel(ApplicationInfo info) {
        return null;
    }

    @Override
    public final Drawable getApplicationLogo(ApplicationInfo info) {
        return null;
    }

    @Override
    public final Drawable getApplicationLogo(String packageName) {
        return null;
    }

    /**
     * No change history is reported; null, as with other lookups.
     */
    @Override
    public final ChangedPackages getChangedPackages(int sequenceNumber) {
        return null;
    }

    @Override
    public final int getComponentEnabledSetting(ComponentName name) {
        return 0;
    }

    @Override
    public final Drawable getDefaultActivityIcon() {
        return null;
    }

    @Override
    public final Drawable getDrawable(String packageName, int resid, ApplicationInfo info) {
        return null;
    }

    @Override
    public final List<ApplicationInfo> getInstalledApplications(int flags) {
        return null;
    }

    @Override
    public final List<PackageInfo> getInstalledPackages(int flags) {
        return null;
    }

    @Override
    public final String getInstallerPackageName(String packageName) {
        return null;
    }

    /**
     * An empty cookie, consistent with the maximum size of 0 below.
     */
    @Override
    public final byte[] getInstantAppCookie() {
        return new byte[0];
    }

    @Override
    public final int getInstantAppCookieMaxBytes() {
        return 0;
    }

    @Override
    public final InstrumentationInfo getInstrumentationInfo(ComponentName name, int flags) {
        return null;
    }

    /**
     * No launch intent is ever found; callers must handle null before starting anything.
     */
    @Override
    public final Intent getLaunchIntentForPackage(String packageName) {
        return null;
    }

    @Override
    public final Intent getLeanbackLaunchIntentForPackage(String packageName) {
        return null;
    }

    @Override
    public final String getNameForUid(int uid) {
        return null;
    }

    @Override
    public final int[] getPackageGids(String packageName) {
        return new int[0];
    }

    @Override
    public final int[] getPackageGids(String packageName, int flags) {
        return new int[0];
    }

    /**
     * Delegates to the String overload, so overriding that one method also covers versioned
     * lookups. VersionedPackage needs API 26.
     */
    @Override
    @TargetApi(26)
    public final PackageInfo getPackageInfo(VersionedPackage versionedPackage, int flags) {
        return getPackageInfo(versionedPackage.getPackageName(), flags);
    }

    @Override
    public PackageInfo getPackageInfo(String packageName, int flags) {
        // Throwing null raises NullPointerException unless a subclass overrides this; the
        // versioned overload shares the outcome.
        throw null;
    }

    @Override
    public final PackageInstaller getPackageInstaller() {
        return null;
    }

    /**
     * Every package reports uid 0.
     */
    @Override
    public final int getPackageUid(String packageName, int flags) {
        return 0;
    }

    @Override
    public final String[] getPackagesForUid(int uid) {
        return new String[0];
    }

    @Override
    public final List<PackageInfo> getPackagesHoldingPermissions(String[] permissions, int flags) {
        return null;
    }

    @Override
    public final PermissionGroupInfo getPermissionGroupInfo(String name, int flags) {
        return null;
    }

    @Override
    public final PermissionInfo getPermissionInfo(String name, int flags) {
        return null;
    }

    @Override
    public final int getPreferredActivities(List<IntentFilter> outFilters, List<ComponentName> outActivities, String packageName) {
        return 0;
    }

    @Override
    public final List<PackageInfo> getPreferredPackages(int flags) {
        return null;
    }

    @Override
    public final ProviderInfo getProviderInfo(ComponentName name, int flags) {
        return null;
    }

    @Override
    public final ActivityInfo getReceiverInfo(ComponentName name, int flags) {
        return null;
    }

    @Override
    public final Resources getResourcesForActivity(ComponentName name) {
        return null;
    }

    @Override
    public final Resources getResourcesForApplication(ApplicationInfo info) {
        return null;
    }

    @Override
    public final Resources getResourcesForApplication(String packageName) {
        return null;
    }

    @Override
    public final ServiceInfo getServiceInfo(ComponentName name, int flags) {
        return null;
    }

    @Override
    public final List<SharedLibraryInfo> getSharedLibraries(int flags) {
        return null;
    }

    /**
     * No system features are listed, matching hasSystemFeature always answering false.
     */
    @Override
    public final FeatureInfo[] getSystemAvailableFeatures() {
        return new FeatureInfo[0];
    }

    @Override
    public final String[] getSystemSharedLibraryNames() {
        return new String[0];
    }

    @Override
    public final CharSequence getText(String packageName, int resid, ApplicationInfo info) {
        return null;
    }

    /**
     * Badging returns null rather than the given drawable or label, so callers must keep the
     * original.
     */
    @Override
    public final Drawable getUserBadgedDrawableForDensity(Drawable drawable, UserHandle handle, Rect rect, int density) {
        return null;
    }

    @Override
    public final Drawable getUserBadgedIcon(Drawable drawable, UserHandle handle) {
        return null;
    }

    @Override
    public final CharSequence getUserBadgedLabel(CharSequence label, UserHandle handle) {
        return null;
    }

    @Override
    public final XmlResourceParser getXml(String packageName, int resid, ApplicationInfo info) {
        return null;
    }

    /**
     * Every feature query answers false, whatever version is asked for.
     */
    @Override
    public final boolean hasSystemFeature(String name) {
        return false;
    }

    @Override
    public final boolean hasSystemFeature(String name, int version) {
        return false;
    }

    @Override
    public final boolean isInstantApp() {
        return false;
    }

    @Override
    public final boolean isInstantApp(String packageName) {
        return false;
    }

    @Override
    public final boolean isPermissionRevokedByPolicy(String permName, String packageName) {
        return false;
    }

    /**
     * Always reports normal mode, never safe mode.
     */
    @Override
    public final boolean isSafeMode() {
        return false;
    }

    @Override
    public final List<ResolveInfo> queryBroadcastReceivers(Intent intent, int flags) {
        return null;
    }

    @Override
    public final List<ProviderInfo> queryContentProviders(String processName, int uid, int flags) {
        return null;
    }

    @Override
    public final List<InstrumentationInfo> queryInstrumentation(String targetPackage, int flags) {
        return null;
    }

    /**
     * Intent resolution finds nothing: queries return null lists and the resolve methods return
     * null.
     */
    @Override
    public final List<ResolveInfo> queryIntentActivities(Intent intent, int flags) {
        return null;
    }

    @Override
    public final List<ResolveInfo> queryIntentActivityOptions(ComponentName name, Intent[] specifics, Intent intent, int flags) {
        return null;
    }

    @Override
    public final List<ResolveInfo> queryIntentContentProviders(Intent intent, int flags) {
        return null;
    }

    @Override
    public final List<ResolveInfo> queryIntentServices(Intent intent, int flags) {
        return null;
    }

    @Override
    public final List<PermissionInfo> queryPermissionsByGroup(String group, int flags) {
        return null;
    }

    /**
     * Preference and permission changes are ignored; nothing is stored.
     */
    @Override
    public final void removePackageFromPreferred(String packageName) {
    }

    @Override
    public final void removePermission(String name) {
    }

    @Override
    public final ResolveInfo resolveActivity(Intent intent, int flags) {
        return null;
    }

    @Override
    public final ProviderInfo resolveContentProvider(String name, int flags) {
        return null;
    }

    @Override
    public final ResolveInfo resolveService(Intent intent, int flags) {
        return null;
    }

    /**
     * Setters are ignored, so later getters still return their fixed defaults.
     */
    @Override
    public final void setApplicationCategoryHint(String packageName, int category) {
    }

    @Override
    public final void setApplicationEnabledSetting(String packageName, int newState, int flags) {
    }

    @Override
    public final void setComponentEnabledSetting(ComponentName name, int newState, int flags) {
    }

    @Override
    public final void setInstallerPackageName(String targetPackage, String installerPackageName) {
    }

    @Override
    public final void updateInstantAppCookie(byte[] cookie) {
    }

    @Override
    public final void verifyPendingInstall(int id, int response) {
    }
}
