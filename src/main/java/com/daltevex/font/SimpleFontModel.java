/*
 * Wraps one AWT font and formats it as name, style constant and point size joined by commas, for
 * example "Serif,java.awt.Font.BOLD,12".
 */
package com.daltevex.font;

import java.awt.Font;

public class SimpleFontModel implements FontModel {

	private Font font;

	public SimpleFontModel(Font font) {
		this.font = font;
	}

	@Override
	public Font getFont() {
		return font;
	}

	@Override
	public String toString() {
		String style;
		if (font.getStyle() == Font.BOLD) {
			style = "java.awt.Font.BOLD";
		} else if (font.getStyle() == Font.ITALIC) {
			style = "java.awt.Font.ITALIC";
		} else {
			style = "java.awt.Font.PLAIN";
		}
		return font.getName() + "," + style + "," + font.getSize();
	}
}
