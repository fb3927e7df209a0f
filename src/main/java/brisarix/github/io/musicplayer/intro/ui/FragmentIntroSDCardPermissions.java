/*
 * Lets the user grant write access to a document tree, such as an SD card, from an intro screen.
 * The button opens the system tree picker. When onActivityResult matches
 * REQUEST_SDCARD_PERMISSION, it persists the write grant, stores the tree URI through AppSetting
 * and switches the status icons. Any result other than RESULT_OK shows the failure icon and leaves
 * the button visible for another try.
 */
package brisarix.github.io.musicplayer.intro.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import brisarix.github.io.musicplayer.R;
import brisarix.github.io.musicplayer.settings.core.AppSetting;

public class FragmentIntroSDCardPermissions extends Fragment {

    private static final String TAG = FragmentIntroSDCardPermissions.class.getSimpleName();
    /**
     * Request code passed to startActivityForResult and checked in onActivityResult, so this
     * picker's result can be told apart from any other.
     */
    private static final int REQUEST_SDCARD_PERMISSION = 463;
    private ImageView mSuccessIcon, mFailureIcon;
    private Button mGrantPermissionButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_intro_sdcard_permissions, container, false);
        mSuccessIcon = (ImageView) v.findViewById(R.id.success_icon);
        mFailureIcon = (ImageView) v.findViewById(R.id.failed_icon);
        mGrantPermissionButton = (Button) v.findViewById(R.id.grant_permission);
        mGrantPermissionButton.setOnClickListener(new View.OnClickListener() {

            // ACTION_OPEN_DOCUMENT_TREE exists only from Lollipop on, and this annotation only
            // quiets the lint API check without adding any runtime guard.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                startActivityForResult(intent, REQUEST_SDCARD_PERMISSION);
            }
        });
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SDCARD_PERMISSION) {
            if (resultCode == Activity.RESULT_OK) {
                // takePersistableUriPermission needs KitKat, so on older releases an OK result
                // changes nothing on screen or in settings.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Uri uriTree = data.getData();
                    int modeFlags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
                    // Persisting the grant keeps access to the tree across app restarts. Only the
                    // write flag is taken.
                    getActivity().getContentResolver().takePersistableUriPermission(uriTree, modeFlags);
                    AppSetting.saveSDCardTreeUri(getActivity(), uriTree.toString());
                    mFailureIcon.setVisibility(View.GONE);
                    mSuccessIcon.setVisibility(View.VISIBLE);
                    // The button is hidden only on success, so a cancelled or denied picker leaves
                    // it available.
                    mGrantPermissionButton.setVisibility(View.GONE);
                    Log.d(TAG, "done takePersistableUriPermission for " + uriTree.toString());
                }
            } else {
                Log.d(TAG, "Permission denied.");
                mFailureIcon.setVisibility(View.VISIBLE);
                mSuccessIcon.setVisibility(View.GONE);
            }
        }
    }
}
