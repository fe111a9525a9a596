// Stand-in for LuckyWheel's item (see LuckyWheel in this folder). The wheel draws colour and text
// only, so the bitmap is not kept.
package com.bluehomestudio.luckywheel;

import android.graphics.Bitmap;

public class WheelItem {
	
	final int color;
	final String text;
	
	public WheelItem(int color, Bitmap bitmap, String text) {
		this.color = color;
		this.text = text;
	}
}
