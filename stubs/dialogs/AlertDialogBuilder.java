// Stand-in for the alert dialog builder: builds an android.app.AlertDialog from its params.
package dialogs;

import android.app.AlertDialog;
import android.content.Context;

import alert.AlertParams;

public final class AlertDialogBuilder {
    public final AlertParams params = new AlertParams();
    private final Context context;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialog create() {
        return new AlertDialog.Builder(context).setItems(params.items, params.onClickListener).create();
    }
}
