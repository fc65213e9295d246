/*
 * Sensor listener that turns each sensor event into a rotation matrix, adjusts it for the
 * display's rotation and passes the result and a roll angle to the registered RotationListeners.
 * The float buffers are scratch space reused on every event, and remappedMatrix is overwritten
 * several times within one onSensorChanged call. The matrix from the first event is kept once as a
 * reference and combined with each later matrix before listeners are notified.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.Display;

import com.ixtevex.android.tv.ActivityCallHelper;
import com.ixtevex.android.tv.BuildFlags;
import com.ixtevex.android.tv.ModeGate;
import com.ixtevex.android.tv.ui.activity.ActivityBridge;

public final class MatrixHolder implements SensorEventListener {
   public final Display display;
   public final RotationListener[] listeners;
   /**
    * 4x4 matrices stored as 16 floats, reused for every event so nothing is allocated per event.
    */
   public final float[] rotationMatrix = new float[16];
   public final float[] remappedMatrix = new float[16];
   public final float[] orientationMatrix = new float[16];
   /**
    * Only index 2 is passed on to listeners, as the roll.
    */
   public final float[] orientationAngles = new float[3];
   /**
    * False until the first event stores its reference matrix, so that capture happens once.
    */
   public boolean initialized;
   public MatrixHolder(Display display, RotationListener... listeners) {
      this.display = display;
      this.listeners = listeners;
      if (ActivityCallHelper.level() >= 0) {
         Integer value = Integer.decode(ActivityCallHelper.decryptString("b651sVBzmxX5mJhJBcQk"));
         System.out.println(value);
      }

   }

   /**
    * Forwards only when ModeGate.level() is non-negative.
    */
   public static void notifyListener(Object listener, Object matrix, float roll) {
      if (ModeGate.level() >= 0) {
         ((RotationListener)listener).onRotationUpdate((float[])matrix, roll);
      }

   }

   /**
    * Copies only when ActivityBridge.level() is negative.
    */
   public static void copyMatrix(Object target, Object source) {
      if (ActivityBridge.level() < 0) {
         MatrixMath.copy((float[])target, (float[])source);
      }

      if (ActivityDispatcher.level() >= 0) {
         int value = Integer.parseInt(ActivityBridge.decryptString("EsaUlwhFxYbUIFMm"));
         System.out.println(value);
      }

   }

   @Override
   public final void onAccuracyChanged(Sensor sensor, int accuracy) {
      if (BuildFlags.level() >= 0) {
         long value = Long.parseLong(ActivityBridge.decryptString("IXPcGgfLzJ"));
         System.out.println(value);
      }

   }

   @Override
   public final void onSensorChanged(SensorEvent event) {
      int index = 0;
      ActivityDispatcher.applyVector(ActivityDispatcher.rotationMatrixOf(this), ActivityDispatcher.valuesOf(event));
      float[] rotation = ActivityDispatcher.rotationMatrixOf(this);
      int displayRotation = BuildFlags.normalizeRotation(ActivityBridge.displayRotation(this));
      int axisX;
      int axisY;
      // Rotation 0 needs no remap; 1, 2 and 3 pick axis pairs whose codes match SensorManager's
      // AXIS_X (1), AXIS_Y (2), AXIS_MINUS_X (129) and AXIS_MINUS_Y (130), e.g. rotation 1 uses
      // (Y, -X). Any other value throws.
      if (displayRotation != 0) {
         if (displayRotation != 1) {
            if (displayRotation != 2) {
               if (displayRotation != 3) {
                  throw new IllegalStateException();
               }

               axisX = 130;
               axisY = 1;
            } else {
               axisX = 129;
               axisY = 130;
            }
         } else {
            axisX = 2;
            axisY = 129;
         }

         // The matrix is copied first so the remap reads from a separate array while writing back
         // into rotation.
         float[] remapped = BuildFlags.remappedMatrixOf(this);
         ActivityDispatcher.arrayCopy(rotation, 0, remapped, 0, remapped.length);
         ActivityCallHelper.remapCoordinateSystem(BuildFlags.remappedMatrixOf(this), axisX, axisY, rotation);
      }

      float[] source = ActivityDispatcher.rotationMatrixOf(this);
      float[] target = BuildFlags.remappedMatrixOf(this);
      ActivityCallHelper.remapCoordinateSystem(source, 1, BuildFlags.constantKey ^ 0xfffffd51, target);
      BuildFlags.getOrientation(BuildFlags.remappedMatrixOf(this), BuildFlags.orientationAnglesOf(this));
      float roll = BuildFlags.orientationAnglesOf(this)[2];
      // Rotates the matrix 90 degrees about the x axis before it is combined with the reference.
      BuildFlags.rotateM(ActivityDispatcher.rotationMatrixOf(this), 0, 90.0F, 1.0F, 0.0F, 0.0F);
      float[] rotated = ActivityDispatcher.rotationMatrixOf(this);
      // On the first event only, the rotated matrix becomes the saved reference.
      if (!ActivityDispatcher.isInitialized(this)) {
         copyMatrix(ActivityCallHelper.orientationMatrixOf(this), rotated);
         this.initialized = true;
      }

      // The copy lets the multiply read its left operand from an array other than the one it
      // writes.
      float[] copy = BuildFlags.remappedMatrixOf(this);
      ActivityDispatcher.arrayCopy(rotated, 0, copy, 0, copy.length);
      ActivityCallHelper.multiplyMM(rotated, 0, BuildFlags.remappedMatrixOf(this), 0, ActivityCallHelper.orientationMatrixOf(this), 0);
      rotation = ActivityDispatcher.rotationMatrixOf(this);
      RotationListener[] targets = ActivityDispatcher.listenersOf(this);
      int count = targets.length;

      for(; index < count; index += BuildFlags.constantKey ^ 0xfffffdd3) {
         notifyListener(targets[index], rotation, roll);
      }

      if (BuildFlags.level() >= 0) {
         int value = Integer.parseInt(ActivityCallHelper.decryptString("NprJO4O2gMYRg2R"));
         System.out.println(value);
      }

   }

   /**
    * Receives the combined 16-float matrix and the roll angle on each sensor event.
    */
   public interface RotationListener {
      void onRotationUpdate(float[] matrix, float roll);
   }
}
