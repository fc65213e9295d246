// Stand-in for Cling's org.fourthline.cling.support.renderingcontrol.AbstractAudioRenderingControl
// (Cling is not served): the RenderingControl service's audio actions, answered by a subclass.
package org.fourthline.cling.support.renderingcontrol;

import org.fourthline.cling.model.types.UnsignedIntegerFourBytes;
import org.fourthline.cling.model.types.UnsignedIntegerTwoBytes;
import org.fourthline.cling.support.model.Channel;

/**
 * None of these actions declares RenderingControlException here, although Cling's abstract actions
 * throw that checked exception.
 */
public abstract class AbstractAudioRenderingControl {

    public abstract Channel[] getCurrentChannels();

    public abstract UnsignedIntegerFourBytes[] getCurrentInstanceIds();

    public abstract boolean getMute(UnsignedIntegerFourBytes instanceId, String channelName);

    public abstract UnsignedIntegerTwoBytes getVolume(UnsignedIntegerFourBytes instanceId, String channelName);

    public abstract void setMute(UnsignedIntegerFourBytes instanceId, String channelName, boolean desiredMute);

    public abstract void setVolume(UnsignedIntegerFourBytes instanceId, String channelName, UnsignedIntegerTwoBytes desiredVolume);
}
