package com.belredor.wisdom.util;

public class Constants {
	//九宫格圆点状态
	public static final int POINT_STATE_NORMAL = 0;	//正常状态（白色）
	public static final int POINT_STATE_SELECTED = 1;	//按下 ，划过状态（已经连成线）
	public static final int POINT_STATE_WRONG = 2;	//错误状态（变成红色）
}
