// Stand-in for the svgandroid library's parser (on no registry here).
// Hands on to com.caverock:androidsvg and renders the document into a Picture of the size asked.
package com.svgandroid;

import android.graphics.Picture;

import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;

public class SVGParser {

    private SVGParser() {
    }

    /**
     * Reads the whole stream and closes it. A document that can't be parsed throws an unchecked
     * IllegalArgumentException, as callers catch nothing here.
     */
    public static SVG getSVGFromInputStream(InputStream svgData, int targetWidth, int targetHeight) {
        com.caverock.androidsvg.SVG documento;
        try {
            documento = com.caverock.androidsvg.SVG.getFromInputStream(svgData);
        } catch (SVGParseException e) {
            throw new IllegalArgumentException("SVG parse error", e);
        } finally {
            try {
                svgData.close();
            } catch (IOException e) {
                // Nothing more to read from it anyway.
            }
        }

        // androidsvg draws the document at its own width and height. To fill the size asked, the
        // document gets a viewBox from its own width and height (when it has none) and then the size
        // asked.
        if (documento.getDocumentViewBox() == null
                && documento.getDocumentWidth() > 0 && documento.getDocumentHeight() > 0) {
            documento.setDocumentViewBox(0, 0, documento.getDocumentWidth(), documento.getDocumentHeight());
        }
        if (documento.getDocumentViewBox() != null) {
            documento.setDocumentWidth(targetWidth);
            documento.setDocumentHeight(targetHeight);
        }

        Picture picture = documento.renderToPicture(targetWidth, targetHeight);
        return new SVG(picture);
    }
}
