package fr.brimetec.cocktails.utils;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class TextOperations {
	
	/**
	 * Coefficients are margins: a widthLimitCoef of 0.2 on a 100 px wide rect stops growth once
	 * the text reaches 80 px. Growth also stops when the height limit is reached.
	 */
	public static int getIdealTextSize(	RectF buttonRect, 
			  							String name, 
			  							float widthLimitCoef, 
			  							float heightLimitCoef) {
		int idealTextSize = 1;
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		
		Rect bounds = new Rect();
		
		do {
			
			paint.setTextSize(idealTextSize);
			paint.getTextBounds(	name, 
									0, 
									name.length(), 
									bounds);
			
			idealTextSize++;
			
		} while(bounds.right - bounds.left < (buttonRect.right - buttonRect.left)*(1 - widthLimitCoef) && bounds.bottom - bounds.top < (buttonRect.bottom - buttonRect.top)*(1 - heightLimitCoef));
		
		// The loop ends one step past the size that failed, two past the last size that fit.
		return idealTextSize - 2;
		
	}
}
