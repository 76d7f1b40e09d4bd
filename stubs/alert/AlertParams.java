// Stand-in for the alert dialog builder's parameters: list items and their click listener.
package alert;

import android.content.DialogInterface;

public final class AlertParams {
    public CharSequence[] items;
    public DialogInterface.OnClickListener onClickListener;
}
