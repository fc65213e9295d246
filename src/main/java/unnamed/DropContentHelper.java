/*
 * Handles a drop by requesting drag-and-drop permissions for the event and handing its clip to the
 * target's receive-content path. The text variant first turns the drop point into a character
 * offset and places the cursor there, so the content arrives at that spot. Both methods always
 * report the drop as handled.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.text.Selection;
import android.text.Spannable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

public final class DropContentHelper {
   public static boolean handleViewDrop(DragEvent event, View target, Activity activity) {
      activity.requestDragAndDropPermissions(event);
      ClipData clip = event.getClipData();
      ViewCompat.performReceiveContent(target, new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_DRAG_AND_DROP).build());
      return true;
   }

   public static boolean handleTextViewDrop(DragEvent event, TextView textView, Activity activity) {
      activity.requestDragAndDropPermissions(event);
      int dropOffset = textView.getOffsetForPosition(event.getX(), event.getY());
      // The batch edit groups the cursor move and the insertion, and the finally block closes it
      // even if receiving the content throws.
      textView.beginBatchEdit();

      try {
         Selection.setSelection((Spannable)textView.getText(), dropOffset);
         ClipData clip = event.getClipData();
         ViewCompat.performReceiveContent(textView, new ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_DRAG_AND_DROP).build());
      } finally {
         textView.endBatchEdit();
      }

      return true;
   }
}
