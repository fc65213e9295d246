package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity that hosts fragments and dialogs; the app's screens extend it.
 */
public abstract class ActivityContext extends AppCompatActivity {
}
