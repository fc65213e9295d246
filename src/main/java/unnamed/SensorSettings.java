/*
 * Cloneable PathShape carrying five float tuning values, each 0 by default.
 */
package unnamed;

public final class SensorSettings extends PathShape implements Cloneable {
   public float scale;
   public float sensitivity;
   public float threshold;
   public float offset;
   public float smoothing;
}
