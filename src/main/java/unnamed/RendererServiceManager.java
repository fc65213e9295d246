/*
 * A Cling last-change service manager for a rendering control service; each service instance it
 * creates is a RenderingControlImpl built on the given DLNA renderer's audio control.
 */
package unnamed;

import com.android.cast.dlna.dmr.DLNARendererService;

import org.fourthline.cling.model.meta.LocalService;
import org.fourthline.cling.support.lastchange.LastChangeAwareServiceManager;
import org.fourthline.cling.support.renderingcontrol.lastchange.RenderingControlLastChangeParser;

public final class RendererServiceManager extends LastChangeAwareServiceManager {
    public final DLNARendererService renderer;

    public RendererServiceManager(
            LocalService<RenderingControlImpl> service,
            DLNARendererService renderer,
            RenderingControlLastChangeParser parser) {
        super(service, parser);
        this.renderer = renderer;
    }

    @Override
    public Object createServiceInstance() {
        // The field is read each time this method runs, so a new instance gets the renderer's
        // current audioControl.
        SettingsStore audioControl = renderer.audioControl;
        return new RenderingControlImpl(audioControl);
    }
}
