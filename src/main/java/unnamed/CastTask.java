package unnamed;

import com.ixtevex.android.tv.ui.activity.CastActivity;

public final class CastTask implements Runnable {
  public final int switchingField;
  public final CastActivity activity;

  /**
   * The index picks the action run; any value other than 0 or 1 stops.
   */
  public CastTask(CastActivity castActivity, int i) {
    this.switchingField = i;
    this.activity = castActivity;
  }

  // Runs one of the activity's actions, chosen by the index given at construction
  @Override
  public final void run() {
    switch (this.switchingField) {
      case 0:
        this.activity.track(true);
        return;
      case 1:
        this.activity.keyDown();
        return;
      // Covers every index but 0 and 1, so an unexpected value always ends in doStop.
      default:
        this.activity.doStop();
        return;
    }
  }
}
