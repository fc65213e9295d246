/*
 * Holds one position, set at construction and changeable afterwards.
 */
package unnamed;

/**
 * A display that items cross: position is where a scrolling item enters, its width in pixels.
 */
public class TunnelContext implements AnimationContext {
    public float position;

    public TunnelContext(float position) {
        this.position = position;
    }
}
