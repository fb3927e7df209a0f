package brisarix.github.io.musicplayer.glide.adaptive_background;

import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * Shows the blurred bitmap for the two blur types and the source bitmap for palette and composite.
 */
public class BackgroundTarget extends ImageViewTarget<ABWrapper> {

  public BackgroundTarget(ImageView view) {
    super(view);
  }

  @Override
  protected void setResource(ABWrapper resource) {
    //Set desired bitmap accordingly; null comes while a load starts or clears and keeps the placeholder
    if (resource == null)
      return;
    if (resource.getABType() == ABWrapper.AB_BLUR || resource.getABType() == ABWrapper.AB_BLUR_LOCK_SCREEN)
      view.setImageBitmap(resource.getBlurredBitmap());
    else
      view.setImageBitmap(resource.getBitmap());
  }
}
