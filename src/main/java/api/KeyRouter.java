/*
 * Constructing a router registers it on the activity, so the activity's key dispatch calls
 * onKeyDown from then on. Keys map to onMove(1) for next, onMove(-1) for previous and onMove(0)
 * for reload. Next and previous are checked before the reload keys.
 */
package api;

import base.BaseActivity;

/** Routes the remote's reload, next and previous keys of an activity to a listener. */
public final class KeyRouter {

    public Listener listener;
    /**
     * The reload list is empty until bindKeys runs, and nextKey and previousKey start at 0, which
     * is KeyEvent.KEYCODE_UNKNOWN.
     */
    public int[] reloadKeys = {};
    public int nextKey, previousKey;

    public KeyRouter(BaseActivity activity) {
        activity.keyRouter = this;
    }

    public void bindKeys(int[] reloadKeys, int nextKey, int previousKey) {
        this.reloadKeys = reloadKeys;
        this.nextKey = nextKey;
        this.previousKey = previousKey;
    }

    public void onKeyDown(int keyCode) {
        // Key presses are dropped until a listener is set.
        if (listener == null) {
            return;
        }
        if (keyCode == nextKey) {
            listener.onMove(1);
        } else if (keyCode == previousKey) {
            listener.onMove(-1);
        } else {
            // The loop does not stop at a match, so a code listed twice in reloadKeys fires
            // onMove(0) twice.
            for (int key : reloadKeys) {
                if (key == keyCode) {
                    listener.onMove(0);
                }
            }
        }
    }

    public interface Listener {
        void onMove(int move);
    }
}
