/*
 * Binds each Theme to a card that previews its colors: name, action bar, background and sample
 * text. It also sets whether the apply button, applied indicator, delete button and pro badge are
 * shown. The selected theme id and the first-run flag are read once in the constructor, so later
 * changes show only in a new adapter. Delete visibility instead reads the selected id from
 * AppSetting on each bind. Item ids are theme ids.
 */
package brisarix.github.io.musicplayer.preferences;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.List;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.adapters.AbsRecyclerAdapter;
import brisarix.github.io.musicplayer.adapters.holders.BaseHolder;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.preferences.core.Theme;
import brisarix.github.io.musicplayer.util.AppType;
import brisarix.github.io.musicplayer.util.ThemeConfig;

public class ThemesAdapter
    extends AbsRecyclerAdapter<Theme, ThemesAdapter.ThemeHolder> {

  private static final String TAG = "ThemesAdapter";
  private ThemeConfig mThemeConfig;
  /**
   * Captured at construction and used to mark the applied theme.
   */
  private int mSelectedTheme;
  /**
   * Also captured once; while true, no card is shown as applied.
   */
  private boolean mIsFirstRun;

  public ThemesAdapter(Context context,
                       List<Theme> themeList,
                       ThemeConfig themeConfig) {
    super(context, themeList, TAG);
    this.mThemeConfig = themeConfig;
    mSelectedTheme = themeConfig.getSelectedThemeId();
    mIsFirstRun = AppSetting.isFirstRun();
  }

  @Override protected void bind(Theme item, ThemeHolder holder, int position) {
    holder.bind(item);
  }

  /**
   * Theme ids serve as item ids, which the fragment relies on when it enables stable ids.
   */
  @Override protected long getItemID(Theme obj) {
    return obj.getThemeId();
  }

  @Override public ThemeHolder createItemHolder(View itemView, int viewType) {
    return new ThemeHolder(itemView, mThemeConfig);
  }

  @Override public int getItemLayout(int viewType) {
    return R.layout.theme_list_item;
  }

  public class ThemeHolder extends BaseHolder<Theme> {

    private CardView mThemeCard;

    public TextView mThemeName;

    private TextView mDeleteButton, mApplyButton;

    private ImageView mAppliedIndicator, mBGImageView;

    private View mActionBar, mContent;

    private TextView mSampleText, mProBadge;

    public ThemeHolder(View itemView, ThemeConfig themeConfig) {
      super(itemView, themeConfig, true, false);
      mThemeName = itemView.findViewById(R.id.title);
      mBGImageView = itemView.findViewById(R.id.bg_image_view);
      mThemeCard = itemView.findViewById(R.id.theme_card);
      mApplyButton = itemView.findViewById(R.id.apply_button);
      mDeleteButton = itemView.findViewById(R.id.delete_button);
      mAppliedIndicator = itemView.findViewById(R.id.applied_indicator);
      mActionBar = itemView.findViewById(R.id.action_bar);
      mContent = itemView.findViewById(R.id.content);
      mSampleText = itemView.findViewById(R.id.sample_text);
      mProBadge = itemView.findViewById(R.id.pro_badge);
      // Only these two buttons register the holder as their listener; the fragment tells them
      // apart by view id.
      mApplyButton.setOnClickListener(this);
      mDeleteButton.setOnClickListener(this);
    }

    @Override public void bind(Theme theme) {
      super.bind(theme);

      mThemeName.setText(theme.getThemeName());
      mThemeName.setTextColor(theme.getActionBarTextColor());
      mApplyButton.setTextColor(theme.getTextColor());
      mDeleteButton.setTextColor(theme.getTextColor());
      mAppliedIndicator.setColorFilter(theme.getTextColor());

      mActionBar.setBackgroundColor(theme.getActionBarBackground());

      // This theme shows an image background, so its value is a drawable resource
      if (theme.getThemeId() == Theme.TRANSPARENT) {
        mBGImageView.setImageResource(theme.getThemeBackgroundColor());
        mContent.setBackgroundColor(Color.TRANSPARENT);
        mThemeCard.setCardBackgroundColor(Color.TRANSPARENT);
      } else {
        // Holders are recycled, so the image is cleared here; otherwise a card reused from the
        // transparent theme would keep its image.
        mBGImageView.setImageDrawable(null);
        mContent.setBackgroundColor(theme.getThemeBackgroundColor());
        mThemeCard.setCardBackgroundColor(theme.getThemeBackgroundColor());
      }

      mSampleText.setTextColor(theme.getTextColor());

      // During first run every card shows an apply button, even the currently selected theme.
      if (mSelectedTheme == theme.getThemeId() && !mIsFirstRun) {
        mApplyButton.setVisibility(View.GONE);
        mAppliedIndicator.setVisibility(View.VISIBLE);
      } else {
        mApplyButton.setVisibility(View.VISIBLE);
        mAppliedIndicator.setVisibility(View.GONE);
      }
      // Only user themes can be deleted, and never the one currently applied; this reads the live
      // selection, not mSelectedTheme.
      if (theme.isUserTheme() && AppSetting.getThemeConfigs()
          .getSelectedThemeId() != theme.getThemeId()) {
        mDeleteButton.setVisibility(View.VISIBLE);
      } else {
        mDeleteButton.setVisibility(View.GONE);
      }

      // The badge follows the same free-or-premium rule the fragment uses to send users to
      // purchase.
      if (!theme.isFreeTheme() && !AppType.isPremium()) {
        mProBadge.setVisibility(View.VISIBLE);
      } else {
        mProBadge.setVisibility(View.GONE);
      }
    }
  }
}
