// Stand-in for the exit-dialog library (exit.dialog), written for this project.
package exit.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Asks whether to leave the app; confirming finishes the activity, cancelling closes the dialog.
 */
public class ExitConfirmDialog {
    private final AlertDialog dialog;

    /**
     * The first text (empty in this project) is not used; title and icon head the dialog.
     */
    public ExitConfirmDialog(final Activity activity, String text, String title, int iconRes) {
        dialog = new AlertDialog.Builder(activity)
                .setIcon(iconRes)
                .setTitle(title)
                .setMessage("Do you want to exit?")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }
}
