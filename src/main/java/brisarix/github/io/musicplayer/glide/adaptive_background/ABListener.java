/*
 * Callbacks for adaptive backgrounds: one receives the generated ABWrapper, the other a default
 * drawable, accent color and views to restyle after a failed load.
 */
package brisarix.github.io.musicplayer.glide.adaptive_background;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

public interface ABListener {
  public void onABGenerated(ABWrapper intoBG);
  public void onABFailedToLoad(Drawable defaultDrawable, int accentColor, ViewGroup metaContainer, TextView title, TextView artist);
}
