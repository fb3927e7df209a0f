/*
 * Renders a section header's title and item count, both tinted with the theme accent once at
 * construction. Click and long-click behaviour is passed straight through from the caller.
 */
package brisarix.github.io.musicplayer.adapters.holders;

import android.view.View;
import android.widget.TextView;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.model.Section;
import brisarix.github.io.musicplayer.util.ThemeConfig;

public class SectionHeaderHolder extends BaseHolder<Section> {

  private TextView mTitle;
  private TextView mCount;

  public SectionHeaderHolder(View itemView, ThemeConfig themeConfig, boolean enableClick, boolean enableLongClick) {
    super(itemView, themeConfig, enableClick, enableLongClick);
    mTitle = itemView.findViewById(R.id.title);
    mCount = itemView.findViewById(R.id.count);

    mTitle.setTextColor(themeConfig.getAccentColor());
    mCount.setTextColor(themeConfig.getAccentColor());
  }

  @Override
  public void bind(Section item) {
    // A null section returns before anything is written, leaving whatever text the views already
    // hold. Otherwise the count is shown as its plain decimal string.
    if (item == null) {
      return;
    }

    mTitle.setText(item.getTitle());
    mCount.setText(String.valueOf(item.getCount()));
  }
}
