package com.daltevex.font;

import java.awt.Font;

/**
 * A font kept as a setting.
 */
public interface FontModel {
    Font getFont();
}
