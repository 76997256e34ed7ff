// Stand-in for androidx.core's ScaleGestureDetectorCompat, which zoomage 1.3.1 calls: androidx is
// not served here, so the call goes straight to the platform's ScaleGestureDetector.
package androidx.core.view;

import android.view.ScaleGestureDetector;

public final class ScaleGestureDetectorCompat {
    private ScaleGestureDetectorCompat() {
    }

    public static void setQuickScaleEnabled(ScaleGestureDetector scaleGestureDetector, boolean enabled) {
        scaleGestureDetector.setQuickScaleEnabled(enabled);
    }
}
