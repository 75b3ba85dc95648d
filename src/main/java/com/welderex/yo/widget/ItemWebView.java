/*
 * WebView that shares vertical drags with its grandparent view. It claims touches on press and on
 * release, and hands them back only for a downward move while the page is scrolled to its top.
 */
package com.welderex.yo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class ItemWebView extends WebView {

	/**
	 * Vertical scroll offset taken from onScrollChanged; 0 means the page is at its top.
	 */
	private int scrollY;

	public ItemWebView(Context context) {
		super(context);
	}

	public ItemWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ItemWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * Y position of the last ACTION_DOWN. Each move is compared against it, not against the
	 * previous move.
	 */
	public float oldY;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Assumes at least two levels of parent, because the grandparent is the container that
			// would otherwise intercept the drag.
			getParent().getParent().requestDisallowInterceptTouchEvent(true);
			oldY=event.getY();
			break;
		case MotionEvent.ACTION_UP:
			getParent().getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			// let the outer container take over when pulling down at the top of the page
			if(event.getY()-oldY>0){
				if(scrollY==0) {
					getParent().getParent().requestDisallowInterceptTouchEvent(false);
				}
			}
		}
		return super.onTouchEvent(event);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		this.scrollY = t;
		super.onScrollChanged(l, t, oldl, oldt);
	}
	
}
