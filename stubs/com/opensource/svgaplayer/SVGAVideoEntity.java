// Stand-in for SVGAPlayer 2.x (com.opensource.svgaplayer), which no registry serves: only the members this app calls. It parses and draws nothing.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
}
