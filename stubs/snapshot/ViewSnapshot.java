// Stand-in for the view snapshot holder: the view whose position is read.
package snapshot;

import android.view.View;

public final class ViewSnapshot {
    public final View view;

    public ViewSnapshot(View view) {
        this.view = view;
    }
}
