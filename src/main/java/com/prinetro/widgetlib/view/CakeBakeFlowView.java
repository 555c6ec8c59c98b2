/*
 * Draws a horizontal step indicator: a row of rings on a thin gray track, with each step's label
 * under its ring. The ring and label at currentStep take the active colors. onDraw runs
 * drawProgress and then drawLabels. Both recompute the same ring spacing from the current width,
 * so the labels stay centered under the rings. All sizes are read once, at construction, from
 * dimension resources through the application context. setSteps and setCurrentStep only change
 * fields and request a redraw.
 */
package com.prinetro.widgetlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.prinetro.baselib.utils.AppContextHolder;
import com.prinetro.baselib.utils.DimenUtils;
import com.prinetro.widgetlib.R;

public class CakeBakeFlowView extends View {

    private Paint paint;
    private String[] steps;
    private int currentStep = -1;//当前节点下标，-1表示没有当前节点
    /**
     * These field initializers use AppContextHolder rather than the constructor's context, so that
     * holder must already have a context when the first instance is created.
     */
    private int circleRadius = DimenUtils.getDimensionPx(AppContextHolder.getContext(), R.dimen.dip10);
    /**
     * Recomputed on every draw by both drawProgress and drawLabels; it stays 0 until the first
     * draw.
     */
    private int stepSpacing = 0;//每一步的间隔
    private int lineThickness = DimenUtils.getDimensionPx(AppContextHolder.getContext(), R.dimen.dip1);
    private int ringStrokeWidth = DimenUtils.getDimensionPx(AppContextHolder.getContext(), R.dimen.dip2);
    private int labelTextSize = DimenUtils.getDimensionPx(AppContextHolder.getContext(), R.dimen.dip26);
    /**
     * Measured once, in the constructor, from the first default label; setSteps does not remeasure
     * it.
     */
    private int textHeight;
    private int labelTopOffset = DimenUtils.getDimensionPx(AppContextHolder.getContext(), R.dimen.dip30);//圆圈底部到文字的距离
    /**
     * Used as the y of each ring's top edge: a ring spans from here to here plus 2 * circleRadius,
     * and the track is centered at here plus circleRadius.
     */
    private int circleCenterY = DimenUtils.getDimensionPx(AppContextHolder.getContext(), R.dimen.dip60);//圆圈顶部离顶部的距离
    private int paddingStart = DimenUtils.getDimensionPx(AppContextHolder.getContext(), R.dimen.dip40);
    private int paddingEnd = paddingStart;

    private int activeColor = Color.parseColor("#192E76");//当前已经到达节点的颜色
    private int activeTextColor = Color.parseColor("#000000");//当前节点文字的颜色
    private int inactiveColor = Color.parseColor("#80A7A1A4");//未到达节点的颜色


    public CakeBakeFlowView(Context context) {
        this(context, null);
    }

    public CakeBakeFlowView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CakeBakeFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        steps = new String[]{"揉面", "发酵", "烘烤", "出炉"};
        paint = new Paint();
        paint.setAntiAlias(true);
        // measureTextHeight sets the label text size on paint, so paint must already exist before
        // this call.
        textHeight = measureTextHeight(steps[0]);
    }

    private void drawProgress(Canvas canvas) {
        if (steps == null || steps.length == 0) {
            return;
        }

        int circleBottom = circleCenterY + circleRadius * 2;//圆圈底部
        // Centers the track on the rings. Example: radius 10 and thickness 1 give top = y + 10 and
        // bottom = y + 11, because 1 / 2 is 0 in integer math.
        int top = circleCenterY + circleRadius - lineThickness / 2;
        int bottom = top + lineThickness;
        int left;
        int right;

        if (steps.length > 1) {
            //计算每个step的间隔
            int blankWidth = getWidth() - paddingStart - paddingEnd - circleRadius * 2;
            // The usable width is split into n - 1 full gaps plus two end pieces, each a tenth of
            // a gap. Scaling by 10 keeps that tenth in integer math. Example: width 1000, padding
            // 40 on each side, radius 10, four steps: 900 * 10 / 32 = 281 between ring centers,
            // and stepSpacing = 28.
            int itemShowMaxCount = (steps.length - 1) * 10 + 2;
            //这里的10 是代表有小数的运用double来代表如果直接利用int 的话，stepSpacing 最后算出来可能会有小数
            blankWidth = blankWidth * 10 / itemShowMaxCount;
            stepSpacing = blankWidth / 10;

            //第一个圆点左边的线
            left = paddingStart;
            right = left + stepSpacing;
            drawLine(canvas, left, right, top, bottom);

            // The first center sits at paddingStart + stepSpacing + radius, so the left edge of
            // the first ring meets the end of the left track.
            int circleCenterX = right + circleRadius;
            //画出所有节点
            for (int i = 0; i < steps.length; i++) {
                // Only the ring whose index equals currentStep gets activeColor; all other rings,
                // earlier ones included, are drawn inactive. The ring box is passed as
                // circleCenterY for the top and circleBottom for the bottom.
                drawCircle(canvas, circleCenterX, circleCenterY, circleBottom, currentStep == i);

                //画两个圈中间的线
                if (i < steps.length - 1) {
                    // The segment runs from this ring's right edge to the next ring's left edge;
                    // the next ring's center is blankWidth further on.
                    left = circleCenterX + circleRadius;
                    right = circleCenterX + blankWidth;
                    right -= circleRadius;
                    drawLine(canvas, left, right, top, bottom);
                }
                circleCenterX += blankWidth;
            }

            // The right end piece is anchored to the right padding, not to the last ring. Rounding
            // leftovers therefore show up between the two: in the example, the last ring ends at
            // 931 and this piece starts at 932.
            left = getWidth() - paddingEnd - stepSpacing;
            right = getWidth() - paddingEnd;
            //最后一个圆点右边的线
            drawLine(canvas, left, right, top, bottom);
        } else {
            // With a single step, the ring is centered at half the width and the track fills from
            // each padding to the ring's edges.
            left = paddingStart;
            right = getWidth() / 2 - circleRadius;
            //第一个圆点左边的线
            drawLine(canvas, left, right, top, bottom);

            //一个圆点位置，currentStep 为0 则点亮，否则为灰色
            drawCircle(canvas, getWidth() / 2, circleCenterY, circleBottom, currentStep == 0);

            left = getWidth() / 2 + circleRadius;
            right = getWidth() - paddingEnd;
            //一个圆点右边的线
            drawLine(canvas, left, right, top, bottom);
        }
    }

    /**
     * A null or empty array is ignored, keeping the old steps and current step. An out-of-range
     * step becomes -1, meaning no ring or label is highlighted.
     */
    public void setSteps(String[] steps, int step) {
        if (steps != null && steps.length > 0) {
            this.steps = steps;
            if (step >= 0 && step < steps.length) {
                this.currentStep = step;
            } else {
                this.currentStep = -1;
            }

            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgress(canvas);
        drawLabels(canvas);
    }

    public void setCurrentStep(int step) {
        // The upper bound uses >, so step == steps.length is stored as is. It matches no index, so
        // nothing is highlighted, just as with -1.
        if (step < 0 || step > steps.length) {
            this.currentStep = -1;
        } else {
            this.currentStep = step;

        }
        postInvalidate();
    }

    private void drawCircle(Canvas canvas, int circleCenterX, int top, int bottom, boolean step) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringStrokeWidth);
        // Rings are stroked, not filled: a full 360-degree arc inside the given box.
        paint.setColor(step ? activeColor : inactiveColor);
        RectF rectF = new RectF(circleCenterX - circleRadius, top, circleCenterX + circleRadius, bottom);
        canvas.drawArc(rectF, 0, 360, false, paint);
    }

    private void drawLine(Canvas canvas, int left, int right, int top, int bottom) {
        paint.setStyle(Paint.Style.FILL);
        // The track is always drawn in inactiveColor, whatever currentStep is.
        paint.setColor(inactiveColor);
        canvas.drawRect(left, top, right, bottom, paint);
    }

    private void drawLabels(Canvas canvas) {
        if (steps == null || steps.length == 0) {
            return;
        }

        paint.setTextSize(labelTextSize);
        // This is the text baseline: the ring bottom plus labelTopOffset plus the measured text
        // height, so the top of the glyphs sits about labelTopOffset below the ring.
        int textY = circleCenterY + circleRadius * 2 + labelTopOffset + textHeight;
        if (steps.length > 1) {
            //注释同上
            int stepTotalSpacing = getWidth() - paddingStart - paddingEnd;
            int blankWidth = stepTotalSpacing - circleRadius * 2;
            int itemShowMaxCount = (steps.length - 1) * 10 + 2;
            blankWidth = blankWidth * 10 / itemShowMaxCount;
            stepSpacing = blankWidth / 10;
            // This matches the first ring center in drawProgress, and each loop step adds the same
            // blankWidth, keeping every label aligned with its ring.
            int x = paddingStart + stepSpacing + circleRadius;

            for (int i = 0; i < steps.length; i++) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(currentStep == i ? activeTextColor : inactiveColor);
                if (!TextUtils.isEmpty(steps[i])) {
                    // Subtracting half the measured width (>> 1) centers the label on x.
                    canvas.drawText(steps[i], x - (measureTextWidth(steps[i]) >> 1), textY, paint);
                }
                //+= 一个blankwidth
                x += blankWidth;
            }
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(currentStep == 0 ? activeTextColor : inactiveColor);
            if (!TextUtils.isEmpty(steps[0])) {
                //一个item的时候，就是上中
                canvas.drawText(steps[0], getWidth() - measureTextWidth(steps[0]) >> 1, textY, paint);
            }
        }

    }

    /**
     * Sets the text size itself, so the result does not depend on what paint was last used for.
     */
    private int measureTextWidth(String text) {
        int width = 0;
        Rect rect = new Rect();
        paint.setTextSize(labelTextSize);
        paint.getTextBounds(text, 0, text.length(), rect);
        width = rect.width();
        return width;
    }

    private int measureTextHeight(String text) {
        int height = 0;
        Rect rect = new Rect();
        paint.setTextSize(labelTextSize);
        paint.getTextBounds(text, 0, text.length(), rect);
        height = rect.height();
        return height;
    }
}
