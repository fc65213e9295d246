package unnamed;

import android.view.View;

public interface InsetsListener
{

    ViewInsets onApplyInsets(View view, ViewInsets insets);
}
