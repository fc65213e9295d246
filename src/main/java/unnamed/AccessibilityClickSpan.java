/*
 * Span that, when clicked, performs the stored accessibility action on the host's node info and
 * passes this span's ID in the action Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilityClickSpan extends ClickableSpan {
   public final int actionId;
    public final NodeInfoWrapper host;
    public final int spanId;


   public AccessibilityClickSpan(int spanId, NodeInfoWrapper host, int actionId) {
      this.spanId = spanId;
      this.host = host;
      this.actionId = actionId;
   }

   @Override
   public final void onClick(View v) {
      Bundle bundle = new Bundle();
      // The span ID goes into the action arguments under this fixed key; the clicked View is not
      // used.
      bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
      this.host.info.performAction(this.actionId, bundle);
   }
}
