/*
 * Turns mouse presses and drags into slider value changes. A press outside the thumb first jumps
 * the value to the pointer's y. Each drag then shifts the value by the vertical pixel change since
 * the previous event, using lastEvent from mousePressed.
 */
package com.daltevex.slider.single;

import com.daltevex.util.swing.mouse.MMouseAdapter;

import java.awt.event.MouseEvent;

class MSingleSlider$2 extends MMouseAdapter
{
  private MouseEvent lastEvent;
  private boolean dragging;
  MSingleSlider slider;
  private SingleSliderModel model;

  MSingleSlider$2(MSingleSlider slider, SingleSliderModel model)
  {
    this.slider = slider;
    this.model = model;
  }
  
  public void mouseReleased(MouseEvent e)
  {
    this.lastEvent = null;
    this.dragging = false;
  }
  
  public void mousePressed(MouseEvent e)
  {
    this.lastEvent = e;
    this.dragging = this.slider.getThumbBounds().contains(e.getPoint());
    if (!this.dragging)
    {
      // A press outside the thumb moves the value to the pressed position
      double value = this.slider.axisModel.screenToWorld(e.getY());
      this.model.setValue(value);
      
      this.dragging = true;
    }
  }
  
  public void mouseDragged(MouseEvent e)
  {
    if (this.dragging)
    {
      // Example: the thumb is at screen y 100 and the pointer moves 5 px, so the new value is
      // screenToWorld(105).
      int offsetY = e.getY() - this.lastEvent.getY();
      int newOffsetY = this.slider.axisModel.worldToScreen(this.model.getValue()) + offsetY;
      double newValue = this.slider.axisModel.screenToWorld(newOffsetY);
      this.model.setValue(newValue);
      // Storing the event keeps later offsets incremental.
      this.lastEvent = e;
    }
  }
}
