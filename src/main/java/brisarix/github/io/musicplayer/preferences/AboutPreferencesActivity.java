/*
 * Settings screen with about links. onCreate wires the click handlers, and every click is routed
 * through one switch in onClick. That switch opens the translation or licence screens, the change
 * log dialog, a support email, a channel URL or a promo sheet. On builds where
 * AppType.allowPaymentReset() is true, tapping the made-with label consumes every owned in-app
 * product through the app's billing processor.
 */
package brisarix.github.io.musicplayer.preferences;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.dialogs.ChangeLogDialog;
import brisarix.github.io.musicplayer.promos.PlumaPromoBS;
import brisarix.github.io.musicplayer.util.AppType;
import brisarix.github.io.musicplayer.util.IntentUtils;
import brisarix.github.io.musicplayer.util.Logger;

public class AboutPreferencesActivity extends AbsSettingsActivity implements View.OnClickListener {

    private static final String TAG = AboutPreferencesActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.about_title));

        // Translation, legal and change-log views are looked up null-safely because the layout may
        // lack them. The email, channel and other-apps buttons are used directly and must exist in
        // the layout.
        View translation = findViewById(R.id.translation);
        View legal = findViewById(R.id.legal);

        if (translation != null)
            translation.setOnClickListener(this);
        if (legal != null)
            legal.setOnClickListener(this);

        View changeLog = findViewById(R.id.changelog);
        if (changeLog != null)
            changeLog.setOnClickListener(this);

        // The label gets a listener only on payment-reset builds, so otherwise its onClick case is
        // not reached through the listeners set here.
        if (AppType.allowPaymentReset()) {
            findViewById(R.id.made_with_label).setOnClickListener(this);
        }

        findViewById(R.id.email_button).setOnClickListener(this);

        findViewById(R.id.telegram_button).setOnClickListener(this);

        findViewById(R.id.other_apps).setOnClickListener(this);

    }

    @Override
    protected boolean usesDynamicStatusBar() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about_preferences;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.translation:
                startActivity(new Intent(AboutPreferencesActivity.this, TranslationsPreferencesActivity.class));
                break;

            case R.id.legal:
                startActivity(new Intent(AboutPreferencesActivity.this, LicencesPreferencesActivity.class));
                break;

            case R.id.back_button:
                finish();
                break;

            case R.id.changelog:
                ChangeLogDialog.newInstance()
                        .show(getSupportFragmentManager(), "ChangeLogDialog");
                break;

            case R.id.made_with_label:
                consumeAllPurchases();
                break;

            case R.id.email_button:
                // A false result from sendEmail is shown to the user as a no-email-client
                // snackbar.
                if(!IntentUtils.sendEmail(this, "Support", null))
                    showSnackBar(getString(R.string.no_email_client), R.drawable.ic_error_black_24dp);
                break;

            case R.id.other_apps:
                IntentUtils.logFirebaseEvent(Eon.instance, "init_about_pluma_promo");
                PlumaPromoBS.newInstance().show(getSupportFragmentManager());
                break;

            case R.id.telegram_button:
                IntentUtils.openUrl(this, "https://t.me/example_channel");
                break;
        }
    }

    private void consumeAllPurchases() {
        // Checked again here, so the purchase reset cannot run on other builds even if this method
        // is reached some other way.
        if(AppType.allowPaymentReset()) {
            List<String> productList = Eon.instance.getBillingProcessor().listOwnedProducts();
            if(productList != null) {
                for (String product : productList) {
                    // Each consume is started asynchronously with no listener. The toast below
                    // therefore reports how many consumptions were requested, not how many
                    // succeeded. An empty list shows Consumed=0, and a null list only logs.
                    Eon.instance.getBillingProcessor().consumePurchaseAsync(product, null);
                }
                Toast.makeText(this, "Consumed=" + productList.size() + " products.", Toast.LENGTH_SHORT).show();
            } else
                Logger.d(TAG, "No products to consume.");
        }
    }
}
