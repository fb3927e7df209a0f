/*
 * Binds the activity's title TextView after the base bindings, and unbind clears that field before
 * releasing the base bindings.
 */
package brisarix.github.io.musicplayer.preferences;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.reusable.BaseActivity_ViewBinding;

public class MediaPlayerSkinsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MediaPlayerSkinsActivity target;

    @UiThread
    public MediaPlayerSkinsActivity_ViewBinding(MediaPlayerSkinsActivity target) {
        // Without an explicit root, views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MediaPlayerSkinsActivity_ViewBinding(MediaPlayerSkinsActivity target, View source) {
        super(target, source);

        this.target = target;

        // ButterKnife throws if R.id.title is missing or is not a TextView, naming mTitle in the
        // message.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        MediaPlayerSkinsActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;

        super.unbind();
    }
}
