/*
 * Closes a dialog on any button. The listener holds no state, so the shared CANCEL instance can
 * serve every dialog.
 */
package listeners;

import android.content.DialogInterface;

public class DialogCancelListener implements DialogInterface.OnClickListener {

    public static final DialogCancelListener CANCEL = new DialogCancelListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
