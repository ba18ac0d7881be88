/* Stand-in for the Brightcove Player SDK (not served by any registry): only the members the app calls. */
package com.brightcove.player.edge;

public class CatalogError {
    private final String message;

    public CatalogError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /** The catalog's own error code; this stand-in keeps none and answers an empty text. */
    public String getCatalogErrorCode() {
        return "";
    }

    /** The HTTP-style error code; this stand-in answers 0. */
    public int getErrorCode() {
        return 0;
    }
}
