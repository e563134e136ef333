// Stand-in for Google Mobile Ads (an ad service that is not served here): a banner that is never
// filled; each load fails later on the main thread with ERROR_CODE_NO_FILL.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public static final int ERROR_CODE_NO_FILL = 3;
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        // Ignores the adSize and adUnitId attributes that the real AdView reads from XML.
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    /** A destroyed banner reports nothing more. */
    public void destroy() {
        listener = null;
    }
}
