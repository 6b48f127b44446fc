// Stand-in for SVGAPlayer 2.x (com.opensource.svgaplayer), which no registry serves: only the members this app calls. It parses and draws nothing.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
