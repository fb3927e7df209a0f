/*
 * Abstract base for dialog-styled activities. onCreate sets the Dialog_Light theme, inflates the
 * layout, runs the initUI hook and then colours the views. The default layout is a single-fragment
 * container. Colouring sends the accent colour to the top bar and the theme background to the app
 * bar and content. It passes a foreground colour to a subclass hook. getRequestCode reads back the
 * request-code extra that startActivityForResult attaches to every launch.
 */
package brisarix.github.io.musicplayer.reusable;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.tapadoo.alerter.Alerter;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.Theme;
import brisarix.github.io.musicplayer.views.FontCache;

public abstract class BaseDialogActivity extends AppCompatActivity {

    private static final String TAG = BaseDialogActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to be set before setContentView so the inflated views pick it up.
        applyTheme();
        setContentView(getLayoutResId());
        initUI(savedInstanceState);
        // Colours come after initUI so views set up there are coloured too.
        applyColors();
    }

    protected int getLayoutResId() { return R.layout.base_single_fragment_activity; }

    protected void initUI(Bundle savedInstanceState) { }

    //---- UI Helpers ----//

    protected void showSnackBar(String message) {
        Alerter alert = Alerter.create(this);
        // One-second banner on a fixed dark colour, not the theme's colours.
        alert.setText(message).setIcon(R.drawable.ic_info_outline_white_24dp).setDuration(1000);

        Typeface typeface = FontCache.getTypeface();
        if (typeface != null) {
            alert.setTitleTypeface(typeface);
            alert.setTextTypeface(typeface);
        }

        alert.setBackgroundColorInt(ContextCompat.getColor(this, R.color.dark_background));
        alert.show();
    }

    //---- Theme Helpers ----//

    private void applyColors() {
        int foregroundColor;
        int backgroundColor;
        int accentColor = AppSetting.getAccentColor();

        applyColorAccent(accentColor);

        backgroundColor = AppSetting.getThemeConfigs().getPrimaryBackgroundColor();
        applyBackground(backgroundColor);

        // The transparent theme gives a fully transparent foreground; other themes use the action
        // bar colour.
        if (AppSetting.getThemeConfigs().getSelectedThemeId() == Theme.TRANSPARENT) {
            foregroundColor = ContextCompat.getColor(this, android.R.color.transparent);
        } else {
            foregroundColor = AppSetting.getThemeConfigs().getActionBarColor();
        }

        applyForegroundColor(foregroundColor);
    }

    protected void applyForegroundColor(int foregroundColor) { }

    protected void applyBackground(int backgroundColor) {
        View appbar = findViewById(R.id.appbar);
        if (appbar != null) {
            appbar.setBackgroundColor(backgroundColor);
        }

        View content = findViewById(R.id.content);
        if (content != null) {
            content.setBackgroundColor(backgroundColor);
        }
    }


    protected void applyColorAccent(int colorAccent) {
        View topBar = findViewById(R.id.top_bar);
        if (topBar != null) {
            topBar.setBackgroundColor(colorAccent);
        }
    }

    protected void applyTheme() {
        setTheme(R.style.Dialog_Light);
    }

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        intent.putExtra("requestCode", requestCode);
        super.startActivityForResult(intent, requestCode);
    }

    protected int getRequestCode() {
        // Reads the extra written by startActivityForResult; it is 0 when the screen was started
        // without that extra.
        return getIntent().getIntExtra("requestCode", 0);
    }

}
