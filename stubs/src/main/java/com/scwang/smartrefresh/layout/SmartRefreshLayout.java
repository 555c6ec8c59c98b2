package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stands in for SmartRefreshLayout 1.0.5 (no registry here serves that API): pull-to-refresh
 * around one content view. Pulling the content down while it cannot scroll up, past the header
 * height, and letting go (or calling autoRefresh) starts a refresh and calls onRefresh;
 * finishRefresh ends it and the content moves back. The header is a RefreshHeader child of the
 * layout, else the one the default creator makes; it sits above the content, moves down with it,
 * and is told each move and state. There is no footer: nothing in the app loads more through it.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final float MAX_DRAG_RATE = 2.5f;
    private static final int ANIMATION_DURATION = 250;

    private static DefaultRefreshHeaderCreator headerCreator;

    /**
     * An empty handle. The library's RefreshKernel lets a header move the spinner and change the
     * state itself, and none of that is offered here.
     */
    private final RefreshKernel kernel = new RefreshKernel() {
    };
    private final int touchSlop;
    private RefreshHeader refreshHeader;
    private OnRefreshListener refreshListener;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private int headerHeight;
    private float dragRate = 0.5f;
    private int[] primaryColors;
    /** How far the content is moved down, in pixels. */
    private int spinner;
    private float downX;
    private float downY;
    private float dragStartY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (100 * getResources().getDisplayMetrics().density);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    // ---- header

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (refreshHeader != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RefreshHeader) {
                initHeader((RefreshHeader) getChildAt(i));
                return;
            }
        }
        if (headerCreator != null) {
            initHeader(headerCreator.createRefreshHeader(getContext(), this));
        }
    }

    private void initHeader(RefreshHeader header) {
        refreshHeader = header;
        View view = header.getView();
        if (view.getParent() != this) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
        }
        if (primaryColors != null) {
            header.setPrimaryColors(primaryColors);
        }
        header.onInitialized(kernel, headerHeight, maxDragHeight());
    }

    private boolean isHeader(View child) {
        return refreshHeader != null && child == refreshHeader.getView();
    }

    private int maxDragHeight() {
        return (int) (headerHeight * MAX_DRAG_RATE);
    }

    // ---- layout: the header lies just above the top edge; everything moves down by spinner

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && !isHeader(child)) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = Math.max(width, child.getMeasuredWidth());
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width + horizontalPadding, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        if (refreshHeader != null) {
            refreshHeader.getView().measure(MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredWidth() - horizontalPadding), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isHeader(child)) {
                child.layout(left, top - child.getMeasuredHeight(), left + child.getMeasuredWidth(), top);
            } else {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            child.setTranslationY(spinner);
        }
    }

    /**
     * Every child, the header included, is shifted by translation whatever getSpinnerStyle
     * reports; the library instead stretches a Scale header's height to the pulled distance.
     */
    private void moveSpinner(int value, boolean pulling) {
        spinner = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(value);
        }
        if (refreshHeader != null) {
            float percent = value / (float) headerHeight;
            if (pulling) {
                refreshHeader.onPulling(percent, value, headerHeight, maxDragHeight());
            } else {
                refreshHeader.onReleasing(percent, value, headerHeight, maxDragHeight());
            }
        }
    }

    private void animateSpinner(int to, final boolean pulling, final Runnable end) {
        if (spinner == to) {
            end.run();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(spinner, to).setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> moveSpinner((int) animation.getAnimatedValue(), pulling));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                end.run();
            }
        });
        animator.start();
    }

    private void setState(RefreshState newState) {
        if (state != newState) {
            RefreshState oldState = state;
            state = newState;
            if (refreshHeader != null) {
                refreshHeader.onStateChanged(this, oldState, newState);
            }
        }
    }

    // ---- refresh

    /** From ReleaseToRefresh: the content settles at the header height, then the refresh starts. */
    private void startRefresh() {
        setState(RefreshState.RefreshReleased);
        if (refreshHeader != null) {
            refreshHeader.onReleased(this, headerHeight, maxDragHeight());
        }
        animateSpinner(headerHeight, false, () -> {
            setState(RefreshState.Refreshing);
            if (refreshHeader != null) {
                refreshHeader.onStartAnimator(this, headerHeight, maxDragHeight());
            }
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        });
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /** Does nothing unless a refresh is under way. */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (state != RefreshState.Refreshing) {
            return this;
        }
        setState(RefreshState.RefreshFinish);
        int delay = refreshHeader != null ? refreshHeader.onFinish(this, success) : 0;
        postDelayed(() -> animateSpinner(0, false, () -> setState(RefreshState.None)), delay);
        return this;
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    @Override
    public boolean autoRefresh(int delayed) {
        if (state != RefreshState.None || !enableRefresh) {
            return false;
        }
        postDelayed(() -> {
            if (state != RefreshState.None || !enableRefresh) {
                return;
            }
            setState(RefreshState.PullDownToRefresh);
            animateSpinner(headerHeight, true, () -> {
                setState(RefreshState.ReleaseToRefresh);
                startRefresh();
            });
        }, delayed);
        return true;
    }

    // ---- settings

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    /** No footer here, so there is nothing to switch. */
    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        // The flag is dropped here; in the library it turns pulling up to load more, with a
        // footer, on or off.
        return this;
    }

    /** This layout never moves the content past its edges, so there is nothing to switch. */
    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        // The flag is dropped here; in the library it lets the content bounce past its edges after
        // a fling.
        return this;
    }

    /** This layout never moves the content past its edges, so there is nothing to switch. */
    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        // The flag is dropped here; in the library it lets the finger drag the content past its
        // edges.
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        primaryColors = colors;
        if (refreshHeader != null) {
            refreshHeader.setPrimaryColors(colors);
        }
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeightPx(int heightPx) {
        headerHeight = heightPx;
        if (refreshHeader != null) {
            refreshHeader.onInitialized(kernel, headerHeight, maxDragHeight());
        }
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setDragRate(float rate) {
        dragRate = rate;
        return this;
    }

    // ---- touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(event);
                break;
            default:
                break;
        }
        return dragging;
    }

    /** A drag starts on a downward move past the touch slop while the content under the finger is at its top. */
    private void startDragIfPulled(MotionEvent event) {
        float dx = event.getX() - downX;
        float dy = event.getY() - downY;
        // Only this touch path starts a pull; the library's layout can also start one from
        // scrolling handed up by nested-scrolling children.
        if (!dragging && enableRefresh && state == RefreshState.None && dy > touchSlop && dy > Math.abs(dx)
                && !canScrollUp(this, event.getX(), event.getY())) {
            dragging = true;
            dragStartY = event.getY();
            setState(RefreshState.PullDownToRefresh);
        }
    }

    private static boolean canScrollUp(View view, float x, float y) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float childX = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float childY = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (child.getVisibility() == VISIBLE && childX >= 0 && childY >= 0 && childX < child.getWidth()
                        && childY < child.getHeight() && canScrollUp(child, childX, childY)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch that no child takes: follow its moves while a pull could start.
                downX = event.getX();
                downY = event.getY();
                return enableRefresh && state == RefreshState.None;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(event);
                if (dragging) {
                    // The pull grows in a straight line and stops hard at maxDragHeight, where the
                    // library damps it more and more past the header height. With headerHeight 300
                    // and dragRate 0.5, a finger 700 px below the drag start gives 350, which is
                    // at least 300, so the state becomes ReleaseToRefresh; the 750 limit comes at
                    // 1500 px.
                    int offset = (int) Math.min(Math.max(0, (event.getY() - dragStartY) * dragRate), maxDragHeight());
                    moveSpinner(offset, true);
                    setState(offset >= headerHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    if (refreshHeader != null && refreshHeader.isSupportHorizontalDrag()) {
                        refreshHeader.onHorizontalDrag(event.getX() / Math.max(1, getWidth()), (int) event.getX(), getWidth());
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (state == RefreshState.ReleaseToRefresh) {
                        startRefresh();
                    } else {
                        setState(RefreshState.PullDownCanceled);
                        animateSpinner(0, false, () -> setState(RefreshState.None));
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
