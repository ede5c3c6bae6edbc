/*
 * Lets a KeyRouter see each key-down before the activity's normal handling. Events always go on to
 * super afterwards, so routing never consumes a key.
 */
package base;

import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import api.KeyRouter;

public class BaseActivity extends AppCompatActivity {

    public KeyRouter keyRouter;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (keyRouter != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            keyRouter.onKeyDown(event.getKeyCode());
        }
        return super.dispatchKeyEvent(event);
    }
}
