/*
 * Parcelable contract for a positioned, selectable, titled item that is backed by a View and
 * carries a typed extra, plus collections of ids and of Long pairs.
 */
package unnamed;

import android.os.Parcelable;
import android.view.View;

import java.util.Collection;

public interface ViewItem<S> extends Parcelable {
  View getView();

  void release();

  int getPosition();

  boolean isSelected();

  String getTitle();

  String getSubtitle();

  S getExtra();

  Collection<Long> getIds();

  Collection<Pair3<Long, Long>> getRanges();
}
