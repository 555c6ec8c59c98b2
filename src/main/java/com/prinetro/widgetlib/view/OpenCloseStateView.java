/*
 * A horizontal LinearLayout that toggles between two states, shown as a label followed by an icon.
 * The three-argument constructor copies the styled attributes into fields. onFinishInflate builds
 * both children from those fields and sets a ToggleClickListener on the whole layout. setState
 * stores the flag and calls refreshViews, which swaps the icon and text. The fields must therefore
 * be read before the children are built, and the children must exist before refreshViews runs.
 */
package com.prinetro.widgetlib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinetro.widgetlib.R;

/**
 * Shows a text followed by an icon, viewsSpace apart; both children are added in onFinishInflate,
 * which the code-only constructor calls itself.
 */
public class OpenCloseStateView extends LinearLayout {

    boolean state = false;//false 表示关闭，true表示打开
    private ImageView iconView;
    private TextView textView;
    private int viewsSpace = 0;
    private String openText = "";
    private String closeText = "";
    private int textSize = 0;
    private int textColor = Color.WHITE;
    private int iconWidth = 0;//像素大小
    private int iconHeight = 0;//像素大小
    private int closeIconRes = -1;//关闭图标
    private int openIconRes = -1;//打开图标
    /**
     * Null until setListener is called.
     */
    StateListener listener;

    public OpenCloseStateView(Context context) {
        this(context, null);
        // Made in code, nothing inflates it, so its children are added here.
        onFinishInflate();
    }

    public OpenCloseStateView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public OpenCloseStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With no attributes, as in the code-only constructor, the defaults stay: empty texts,
        // text size 0, a 0 × 0 icon and no icon resources.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.OpenCloseStateView);
            viewsSpace = array.getDimensionPixelOffset(R.styleable.OpenCloseStateView_state_views_space, 0);
            // getString returns null when the attribute is absent; the TextUtils.isEmpty checks
            // below treat null as empty.
            openText = array.getString(R.styleable.OpenCloseStateView_state_text_open);
            closeText = array.getString(R.styleable.OpenCloseStateView_state_text_close);
            textSize = array.getDimensionPixelOffset(R.styleable.OpenCloseStateView_state_text_size, 0);
            textColor = array.getColor(R.styleable.OpenCloseStateView_state_text_color, Color.WHITE);
            iconWidth = array.getDimensionPixelOffset(R.styleable.OpenCloseStateView_state_icon_width, 0);
            iconHeight = array.getDimensionPixelOffset(R.styleable.OpenCloseStateView_state_icon_height, 0);
            // -1 marks "no icon", and it is checked before every setImageResource call.
            closeIconRes = array.getResourceId(R.styleable.OpenCloseStateView_state_icon_close, -1);
            openIconRes = array.getResourceId(R.styleable.OpenCloseStateView_state_icon_open, -1);
            array.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        textView = new TextView(getContext());
        // The first content is openText with closeIconRes, which matches the default false state.
        // The state field is not read here.
        if (!TextUtils.isEmpty(openText)) {
            textView.setText(openText);
        }
        // Set in raw pixels, because the attribute was read as a pixel dimension.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(textColor);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This right margin on the text is what puts viewsSpace between the label and the icon.
        layoutParams.rightMargin = viewsSpace;
        textView.setLayoutParams(layoutParams);
        addView(textView);

        iconView = new ImageView(getContext());
        if (closeIconRes != -1) {
            iconView.setImageResource(closeIconRes);
        }
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Exact pixel size from the attributes; with both at 0 the icon takes no space.
        LayoutParams iconParams = new LayoutParams(iconWidth, iconHeight);
        iconView.setLayoutParams(iconParams);
        addView(iconView);

        // The listener is on the whole layout, so tapping the text toggles as well as tapping the
        // icon.
        setOnClickListener(new ToggleClickListener(this));
    }

    public boolean getState() {
        return state;
    }

    /**
     * refreshViews dereferences iconView and textView whenever an icon id or text is set, so call
     * this only after onFinishInflate has built them.
     */
    public void setState(boolean state) {
        this.state = state;
        refreshViews();
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }


    //改变样式
    final void refreshViews() {
        // true pairs openIconRes with closeText, and false pairs closeIconRes with openText. A
        // missing icon or empty text leaves whatever was shown before.
        if (state) {
            //点击显示打开状态
            if (openIconRes != -1) {
                iconView.setImageResource(openIconRes);
            }
            if (!TextUtils.isEmpty(closeText)) {
                textView.setText(closeText);
            }
        } else {
            //点击显示关闭状态
            if (closeIconRes != -1) {
                iconView.setImageResource(closeIconRes);
            }
            if (!TextUtils.isEmpty(openText)) {
                textView.setText(openText);
            }
        }
    }

    /**
     * Callback that receives the new state as a boolean.
     */
    public interface StateListener {
        /**
         * @param state 当前状态
         */
        void onStateChanged(boolean state);
    }
}
