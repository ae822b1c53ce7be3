/*
 * Names the side of the plot a vertical number guide draws on.
 */
package com.daltevex.plot.guide;

public enum YNumberGuide$Type {
  Left,
  Right
}
