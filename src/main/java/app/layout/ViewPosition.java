/*
 * Mutable left/top pair, set directly or copied from the current layout offsets, relative to its
 * parent, of the view a snapshot wraps.
 */
package app.layout;

import android.view.View;

import snapshot.ViewSnapshot;

public final class ViewPosition {
    public int left;
    public int top;

    public ViewPosition(int left, int top) {
        this.left = left;
        this.top = top;
    }

    public void updateFromView(ViewSnapshot viewSnapshot) {
        View view = viewSnapshot.view;
        left = view.getLeft();
        top = view.getTop();
    }

    public ViewPosition() {}
}
