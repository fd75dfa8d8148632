/*
 * Draws a string as a row of digit bitmaps, one slot per character, from left to right. setDigits
 * stores the string and its length, then asks for a new layout and a redraw. onMeasure then sizes
 * the view to the character count times one digit's width, by one digit's height, and onDraw
 * paints each character into its slot. Any character other than '0' to '9' leaves its slot blank.
 */
package com.lannorel.planetdestroyer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class Digits extends View {
	private Bitmap[] bitmaps = new Bitmap[10];
	/**
	 * digitCount stays 0 until setDigits runs, so these two spaces are never drawn and the view
	 * first measures zero wide.
	 */
	private String digits = "  ";
	private int digitWidth, digitHeight, digitCount;
	
	public Digits(Context context, AttributeSet attrs) {
		super(context, attrs);

		Resources res = context.getResources();
		bitmaps[0] = BitmapFactory.decodeResource(res, R.drawable.no_0);
        bitmaps[1] = BitmapFactory.decodeResource(res, R.drawable.no_1);
        bitmaps[2] = BitmapFactory.decodeResource(res, R.drawable.no_2);
        bitmaps[3] = BitmapFactory.decodeResource(res, R.drawable.no_3);
        bitmaps[4] = BitmapFactory.decodeResource(res, R.drawable.no_4);
        bitmaps[5] = BitmapFactory.decodeResource(res, R.drawable.no_5);
        bitmaps[6] = BitmapFactory.decodeResource(res, R.drawable.no_6);
        bitmaps[7] = BitmapFactory.decodeResource(res, R.drawable.no_7);
        bitmaps[8] = BitmapFactory.decodeResource(res, R.drawable.no_8);
        bitmaps[9] = BitmapFactory.decodeResource(res, R.drawable.no_9);
        
        // The '3' image's width and height are used as the slot size for every digit.
        digitWidth = bitmaps[3].getWidth();
        digitHeight = bitmaps[3].getHeight();
	}

    private int measureWidth(int measureSpecWidth) {
        int result=0;
        int specModeWidth = MeasureSpec.getMode(measureSpecWidth);
        int specSizeWidth = MeasureSpec.getSize(measureSpecWidth);

        if(specModeWidth == MeasureSpec.EXACTLY)
            result = specSizeWidth;
        else {
        	// For example, "42" with 30-pixel digits gives 2*30 = 60, capped by the parent's size
        	// under AT_MOST and used as is under UNSPECIFIED.
        	result = digitCount;
            result *= digitWidth;
            if(specModeWidth == MeasureSpec.AT_MOST)//We're told we've gotta fit inside the given width
                result = Math.min(result, specSizeWidth);
        }

        return result;
    }

    private int measureHeight(int measureSpecHeight) {
        int result=0;
        int specModeHeight = MeasureSpec.getMode(measureSpecHeight);
        int specSizeHeight = MeasureSpec.getSize(measureSpecHeight);

        if(specModeHeight == MeasureSpec.EXACTLY)
            result = specSizeHeight;
        else {
            // The height is one digit high whatever the character count.
            result = digitHeight;
            if(specModeHeight == MeasureSpec.AT_MOST)//We're told we've gotta fit inside the given height
                result = Math.min(result, specSizeHeight);
        }

        return result;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
    	super.onDraw(canvas);

    	int i, count;
    	// digitCount is set from the same string in setDigits, so charAt stays in range.
    	count = digitCount;
    	for (i=0; i<count; i++)
    		switch (digits.charAt(i)) {
    		case '0':
    			// The third character (i=2) with 30-pixel digits starts at x=60, and y is always
    			// 0.
    			canvas.drawBitmap(bitmaps[0], digitWidth*i, 0, null);
    			break;
    		case '1':
    			canvas.drawBitmap(bitmaps[1], digitWidth*i, 0, null);
    			break;
    		case '2':
    			canvas.drawBitmap(bitmaps[2], digitWidth*i, 0, null);
    			break;
    		case '3':
    			canvas.drawBitmap(bitmaps[3], digitWidth*i, 0, null);
    			break;
    		case '4':
    			canvas.drawBitmap(bitmaps[4], digitWidth*i, 0, null);
    			break;
    		case '5':
    			canvas.drawBitmap(bitmaps[5], digitWidth*i, 0, null);
    			break;
    		case '6':
    			canvas.drawBitmap(bitmaps[6], digitWidth*i, 0, null);
    			break;
    		case '7':
    			canvas.drawBitmap(bitmaps[7], digitWidth*i, 0, null);
    			break;
    		case '8':
    			canvas.drawBitmap(bitmaps[8], digitWidth*i, 0, null);
    			break;
    		case '9':
    			canvas.drawBitmap(bitmaps[9], digitWidth*i, 0, null);
    			break;
    		}
    }

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
	}
    
	public void setDigits(String digits) {
		this.digits = digits;
		digitCount = this.digits.length();
		// The width depends on the string length, so a new layout is needed; invalidate also
		// repaints when the length, and so the layout, is unchanged.
		requestLayout();
		invalidate();
	}
}
