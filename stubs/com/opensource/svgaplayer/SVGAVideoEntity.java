// Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served here): a parsed animation (never produced here).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    SVGAVideoEntity() { }
}
