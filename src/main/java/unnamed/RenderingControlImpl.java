/*
 * Implements the UPnP audio rendering-control service through Cling and passes mute and volume to
 * a SettingsStore keyed by channel name. Just one instance, id 0, and the Master channel are
 * advertised. Every call's instance id is checked by NullChecks but never used to choose state. So
 * all instance ids share the same per-channel entries.
 */
package unnamed;

import org.fourthline.cling.model.types.UnsignedIntegerFourBytes;
import org.fourthline.cling.model.types.UnsignedIntegerTwoBytes;
import org.fourthline.cling.support.model.Channel;
import org.fourthline.cling.support.renderingcontrol.AbstractAudioRenderingControl;

public final class RenderingControlImpl extends AbstractAudioRenderingControl {

  public final SettingsStore delegate;

  public RenderingControlImpl(SettingsStore settingsStorage) {
    this.delegate = settingsStorage;
  }

  @Override
  public final Channel[] getCurrentChannels() {
    // A fresh array is built per call, so callers cannot change the advertised channel list.
    return new Channel[]{Channel.Master};
  }

  @Override
  public final UnsignedIntegerFourBytes[] getCurrentInstanceIds() {
    return new UnsignedIntegerFourBytes[]{new UnsignedIntegerFourBytes(0L)};
  }

  @Override
  public final boolean getMute(UnsignedIntegerFourBytes instanceId, String channelName) {

    NullChecks.checkNotNull(instanceId, "instanceId");
    NullChecks.checkNotNull(channelName, "channelName");

    // Mute is reported from the store's contains check on the channel name, the same key that
    // setMute writes with setFlag.
    return this.delegate.contains(channelName);
  }

  @Override
  public final UnsignedIntegerTwoBytes getVolume(UnsignedIntegerFourBytes instanceId,
      String channelName) {

    NullChecks.checkNotNull(instanceId, "instanceId");
    NullChecks.checkNotNull(channelName, "channelName");

    // Volume comes straight from the store for this channel name, the key setVolume writes.
    return this.delegate.getValue(channelName);
  }

  @Override
  public final void setMute(UnsignedIntegerFourBytes instanceId, String channelName,
      boolean desiredMute) {

    NullChecks.checkNotNull(instanceId, "instanceId");
    NullChecks.checkNotNull(channelName, "channelName");

    this.delegate.setFlag(channelName, desiredMute);

  }

  @Override
  public final void setVolume(UnsignedIntegerFourBytes instanceId, String channelName,
      UnsignedIntegerTwoBytes desiredVolume) {

    NullChecks.checkNotNull(instanceId, "instanceId");
    NullChecks.checkNotNull(channelName, "channelName");
    NullChecks.checkNotNull(desiredVolume, "desiredVolume");

    // desiredVolume is checked too, since it is stored as given under the channel name.
    this.delegate.setValue(channelName, desiredVolume);

  }
}
