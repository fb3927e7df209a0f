/*
 * Contact screen that turns each button into an email to the support address, a link opened in the
 * browser, or the translators screen. Bug reports can carry a block of app and device details. If
 * the consent dialog is switched off, the stored consent decides whether the block is included.
 * Otherwise UserInfoConsentActivity is started, and its result, matched by REQUEST_CONSENT in
 * onActivityResult, decides. Every email goes through sendEmail, which builds the subject from the
 * app name, version and topic and hands the intent to a chooser.
 */
package brisarix.github.io.musicplayer.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.activities.UserInfoConsentActivity;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.AppType;

public class ContactUsActivity extends AbsSettingsActivity implements View.OnClickListener {

    /**
     * Request code that ties the consent activity's result to the bug-report email in
     * onActivityResult.
     */
    private static final int REQUEST_CONSENT = 831;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_contact_us_1;
    }

    @Override
    protected boolean usesDynamicStatusBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each view is null-checked, so a layout lacking any of these simply leaves that action
        // out.
        TextView title = findViewById(R.id.screen_title);

        if (title != null)
            title.setText(getString(R.string.contact_us_label));

        View backButton = findViewById(R.id.back_button);
        if (backButton != null)
            backButton.setOnClickListener(this);

        View bugReport = findViewById(R.id.bug_report_button);
        if (bugReport != null)
            bugReport.setOnClickListener(this);

        View featureRequest = findViewById(R.id.feature_request_button);
        if (featureRequest != null)
            featureRequest.setOnClickListener(this);

        View suggestion = findViewById(R.id.suggestions_button);
        if (suggestion != null)
            suggestion.setOnClickListener(this);

        View translation = findViewById(R.id.translation_button);
        if (translation != null)
            translation.setOnClickListener(this);

        View issueTracker = findViewById(R.id.issue_tracker_button);
        if (issueTracker != null)
            issueTracker.setOnClickListener(this);

        View translationContributer = findViewById(R.id.translation_contributer_button);
        if (translationContributer != null)
            translationContributer.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;

            case R.id.bug_report_button:
                // When the dialog is suppressed, the earlier consent answer is reused without
                // asking again.
                if(AppSetting.dontShowConsentDialog()) {
                    if (AppSetting.haveUserConsentToAttachInfo())
                        sendEmail(this, getString(R.string.bug_report_label), createUserInfo());
                    else
                        sendEmail(this, getString(R.string.bug_report_label), null);
                } else
                    startActivityForResult(new Intent(this, UserInfoConsentActivity.class), REQUEST_CONSENT);
                break;

            case R.id.feature_request_button:
                sendEmail(this, getString(R.string.feature_request_label), null);
                break;

            case R.id.issue_tracker_button:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://github.com/example-org/example-tracker/issues")));
                break;

            case R.id.suggestions_button:
                sendEmail(this, getString(R.string.suggestion_label), null);
                break;

            case R.id.general_button:
                sendEmail(this, getString(R.string.general_label), null);
                break;

            case R.id.translation_button:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://translate.example/collaboration/project?id=PROJECT_ID")));
                break;

            case R.id.translation_contributer_button:
                startActivity(new Intent(this, TranslationsPreferencesActivity.class));
                break;
        }
    }

    /**
     * The subject reads app name, " v", version, then the topic in brackets. For example, app name
     * Player, version 2.0 and topic Feedback give "Player v2.0 (Feedback)". The passed context
     * supplies those strings and starts the chooser, but the chooser title and the error snackbar
     * come from this activity.
     */
    public void sendEmail(Context context, String subject, String body) {
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("vnd.android.cursor.dir/email");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " v" + context.getString(R.string.version_name) + " (" + subject + ")");
            if(body!= null)
                emailIntent.putExtra(Intent.EXTRA_TEXT, body);
            // The chooser lists apps that accept ACTION_SEND. If building or starting it throws,
            // the snackbar below reports that no email client is available.
            context.startActivity(Intent.createChooser(emailIntent, getString(R.string.send_email)));
        } catch (Exception e) {
            e.printStackTrace();
            showSnackBar(getString(R.string.no_email_client), R.drawable.ic_error_black_24dp);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CONSENT) {
            // Any result other than RESULT_OK, including backing out of the consent screen, sends
            // the report without device details.
            if (resultCode == Activity.RESULT_OK)
                sendEmail(this, getString(R.string.bug_report_label), createUserInfo());
            else
                sendEmail(this, getString(R.string.bug_report_label), null);
        }
    }

    private String createUserInfo() {
        // Builds a block set off by dashed lines and preceded by two blank lines, so it sits below
        // whatever the user types. Each line is a localized label, a colon and a value. The lines
        // cover version, build date, both theme names, and the premium and folder-filter flags as
        // yes or no. Device model, manufacturer and Android release follow.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder
                .append("\n\n" + "---------------------------").append("\n")
                .append(getString(R.string.app_version)).append(": ").append(getString(R.string.version_name)).append("\n")
                .append(getString(R.string.app_build)).append(": ").append(getString(R.string.buildDate)).append("\n")
                .append(getString(R.string.app_theme)).append(": ").append(AppSetting.getThemeConfigs().getSelectedThemeName()).append("\n")
                .append(getString(R.string.now_playing_theme)).append(": ").append(AppSetting.getThemeConfigs().getSelectedNPThemeName()).append("\n")
                .append(getString(R.string.pro_upgrade)).append(": ").append(AppType.isPremium() ? getString(R.string.yes) : getString(R.string.no)).append("\n")
                .append(getString(R.string.folder_filter_header)).append(": ").append(AppSetting.sFolderFilterEnabled ? getString(R.string.yes) : getString(R.string.no)).append("\n")
                .append(getString(R.string.device)).append(": ").append(Build.MODEL).append("\n")
                .append(getString(R.string.manufacturer)).append(": ").append(Build.MANUFACTURER).append("\n")
                .append(getString(R.string.android_version)).append(": ").append(Build.VERSION.RELEASE)
                .append("\n" + "---------------------------").append("\n");
        return stringBuilder.toString();
    }
}
