/*
 * A Tencent TextureMapView that keeps every touch gesture for itself. Each dispatched event is
 * handed to the map, reported to an optional listener, and then every ancestor is told not to
 * intercept. Both touch hooks report the event as handled no matter what the map did with it.
 */
package com.prinetro.xingfugo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.tencent.tencentmap.mapsdk.maps.TencentMapOptions;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;

public class InterceptTouchEventTextureMapView extends TextureMapView {



    public InterceptTouchEventTextureMapView(Context context) {
        super(context);
    }

    public InterceptTouchEventTextureMapView(Context context, TencentMapOptions options) {
        super(context, options);
    }

    public InterceptTouchEventTextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptTouchEventTextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private TouchListener touchListener;

    /**
     * 阻止所有父布局拦截触摸事件，使地图在可滚动的父布局中也能拖动
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // The map's own result is discarded. Returning true keeps the rest of the gesture coming
        // to this view even when the map did not consume the down event.
        super.dispatchTouchEvent( ev );
        if(touchListener!=null){
            // Fires on every event of a gesture, including down, each move and up, not once per
            // touch.
            touchListener.onTouch();
        }

        ViewParent parent = getParent();
        while (parent != null){
            // Walks the whole chain up to the root, so no scrolling container above can take the
            // gesture.
            parent.requestDisallowInterceptTouchEvent( true );
            parent = parent.getParent();
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true routes events to this view's own onTouchEvent instead of to any child
        // views of the map.
        super.onInterceptTouchEvent( ev );
        return true;
    }

    public void setListener(TouchListener listener){
        this.touchListener = listener;
    }
    public interface TouchListener {
        /**
         * 监听事件
         */
        void onTouch();
    }
}
