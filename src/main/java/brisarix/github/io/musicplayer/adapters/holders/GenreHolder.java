/*
 * Binds a genre's name into a single title row whose background is set once, at construction, to
 * the theme's primary background colour.
 */
package brisarix.github.io.musicplayer.adapters.holders;

import android.view.View;
import android.widget.TextView;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.model.Genre;
import brisarix.github.io.musicplayer.util.ThemeConfig;

public class GenreHolder extends BaseHolder<Genre> {

  private TextView title;

  public GenreHolder(View itemView, ThemeConfig themeConfig) {
    super(itemView, themeConfig, true, false);
    title = itemView.findViewById(R.id.title);
    itemView.setBackgroundColor(themeConfig.getPrimaryBackgroundColor());
  }

  public void bind(Genre item) {
    super.bind(item);
    title.setText(item.getName());
  }
}
