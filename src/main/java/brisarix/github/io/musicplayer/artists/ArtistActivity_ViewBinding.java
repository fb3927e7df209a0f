/*
 * Connects ArtistActivity's three header text views to the view tree. The constructor lets the
 * parent binding run first, then looks up each id as an optional TextView, so a missing id leaves
 * the field null. unbind clears these fields before calling the parent, and a second call throws.
 */
package brisarix.github.io.musicplayer.artists;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.reusable.HeaderScrollActivity_ViewBinding;

public class ArtistActivity_ViewBinding extends HeaderScrollActivity_ViewBinding {
  private ArtistActivity target;

  public ArtistActivity_ViewBinding(ArtistActivity target) {
    // With no explicit view, the activity window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ArtistActivity_ViewBinding(ArtistActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTitle = Utils.findOptionalViewAsType(source, R.id.album_name, "field 'mTitle'", TextView.class);
    target.mYear = Utils.findOptionalViewAsType(source, R.id.album_year, "field 'mYear'", TextView.class);
    target.mTrackCount = Utils.findOptionalViewAsType(source, R.id.number_of_songs, "field 'mTrackCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ArtistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mYear = null;
    target.mTrackCount = null;

    super.unbind();
  }
}
