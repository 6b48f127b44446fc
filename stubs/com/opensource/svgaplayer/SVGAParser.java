// Stand-in for SVGAPlayer 2.x (com.opensource.svgaplayer), which no registry serves: only the members this app calls. It parses and draws nothing.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Reports an empty entity as complete, on the main thread. */
public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public SVGAParser(Context context) {
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(new SVGAVideoEntity()));
    }
}
