/*
 * Binds ArtistActivity's three info text views from a root view and clears them again on unbind,
 * on top of the base class's bindings. Each lookup is optional, so a view missing from the layout
 * leaves its field null rather than failing.
 */
package brisarix.github.io.musicplayer.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.reusable.HeaderScrollActivity_ViewBinding;

public class ArtistActivity_ViewBinding extends HeaderScrollActivity_ViewBinding {
    private ArtistActivity target;

    public ArtistActivity_ViewBinding(ArtistActivity target) {
        // Without an explicit root, the activity window's decor view is searched.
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
        // target is cleared on the first unbind, so a second call throws instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mYear = null;
        target.mTrackCount = null;

        super.unbind();
    }
}
