/*
 * Static forwarders for NotificationChannel getters and setters and for its constructor. Each
 * method passes its arguments straight to the platform method and returns the platform result
 * unchanged, with no checks or caching of its own. Setters only change the channel object in hand.
 * On the platform, most of these settings take effect when the channel is first registered with
 * the notification manager, and after that the user controls them.
 */
package unnamed;

import android.app.NotificationChannel;
import android.media.AudioAttributes;
import android.net.Uri;

/**
 * Forwarding helpers for {@link android.app.NotificationChannel} methods.
 */
public final class ChannelUtils {

    public static int getImportance(NotificationChannel channel) {
        // The result is one of the NotificationManager importance levels given when the channel
        // was created.
        return channel.getImportance();
    }

    public static AudioAttributes getAudioAttributes(NotificationChannel channel) {
        return channel.getAudioAttributes();
    }

    public static int getLightColor(NotificationChannel channel) {
        return channel.getLightColor();
    }

    public static int getLockscreenVisibility(NotificationChannel channel) {
        // The result is one of the Notification visibility constants, such as public, private or
        // secret.
        return channel.getLockscreenVisibility();
    }

    public static void setGroup(NotificationChannel channel, String groupId) {
        channel.setGroup(groupId);
    }

    public static boolean canBypassDnd(NotificationChannel channel) {
        return channel.canBypassDnd();
    }

    public static String getDescription(NotificationChannel channel) {
        return channel.getDescription();
    }

    public static void setLightColor(NotificationChannel channel, int argb) {
        // The color is a packed ARGB int; it only matters when lights are enabled on the channel.
        channel.setLightColor(argb);
    }

    public static CharSequence getName(NotificationChannel channel) {
        return channel.getName();
    }

    public static NotificationChannel createChannel(String id, CharSequence name, int importance) {
        // This only builds the channel object; it is not registered with the notification manager
        // here.
        return new NotificationChannel(id, name, importance);
    }

    public static String getGroup(NotificationChannel channel) {
        return channel.getGroup();
    }

    public static boolean canShowBadge(NotificationChannel channel) {
        return channel.canShowBadge();
    }

    public static void setShowBadge(NotificationChannel channel, boolean showBadge) {
        channel.setShowBadge(showBadge);
    }

    public static void enableLights(NotificationChannel channel, boolean enableLights) {
        channel.enableLights(enableLights);
    }

    public static void setSound(NotificationChannel channel, Uri sound, AudioAttributes audioAttributes) {
        // On the platform, passing a null sound makes the channel silent.
        channel.setSound(sound, audioAttributes);
    }

    public static void setVibrationPattern(NotificationChannel channel, long[] pattern) {
        // The pattern alternates off and on durations in milliseconds, starting with an initial
        // delay; it only applies when vibration is enabled.
        channel.setVibrationPattern(pattern);
    }

    public static boolean shouldShowLights(NotificationChannel channel) {
        return channel.shouldShowLights();
    }

    public static Uri getSound(NotificationChannel channel) {
        return channel.getSound();
    }

    public static boolean shouldVibrate(NotificationChannel channel) {
        return channel.shouldVibrate();
    }

    public static String getId(NotificationChannel channel) {
        return channel.getId();
    }

    public static long[] getVibrationPattern(NotificationChannel channel) {
        return channel.getVibrationPattern();
    }

    public static void enableVibration(NotificationChannel channel, boolean enableVibration) {
        channel.enableVibration(enableVibration);
    }

    public static void setDescription(NotificationChannel channel, String description) {
        channel.setDescription(description);
    }
}
