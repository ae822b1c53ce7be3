/*
 * Declares an empty abstract base that implements RangeSliderModel and adds no members.
 */
package com.daltevex.slider;

import com.daltevex.slider.range.RangeSliderModel;

public abstract class AbstractRangeSliderModel implements RangeSliderModel {
}
