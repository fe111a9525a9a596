// Stand-in for LuckyWheel's listener (see LuckyWheel in this folder).
package com.bluehomestudio.luckywheel;

public interface OnLuckyWheelReachTheTarget {
	
	void onReachTarget();
}
