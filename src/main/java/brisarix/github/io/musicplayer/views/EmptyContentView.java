/*
 * Shows an empty-state panel whose subtitle explains why no media is listed, with the message
 * chosen from global settings when the view is built. Every constructor inflates the layout into
 * this view through initView, which sets the message and then calls setClickableHighLightedText to
 * style a link phrase inside it. Only the folder-filter message routes its link to this view's
 * onClick; the other two pass no listener, so a tap on their phrase reaches no handler.
 */
package brisarix.github.io.musicplayer.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.TimeConverter;

public class EmptyContentView extends LinearLayout implements View.OnClickListener {

    public EmptyContentView(Context context) {
        super(context);
        initView();
    }

    public EmptyContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EmptyContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.empty_view, this);
        TextView subtitle = (TextView) view.findViewById(R.id.empty_state_subtitle);

        if (subtitle != null) {
            if (AppSetting.sFolderFilterEnabled) {
                subtitle.setText(R.string.no_media_whitelisted_msg);
                setClickableHighLightedText(subtitle, getContext().getString(R.string.no_media_whitelisted_link), EmptyContentView.this);

            } else if ((AppSetting.sDurationFilter > (60 * 1000 /*60 seconds or 1min*/))) {
                subtitle.setText(String.format(getContext().getString(R.string.no_media_duration_filter),
                        TimeConverter.formatDurationMillis(AppSetting.sDurationFilter)));
                setClickableHighLightedText(subtitle, getContext().getString(R.string.no_media_duration_filter_link), null);
            } else {
                subtitle.setText(R.string.no_media_rescan);
                setClickableHighLightedText(subtitle, getContext().getString(R.string.no_media_rescan_link), null);
            }
        }
    }

    /**
     * Searches the TextView's current text, so the text must already be set before this is called.
     * If the phrase is absent, ofe starts at -1, the loop never runs, and the text and movement
     * method stay unchanged.
     */
    public void setClickableHighLightedText(TextView tv, String textToHighlight, final View.OnClickListener onClickListener) {
        String tvt = tv.getText().toString();
        int ofe = tvt.indexOf(textToHighlight, 0);

        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
            }

            // Applies the default link styling first, then replaces the color with the theme
            // accent and removes the underline.
            public void updateDrawState(TextPaint ds) {// override updateDrawState
                super.updateDrawState(ds);
                ds.setColor(AppSetting.getThemeConfigs().getAccentColor());
                ds.setUnderlineText(false);    // set to false to remove underline
            }
        };

        Spannable wordtoSpan = new SpannableString(tv.getText());
        // Each search resumes one character past the last match: for "scan then scan" with phrase
        // "scan", matches start at 0 and 10, the search from 11 returns -1 and the loop stops.
        // Each match gets a new bold StyleSpan, and the shared clickable span is set at the same
        // range.
        for (int ofs = 0; ofs < tvt.length() && ofe != -1; ofs = ofe + 1) {
            ofe = tvt.indexOf(textToHighlight, ofs);

            if (ofe == -1)
                break;
            else {
                wordtoSpan.setSpan(clickableSpan, ofe, ofe + textToHighlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                wordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), ofe, ofe + textToHighlight.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv.setText(wordtoSpan, TextView.BufferType.SPANNABLE);
                // LinkMovementMethod is what lets the TextView pass taps on to the ClickableSpan.
                tv.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    @Override
    public void onClick(View v) {
    }
}
