/*
 * Draws a small rounded red badge with bold white text. Given an anchor, the constructor wraps
 * that view in a new FrameLayout and adds itself there hidden; for a TabWidget it uses the tab at
 * tabIndex instead. show() attaches the rounded background, places the badge in a corner through
 * FrameLayout gravity and margins, and makes it visible. Without an anchor, as when inflated from
 * XML, the constructor calls show() at once. isShown reports the flag that only show() sets.
 */
package com.lanlarel.dd.mobile.login.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

/**
 * 提醒气泡。
 */
public class BadgeView extends TextView {
  private Context context;
  private View target;
  /**
   * Tab to decorate when the anchor is a TabWidget; init sets it to 0 and nothing here changes it.
   */
  private int tabIndex; // tab索引

  public static final int POSITION_TOP_LEFT = 1;
  public static final int POSITION_TOP_RIGHT = 2;
  public static final int POSITION_BOTTOM_LEFT = 3;
  public static final int POSITION_BOTTOM_RIGHT = 4;

  /**
   * One of the four POSITION_ constants, read by show(); a value outside them leaves the layout
   * params without a gravity or margins.
   */
  private int position = POSITION_TOP_RIGHT;
  private int badgeMargin;
  private int badgeColor;

  private boolean shown;

  private ShapeDrawable backgroundDrawable;

  private static Animation showAnimation;
  private static Animation hideAnimation;

  /**
   * 构造
   */
  public BadgeView(Context context, View anchor) {
     this(context, null, android.R.attr.textViewStyle, anchor);
  }
  
  /**
   * 构造
   */
  public BadgeView(Context context, AttributeSet attrs) {
     this(context, attrs,android.R.attr.textViewStyle);
  }

  /**
   * 构造
   */
  public BadgeView(Context context, AttributeSet attrs, int defStyle) {
     this(context, attrs, defStyle, null);
  }

	/**
	 * Every public constructor ends here; a null target means the badge sits in its own layout and
	 * is shown at once.
	 */
	private BadgeView(Context context, AttributeSet attrs, int defStyle,
			View target) {
		super(context, attrs, defStyle);
		init(context, target);
	}

	private void init(Context context, View target) {
		this.context = context;

		this.target = target;
		this.tabIndex = 0;
		this.position = POSITION_TOP_RIGHT;
		this.badgeMargin = dipToPixels(5);
		this.badgeColor = Color.RED;

		this.setTypeface(Typeface.DEFAULT_BOLD);
		int paddingPixels = dipToPixels(5);
		this.setPadding(paddingPixels, 0, paddingPixels, 0);
		this.setTextColor(Color.WHITE);

		 // These animations are static, so each new badge rebuilds them and replaces the ones
		 // built by earlier badges.
		 showAnimation = new AlphaAnimation(0, 1);
		 showAnimation.setInterpolator(new DecelerateInterpolator());
		 showAnimation.setDuration(200);
		
		 hideAnimation = new AlphaAnimation(1, 0);
		 hideAnimation.setInterpolator(new AccelerateInterpolator());
		 hideAnimation.setDuration(200);

		this.shown = false;

		if (this.target != null) {
			applyTo(this.target);
		} else {
			show();
		}

	}

   private void applyTo(View target) {
      ViewGroup.LayoutParams lp = target.getLayoutParams();
      ViewParent parent = target.getParent();
      FrameLayout container = new FrameLayout(context);

      // For a TabWidget the badge goes inside the tab view itself, filling it, and this.target is
      // switched to that tab.
      if (target instanceof TabWidget) {
         target = ((TabWidget) target).getChildTabViewAt(tabIndex);
         this.target = target;

         ((ViewGroup) target).addView(container, new ViewGroup.LayoutParams(
         	ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

         this.setVisibility(View.GONE);
         container.addView(this);
      } else {
         // The target's parent must be a ViewGroup here, or this cast throws.
         ViewGroup group = (ViewGroup) parent;
         int index = group.indexOfChild(target);

         // The container takes the target's old index and layout params, so sibling order and the
         // slot's size rules stay the same; the target becomes the container's first child and the
         // badge is drawn over it.
         group.removeView(target);
         group.addView(container, index, lp);

         container.addView(target);

        this.setVisibility(View.GONE);
        container.addView(this);

         group.invalidate();
      }

   }
   
   /**
    * 显示气泡。
    */
   public final void show() {
      // A background already set, for instance from XML, is kept; otherwise a rounded drawable is
      // built once per badge and reused on later calls.
      if (null != getBackground()) {
      } else {
         if (backgroundDrawable == null) {
        	int r = dipToPixels(8);
        	// The eight radii are x and y pairs for the four corners; 8dip at density 2.0 gives 16
        	// pixels each.
        	float radis[] = new float[] { r, r, r, r, r, r, r, r };
        	RoundRectShape rr = new RoundRectShape(radis, null, null);
            backgroundDrawable = new ShapeDrawable(rr);
            backgroundDrawable.getPaint().setColor(badgeColor);
         }

         setBackgroundDrawable(backgroundDrawable);
      }

      FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT);

      switch (position) {
       case POSITION_TOP_LEFT:
         lp.gravity = Gravity.LEFT | Gravity.TOP;
         lp.setMargins(badgeMargin, badgeMargin, 0, 0);
         break;
       case POSITION_TOP_RIGHT:
    	 lp.gravity = Gravity.RIGHT | Gravity.TOP;
         // The default top-right corner ignores badgeMargin and moves the badge up by one pixel.
         lp.setMargins(0, -1, 0, 0);
         break;
       case POSITION_BOTTOM_LEFT:
         lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
         lp.setMargins(badgeMargin, 0, 0, badgeMargin);
         break;
       case POSITION_BOTTOM_RIGHT:
         lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
         lp.setMargins(0, 0, badgeMargin, badgeMargin);
         break;
      }

      this.setLayoutParams(lp);
      this.setVisibility(View.VISIBLE);
      shown = true;
    }
   

   @Override
   public boolean isShown() {
      return shown;
   }
   
   /**
    * Only changes the field; the layout follows the next time show() runs.
    */
   public final void resetPosition(){
	   this.position=POSITION_TOP_RIGHT;
   }

   /**
    * Scales by display density and truncates: 5dip at density 1.5 gives 7.5, returned as 7.
    */
   private int dipToPixels(int dip) {
      Resources r = getResources();
      float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, r.getDisplayMetrics());
      return (int)px;
   }
   
}
