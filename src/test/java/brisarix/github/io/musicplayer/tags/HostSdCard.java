/*
 * Shadows ContextImpl so that the external files dirs come from the framework's real code instead
 * of Robolectric's default shadow. That real code sees every volume mounted with
 * ShadowEnvironment.addExternalDir. Each @Implementation forwards through a reflector on the
 * Framework interface to the shadowed instance held in mContext.
 */
package brisarix.github.io.musicplayer.tags;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.File;

/**
 * Host side of a device with a removable SD card: an app's external files dirs come, as on the
 * device, from the framework's own ContextImpl over each volume that ShadowEnvironment.addExternalDir
 * mounted (the primary first), where Robolectric otherwise reports the primary volume alone.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
public class HostSdCard extends ShadowContextImpl {

    @RealObject
    private Context mContext;

    @Implementation
    protected File[] getExternalFilesDirs(String type) {
        return reflector(Framework.class, mContext).getExternalFilesDirs(type);
    }

    @Implementation
    protected File getExternalFilesDir(String type) {
        return reflector(Framework.class, mContext).getExternalFilesDir(type);
    }

    @ForType(className = "android.app.ContextImpl")
    interface Framework {
        @Direct
        File[] getExternalFilesDirs(String type);

        @Direct
        File getExternalFilesDir(String type);
    }
}
