package com.daltevex.util.swing.print;

import java.awt.print.Paper;

/**
 * A4 paper (210 x 297 mm) in portrait, with one-inch margins like the default paper.
 */
public class A4PortraitPaper extends Paper {

  private static final double WIDTH = 210 / 25.4 * 72;

  private static final double HEIGHT = 297 / 25.4 * 72;

  private static final double MARGIN = 72;

  public A4PortraitPaper() {
    setSize(WIDTH, HEIGHT);
    setImageableArea(MARGIN, MARGIN, WIDTH - 2 * MARGIN, HEIGHT - 2 * MARGIN);
  }
}
