/*
 * Image button for menu use that adds nothing to ImageButton beyond the two constructors used from
 * code and from layout XML.
 */
package com.tornerel.earthquakewarn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * 菜单图片按钮
 */
public class MyImageButton extends ImageButton {

	public MyImageButton(Context context) {
		super(context);
	}

	public MyImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
