/*
 * On the dialog's confirm button, opens the app store details page named by the market: URI. With
 * no app for market: links, startActivity throws ActivityNotFoundException.
 */
package listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dramevo.TBRsmart.activities.SeasonActivity;

// Opens the store page of an external player
public class ExternalPlayerOkListener implements DialogInterface.OnClickListener {

    public final SeasonActivity activity;

    public ExternalPlayerOkListener(SeasonActivity activity, int position, int mode) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=org.videolan.vlc")));
    }
}
