// Stand-in for the svgandroid library's parsed SVG (on no registry here).
// Holds the Picture that SVGParser rendered with com.caverock:androidsvg.
package com.svgandroid;

import android.graphics.Picture;

public class SVG {

    private final Picture picture;

    SVG(Picture picture) {
        this.picture = picture;
    }

    public Picture getPicture() {
        return picture;
    }
}
