package com.daltevex.font;

import java.awt.Font;

/**
 * Holds a font, e.g. as a stored property value.
 */
public interface FontModel {

	Font getFont();
}
