package brisarix.github.io.musicplayer.startup;

import android.view.View;

import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.fragments.AbsBaseFragment_ViewBinding;

public class WelcomeFragment_ViewBinding extends AbsBaseFragment_ViewBinding {
  private WelcomeFragment target;

  public WelcomeFragment_ViewBinding(WelcomeFragment target, View source) {
    super(target, source);

    this.target = target;

    // Start and skip are required and throw if missing. The IAP container and read more are
    // optional.
    target.mStartButton = Utils.findRequiredView(source, R.id.start_button, "field 'mStartButton'");
    target.mSkipButton = Utils.findRequiredView(source, R.id.skip_button, "field 'mSkipButton'");
    // Plain findViewById leaves these null when the layout lacks them, which is why initUI
    // null-checks them.
    target.mIAPMessageContainer = source.findViewById(R.id.iap_msg_container);
    target.mReadMoreButton = source.findViewById(R.id.read_more_button);
  }

  @Override
  public void unbind() {
    WelcomeFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartButton = null;
    target.mSkipButton = null;
    target.mIAPMessageContainer = null;
    target.mReadMoreButton = null;

    super.unbind();
  }
}
