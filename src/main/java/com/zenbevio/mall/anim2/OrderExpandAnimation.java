/*
 * Animates a row's detail view open or shut over 500 ms by moving its bottom margin between 0 and
 * minus its height. When the animation ends, it updates the adapter's orderList so the isExpanded
 * flags match. A margin of 0 at construction means the view starts expanded and will collapse, and
 * any other margin means it expands. Example: height 200 and margin 0 give endMargin -200, and at
 * interpolated time 0.5 the margin is -100.
 */
package com.zenbevio.mall.anim2;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.zenbevio.mall.adapter.BillOrderAdapter;
import com.zenbevio.mall.bean.BillOrder;

import java.util.List;

public final class OrderExpandAnimation extends Animation
{
  private View view;
  private boolean ended = false;
  private int startMargin;
  private int endMargin;
  private LinearLayout.LayoutParams layoutParams;
  private BillOrderAdapter adapter;
  private int position;

  private boolean initiallyExpanded = false;

   public OrderExpandAnimation(View view, BillOrderAdapter adapter, int position)
 {
   setDuration(500L);
  this.view = view;
  // The cast requires the view's layout params to be LinearLayout.LayoutParams; any other type
  // throws ClassCastException.
  this.layoutParams = ((LinearLayout.LayoutParams)view.getLayoutParams());
    this.adapter = adapter;
    this.position = position;
   // Read once at construction, before applyTransformation starts changing the same layoutParams
   // object.
   this.initiallyExpanded = (this.layoutParams.bottomMargin == 0);
     this.startMargin = this.layoutParams.bottomMargin;
    // an expanded view slides out by its own height, a collapsed one slides back to 0
    this.endMargin = (this.startMargin == 0 ? 0 - view.getHeight() : 0);
    view.setVisibility(View.VISIBLE);
 }

  @Override
  protected final void applyTransformation(float interpolatedTime, Transformation transformation)
  {
    super.applyTransformation(interpolatedTime, transformation);
   if (interpolatedTime < 1.0D){
     this.layoutParams.bottomMargin = ((int)((endMargin - startMargin) * interpolatedTime) + startMargin);
      this.view.requestLayout();
      return;
    }
    // Guards the completion work so the flag updates and notifyDataSetChanged run only once, even
    // if the final frame is applied again.
    if (this.ended) {
      return;
    }
    
     List<BillOrder> orderList = this.adapter.orderList;
      this.layoutParams.bottomMargin = this.endMargin;
     this.view.requestLayout();
    if (this.initiallyExpanded)
     {
        for (int i = 0; i < orderList.size(); i++)
        {
          ((BillOrder)orderList.get(i)).isExpanded = false;
      }
        this.view.setVisibility(View.GONE);
        this.adapter.notifyDataSetChanged();
      } else {
        // Expanding clears every row's flag first so that only the row at position stays expanded.
        // position must be within orderList, or get throws.
        for (int k = 0; k < orderList.size(); k++)
       {
         ((BillOrder)orderList.get(k)).isExpanded = false;
        }
        ((BillOrder)orderList.get(this.position)).isExpanded = true;
       this.adapter.notifyDataSetChanged();
      }
        this.ended = true;
  }
}
