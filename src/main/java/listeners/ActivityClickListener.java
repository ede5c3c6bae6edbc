/*
 * Closes the given SeasonActivity on click by calling finish, which returns to the activity
 * beneath it.
 */
package listeners;

import android.view.View;

import com.dramevo.TBRsmart.activities.SeasonActivity;

public class ActivityClickListener implements View.OnClickListener {

    public final SeasonActivity activity;

    public ActivityClickListener(SeasonActivity activity, int mode) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
