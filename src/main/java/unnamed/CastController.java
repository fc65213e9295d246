/*
 * Declares the calls a cast renderer must answer, mirroring UPnP AV transport actions from the
 * Cling library: setting current and next media URIs with metadata, play, pause, stop, seek, speed
 * and track skipping, plus queries for media, position, transport and device state. CastLauncher
 * starts an activity for a controller by building a Details action, letting the caller fill it in,
 * and sending it as an intent extra.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.fourthline.cling.support.avtransport.AVTransportException;
import org.fourthline.cling.support.model.DeviceCapabilities;
import org.fourthline.cling.support.model.MediaInfo;
import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.model.TransportAction;
import org.fourthline.cling.support.model.TransportInfo;
import org.fourthline.cling.support.model.TransportSettings;

public interface CastController {
   void setAVTransportUri(String uri, String metadata) throws AVTransportException;

   void setNextAVTransportUri(String uri, String metadata);

   Context getContext();

   TransportAction[] getCurrentTransportActions();

   DeviceCapabilities getDeviceCapabilities();

   MediaInfo getMediaInfo();

   PositionInfo getPositionInfo();

   TransportInfo getTransportInfo();

   TransportSettings getTransportSettings();

   void next() throws AVTransportException;

   void pause();

   void play(String speed);

   void previous() throws AVTransportException;

   void stop();

   void seek(String type, String target);

   void setSpeed(String speed);

   public static final class CastLauncher {
      /**
       * The setup function runs before the action is put into the intent, so every field it sets
       * travels with the extra.
       */
      public static void launch(CastController controller, Function1<? super Details, Unit> actionSetup) {
         Context context = controller.getContext();
         // The action string is the app's package name plus ".cast", so the target activity is
         // resolved through an intent filter that declares that action, not by class.
         Intent intent = new Intent(controller.getContext().getPackageName() + ".cast");
         // The 31 argument is passed to Details unchanged with four nulls; the caller's
         // function then fills in the action before it is attached.
         Details action = new Details(null, null, null, null, 31);
         actionSetup.invoke(action);
         intent.putExtra("extra.castAction", action);
         // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when the context
         // being used may not be an activity.
         intent.addFlags(268435456);
         context.startActivity(intent);
      }
   }
}
