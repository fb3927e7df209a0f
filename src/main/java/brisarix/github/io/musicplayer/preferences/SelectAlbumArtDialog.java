/*
 * Dialog that shows the current default artwork and lets the user replace it with a gallery
 * picture or reset it. Tapping the image launches a pick intent. The chosen URI returns through
 * onActivityResult and is handed to EonRepo to store. When that job completes, the dialog shows
 * the new image, increments the artwork version, marks settings dirty and asks the repository to
 * reload. Reset clears the stored URI, increments the version and falls back to the bundled
 * drawable.
 */
package brisarix.github.io.musicplayer.preferences;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.application.Eon;
import brisarix.github.io.musicplayer.architecture_components.EonRepo;
import brisarix.github.io.musicplayer.dialogs.AbsBaseDialog;
import brisarix.github.io.musicplayer.preferences.core.AppSetting;
import brisarix.github.io.musicplayer.util.Logger;
import brisarix.github.io.musicplayer.views.CustomFontButton;

public class SelectAlbumArtDialog extends AbsBaseDialog implements View.OnClickListener {

  private static final String TAG = SelectAlbumArtDialog.class.getSimpleName();
  /**
   * Request code checked in onActivityResult to recognise the gallery pick.
   */
  private static final int SELECT_ALBUM_ART = 1111;
  private ImageView mAlbumArt;

  public static SelectAlbumArtDialog newInstance() {
    Bundle args = new Bundle();
    SelectAlbumArtDialog fragment = new SelectAlbumArtDialog();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void releaseResources() {

  }

  @Override
  protected void initUI(View view) {
    mAlbumArt = view.findViewById(R.id.album_art);
    CustomFontButton okButton = view.findViewById(R.id.ok_button);
    CustomFontButton resetButton = view.findViewById(R.id.reset_button);
    mAlbumArt.setOnClickListener(this);
    okButton.setOnClickListener(this);
    resetButton.setOnClickListener(this);
    loadDefaultAlbumArt();
  }

  /**
   * A stored URI is loaded with Glide. A null value means none is set, so the packaged default_art
   * drawable is shown instead.
   */
  private void loadDefaultAlbumArt() {
    String defaultArtUri = AppSetting.getDefaultArtworkUri();
    if (defaultArtUri != null) {
      Glide.with(getActivity()).load(defaultArtUri).into(mAlbumArt);
    } else {
      mAlbumArt.setImageResource(R.drawable.default_art);
    }
  }

  @Override
  protected int getDialogLayout() {
    return R.layout.dialog_select_default_art;
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.album_art:
        openGallery();
        break;
      case R.id.ok_button:
        dismissAllowingStateLoss();
        break;
      case R.id.reset_button:
        // Clears the stored URI and increments the artwork version, as the save path also does,
        // then redraws from the now-empty setting.
        AppSetting.saveDefaultArtworkUri(null);
        Eon.instance.incrementArtworkVersion();
        loadDefaultAlbumArt();
        break;
    }
  }

  private void openGallery() {
    // Any exception while launching the picker, such as ActivityNotFoundException when no app
    // handles ACTION_PICK, is caught and reported with a toast.
    try {
      Intent getAlbumArt =
          new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
      startActivityForResult(getAlbumArt, SELECT_ALBUM_ART);
    } catch (Exception e) {
      Toast.makeText(getActivity(), R.string.no_gallery_msg, Toast.LENGTH_SHORT)
          .show();
      e.printStackTrace();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled picks and other request codes are ignored.
    if (requestCode == SELECT_ALBUM_ART && resultCode == Activity.RESULT_OK) {
      saveSelectedAlbumArt(data);
    }
  }

  private void saveSelectedAlbumArt(Intent data) {
    // An intent or data URI that is null is ignored.
    if (data != null && data.getData() != null) {
      try {
        Uri selectedImageUri = data.getData();
        Logger.d(TAG, "selected image: " + selectedImageUri);
        EonRepo.instance().saveDefaultArtwork(selectedImageUri, new EonRepo.ExecutorJobListener<Object>() {
          // Only the no-argument onJobComplete acts. The one-argument variant and onJobFailed do
          // nothing.
          @Override
          public void onJobComplete(Object o) {
          }

          @Override
          public void onJobComplete() {
            // The job reports back through a listener and may finish after the dialog is gone.
            // isAdded guards getActivity and the view. If the dialog is detached, none of the
            // follow-up steps run, including the version increment and the reload.
            if (isAdded()) {
              Glide.with(getActivity())
                  .load(selectedImageUri)
                  .into(mAlbumArt);
              Eon.instance.incrementArtworkVersion();
              // After a successful save, outside touches and back no longer dismiss the dialog,
              // leaving the OK button as the way out.
              setCancelOnTouch(false);
              setCancelable(false);
              AppSetting.setIsDirty(true);
              EonRepo.instance().reloadData(true);
            }
          }

          @Override
          public void onJobFailed() {
          }
        });
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
