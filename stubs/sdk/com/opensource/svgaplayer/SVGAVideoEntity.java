// Stand-in for the SVGAPlayer parsed animation (com.opensource.svgaplayer.SVGAVideoEntity): holds only its source name.
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    private final String source;

    public SVGAVideoEntity(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
