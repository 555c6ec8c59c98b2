/*
 * Shows first-run guide pages in a ViewPager, with one indicator dot per page and a start button
 * that appears only on the last page. initData fills guideImageIds and builds one full-screen
 * ImageView and one dot per id. selectIndicator keeps the button, the dot row and the dot
 * drawables in step with the chosen page. The start button records that the guide was seen and
 * opens MainActivity, and the text below it carries a clickable agreement link.
 */
package com.prinetro.xingfugo.ui.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.prinetro.baselib.utils.DimenUtils;
import com.prinetro.baselib.utils.SpanUtils;
import com.prinetro.baselib.utils.SpUtils;
import com.prinetro.baselib.utils.StatusBar;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.ui.common.adapter.ViewListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {


    private TextView agreementText;
    private LinearLayout indicatorLayout;
    private ViewPager guidePager;
    private Button startButton;

    /**
     * Drawable ids, one per page; with the single id added in initData, the first page is also the
     * last.
     */
    private ArrayList<Integer> guideImageIds = new ArrayList<>();

    @Override
    protected void initData() {
        guideImageIds.add(R.mipmap.bg_splash2);
        setupGuidePages();
    }

    private void setupGuidePages() {
        List<View> guideViews = new ArrayList<>();
        int indicatorSize = DimenUtils.getDimen(context, R.dimen.indicator_size);
        int indicatorMargin = DimenUtils.getDimen(context, R.dimen.indicator_margin);
        // Each pass adds one page view and one dot, so the dot count always equals the page count.
        for (int i = 0; i < guideImageIds.size(); i++) {
            ImageView guideImage = new ImageView(context);
            guideImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            guideImage.setScaleType(ImageView.ScaleType.FIT_XY);
            guideImage.setImageResource(guideImageIds.get(i));
            guideViews.add(guideImage);
            View indicatorDot = new View(context);
            indicatorDot.setLayoutParams(new ViewGroup.MarginLayoutParams(indicatorSize, indicatorSize));
            indicatorLayout.addView(indicatorDot);
            // Edits the margin params the dot already holds, spacing neighbouring dots by
            // indicatorMargin on each side.
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) indicatorDot.getLayoutParams();
            margins.setMargins(indicatorMargin, 0, indicatorMargin, 0);
        }
        guidePager.setAdapter(new ViewListPagerAdapter(guideViews));
        guidePager.setCurrentItem(0);
        // The button and dots for page 0 are set here directly rather than waiting for a page
        // change.
        selectIndicator(0);
    }

    @Override
    protected void initListener() {
        setOnClickListeners(new int[]{R.id.btn_start});
        guidePager.addOnPageChangeListener(new GuidePageChangeListener(this));
        //用户协议
        SpanUtils.SpanBuilder spanBuilder = SpanUtils.createSpanBuilder("点击立即体验，即表示已阅读并同意");
        spanBuilder.append("《用户协议和隐私政策》");
        spanBuilder.setForegroundColor(ContextCompat.getColor(this, R.color.agreement_link));
        spanBuilder.setClickSpan(new UserAgreementSpan(this));
        SpannableStringBuilder spanner = spanBuilder.build();
        // LinkMovementMethod is what lets the click span in the agreement text receive taps.
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        agreementText.setText(spanner);
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initViews() {
        agreementText = findViewById(R.id.tv_notic);
        indicatorLayout = findViewById(R.id.indictor_container);
        guidePager = findViewById(R.id.pager_guide);
        startButton = findViewById(R.id.btn_start);
    }

    /**
     * A selected index equal to the last page index shows the start button and hides the dots; any
     * other index does the reverse. With one image lastIndex is 0, so selectIndicator(0) shows the
     * button at once. Every dot then gets the default drawable except the one at selectedIndex.
     */
    final void selectIndicator(int selectedIndex) {
        int lastIndex = guideImageIds.size() - 1;
        if (selectedIndex == lastIndex) {
            startButton.setVisibility(View.VISIBLE);
            // bringToFront raises the button above its siblings in the parent's drawing order.
            startButton.bringToFront();
            indicatorLayout.setVisibility(View.GONE);
        } else {
            startButton.setVisibility(View.GONE);
            indicatorLayout.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            indicatorLayout.getChildAt(i).setBackgroundResource(i == selectedIndex ? R.drawable.indictor_dot_selected : R.drawable.indictor_dot_default);
        }
    }

    @Override
    protected void onAfterInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start:
                // Writing false here makes SplashActivity's loadSplashAdOrGuide request adverts on
                // later launches instead of opening this guide again.
                SpUtils.putBoolean("isFristApp", false);
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The status bar is made transparent before the superclass's onCreate runs.
        StatusBar.makeStatusBarTransparent(this);
        super.onCreate(savedInstanceState);
    }
}
