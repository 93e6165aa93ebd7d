// Test-only stand-in for an API 36 class that Robolectric 4.18.1's ShadowWallpaperManager names in
// its method signatures. The SDK 35 android-all jar lacks it, so WallpaperManager's class init
// failed with NoClassDefFoundError; with this type present the shadow loads (its API 36 paths are
// never taken on SDK 35).
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

public final class WallpaperDescription {
    public SparseArray<Rect> getCropHints() {
        return new SparseArray<>();
    }
}
