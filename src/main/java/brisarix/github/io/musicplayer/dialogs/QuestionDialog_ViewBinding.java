/*
 * Binds QuestionDialog's title view, question view and two buttons from an inflated view, in the
 * form Butter Knife generates. The constructor looks up each required view, stores it in the
 * matching field of the target, and sends clicks on both buttons to the target's single onClick.
 * unbind undoes all of this once by clearing those fields and removing the listeners, and a second
 * call throws.
 */
package brisarix.github.io.musicplayer.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import brisarix.github.io.musicplayer.R;

public class QuestionDialog_ViewBinding implements Unbinder {
  private QuestionDialog target;

  private View positiveButtonView;

  private View negativeButtonView;

  public QuestionDialog_ViewBinding(final QuestionDialog target, View source) {
    this.target = target;

    View view;
    // Butter Knife throws if the id is missing or the view has another type, and it uses the
    // quoted field description in that error message.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mMessageView = Utils.findRequiredViewAsType(source, R.id.question, "field 'mMessageView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.positive_button, "field 'mPositiveButton' and method 'onClick'");
    target.mPositiveButton = Utils.castView(view, R.id.positive_button, "field 'mPositiveButton'", TextView.class);
    // The button view is kept here so unbind can detach its listener after the target's field has
    // been nulled.
    positiveButtonView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so onClick fires once per tap
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.negative_button, "field 'mNegativeButton' and method 'onClick'");
    target.mNegativeButton = Utils.castView(view, R.id.negative_button, "field 'mNegativeButton'", TextView.class);
    negativeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeated unbind hit the exception above.
    this.target = null;

    target.mTitleView = null;
    target.mMessageView = null;
    target.mPositiveButton = null;
    target.mNegativeButton = null;

    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;
  }
}
