/*
 * Shows a biography in a card that expands and collapses when its down arrow is clicked. The
 * constructor styles the arrow as an accent-coloured circle with a contrasting icon, and it keeps
 * that circle and icon colour so that collapsing can restore them. The arrow's rotation doubles as
 * the state: 0 means collapsed and 180 means expanded.
 */
package brisarix.github.io.musicplayer.adapters.holders;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.model.CustomCoverUri;
import brisarix.github.io.musicplayer.preferences.core.Theme;
import brisarix.github.io.musicplayer.util.ColorUtils;
import brisarix.github.io.musicplayer.util.ThemeConfig;

public class BioHolder extends BaseHolder<CustomCoverUri> {

  private TextView mBio;
  private ImageView mDownArrow;
  private CardView mCardView;

  private GradientDrawable mCircleBackground;

  private int mMainIconColor;

  public BioHolder(View view, ThemeConfig themeConfig) {
    super(view, themeConfig, false, false);
    mBio = view.findViewById(R.id.bio);
    mDownArrow = view.findViewById(R.id.down_arrow);
    mCardView = view.findViewById(R.id.cardView);
    mDownArrow.setOnClickListener(this);

    mCardView.setCardBackgroundColor(getUnSelectedColor());

    // If the arrow's background is missing or is not a gradient shape, the exception is only
    // printed. The circle then stays null and the icon colour stays 0.
    try {
      mCircleBackground = (GradientDrawable) mDownArrow.getBackground().getCurrent();
      mCircleBackground.setColor(themeConfig.getAccentColor());
      mMainIconColor = ColorUtils.getTextColorForBackground(themeConfig.getAccentColor());
      mDownArrow.setColorFilter(mMainIconColor);
    } catch (Exception exc) {
      exc.printStackTrace();
    }
  }

  public void bind(CustomCoverUri item) {
    super.bind(item);
    mBio.setText(item.getBio());
  }

  @Override
  protected void toggleOptions(View view, CustomCoverUri item) {
    if (view.getId() == R.id.down_arrow) {
      // Expanding lifts the line limit to 200, removes the circle and tints the arrow with the
      // accent itself so it still shows against the card. Transparent themes get no elevation.
      if (mDownArrow.getRotation() == 0) {
        mBio.setMaxLines(200);
        mDownArrow.setRotation(180);
        if (getThemeConfig().getSelectedThemeId() != Theme.TRANSPARENT) {
          mCardView.setCardElevation(16);
        }
        mCardView.setCardBackgroundColor(getSelectedColor());
        mDownArrow.setBackground(null);
        mDownArrow.setColorFilter(getThemeConfig().getAccentColor());
      } else {
        mBio.setMaxLines(4);
        mDownArrow.setRotation(0);
        mCardView.setCardElevation(0);
        mCardView.setCardBackgroundColor(getUnSelectedColor());
        mDownArrow.setColorFilter(mMainIconColor);
        if (mCircleBackground != null) {
          mDownArrow.setBackground(mCircleBackground);
        }
      }
    }
  }
}
