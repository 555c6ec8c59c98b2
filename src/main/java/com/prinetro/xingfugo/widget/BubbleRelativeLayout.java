/*
 * A RelativeLayout that paints its own speech-bubble background. It draws a rounded rectangle
 * inset by the arrow size, plus a triangular leg on one chosen edge. The constructor reads XML
 * attributes into the static defaults, copies them into instance fields, configures both paints,
 * switches to a software layer and builds the leg triangle once. Each onDraw rebuilds the bubble
 * path, draws it with the shadowed fill paint, then shrinks the canvas slightly and draws it again
 * with the gradient paint. setLeg picks the edge and offset used on the next draw.
 */
package com.prinetro.xingfugo.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.prinetro.xingfugo.R;

public class BubbleRelativeLayout extends RelativeLayout {
	/**
	 * NONE has no case of its own in computeLegMatrix and falls to the default branch, which
	 * places the leg like LEFT.
	 */
	public enum BubbleLegOrientation {

		TOP,
		LEFT,
		RIGHT,
		BOTTOM,
		NONE
	}


	public BubbleRelativeLayout(Context context) {
		this(context, null);
	}

	public BubbleRelativeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BubbleRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(context, attrs);
	}

	/**
	 * These fields are static, so XML attributes read by one instance change them for every
	 * instance. Each instance copies them after reading its attributes and draws from that copy.
	 */
	public static int arrowSize = 30;
	public static int bubblePadding = 30;
	public static float strokeWidth = 2.0f;
	public static float cornerRadius = 8.0f;

	// 填充颜色
	public static int fillColor = Color.argb(0x64, 0x00, 0x00,
			0x00);
	// 渐变颜色
	public static int gradientColor = Color.argb(0x64, 0x00, 0x00,
			0x00);

	/**
	 * Computed once at class load from the initial values (30 + 30 = 60). initAttributes
	 * recomputes it whenever attributes are read.
	 */
	public static float arrowMargin = arrowSize + bubblePadding;

	private Paint gradientPaint = null;

	/**
	 * These start from the static values at construction time and are overwritten in
	 * initAttributes, which is what onDraw and buildLegPath read.
	 */
	private int mArrowSize = arrowSize;
	private float mStrokeWidth = strokeWidth;
	private float mCornerRadius = cornerRadius;
	private float mArrowMargin = arrowMargin;


	private final Path clipPath = new Path();
	private final Path legPath = new Path();

	private final Paint fillPaint = new Paint(Paint.DITHER_FLAG);

	// 箭头移动距离， 如果是左右箭头就是竖直方向，如果是上下箭头就是水平方向
	private float legRatio = 0.75f;

	private BubbleLegOrientation legOrientation = BubbleLegOrientation.LEFT;

	private void initAttributes(Context context, AttributeSet attrs) {
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		if (attrs != null) {
			final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.bubble);
			try {
				// The indexes 0 to 5 pick entries by their position in the bubble styleable array.
				arrowSize = array.getDimensionPixelSize(5, arrowSize);
				fillColor = array.getInt(4, fillColor);
				// When this attribute is absent, the gradient falls back to the fill color just
				// read, not to the previous gradientColor.
				gradientColor = array.getInt(3, fillColor);
				bubblePadding = array.getDimensionPixelSize(1, bubblePadding);
				arrowMargin = arrowSize + bubblePadding;
				strokeWidth = array.getFloat(2, strokeWidth);
				cornerRadius = array.getFloat(0, cornerRadius);
			} finally {
				if (array != null) {
					array.recycle();
				}
			}
		}

		mArrowSize = arrowSize;
		mStrokeWidth = strokeWidth;
		mCornerRadius = cornerRadius;
		mArrowMargin = arrowMargin;

		fillPaint.setColor(fillColor);
		fillPaint.setStyle(Paint.Style.FILL);

		//设置样式
		fillPaint.setStrokeCap(Paint.Cap.BUTT);
		fillPaint.setAntiAlias(true);

		//设置画笔粗细
		fillPaint.setStrokeWidth(strokeWidth);

		//设置矩形样式
		fillPaint.setStrokeJoin(Paint.Join.MITER);

		//设置圆角
		PathEffect pathEffect = new CornerPathEffect(cornerRadius);
		fillPaint.setPathEffect(pathEffect);

		//关闭硬件加速
		if (Build.VERSION.SDK_INT >= 11) {
			// Software rendering is needed for the shadow layer set on fillPaint further down to
			// show on drawn paths across API levels.
			setLayerType(View.LAYER_TYPE_SOFTWARE, fillPaint);
		}

		// The copy is taken before setShadowLayer is called, so it gets the color, stroke width
		// and corner effect but not the shadow.
		gradientPaint = new Paint(fillPaint);
		gradientPaint.setColor(gradientColor);

		// Both gradient stops are the same color, so the shader fills uniformly. CLAMP extends
		// that color beyond the fixed 0 to 200 span.
		gradientPaint.setShader(new LinearGradient(100,0,100,200,gradientColor,gradientColor, Shader.TileMode.CLAMP));
		//关闭硬件加速
		if (Build.VERSION.SDK_INT >= 11) {
			// This call replaces the layer paint set just above, so gradientPaint is the one used
			// when the software layer is composited.
			setLayerType(View.LAYER_TYPE_SOFTWARE, gradientPaint);
		}

		//设置阴影
		fillPaint.setShadowLayer(2, 2, 5, fillColor);
		// buildLegPath reads mArrowSize, so it must run after the instance copy above.
		buildLegPath();

		//设置paddding
		setPadding(arrowSize, arrowSize, arrowSize, arrowSize);
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final float width = canvas.getWidth();
		final float height = canvas.getHeight();

		//清楚路径
		clipPath.rewind();

		clipPath.addRoundRect(
				new RectF(mArrowSize,
						mArrowSize,
						width-mArrowSize,
						height-mArrowSize),
				mCornerRadius,mCornerRadius,
				Path.Direction.CW
		);
		final Matrix legTranslateMatrix = computeLegMatrix(width, height);
		//添加尖角路径
		clipPath.addPath(legPath, legTranslateMatrix);
		//绘制
		canvas.drawPath(clipPath, fillPaint);

		// Scaling about the center by (size - stroke) / size shrinks the path by about one stroke
		// width. For example, width 400 with stroke 2 gives 0.995, so the gradient copy sits just
		// inside the shadowed fill.
		canvas.scale((width-mStrokeWidth)/width,(height-mStrokeWidth)/height,width/2,height/2);
		canvas.drawPath(clipPath, gradientPaint);

	}

	/**
	 * The triangle has its tip at the origin pointing toward negative x and its base inside the
	 * bubble. With size 30 the points are (0,0), (45,-20) and (45,20), and the base lands past the
	 * rectangle inset of 30.
	 */
	private void buildLegPath() {
		legPath.moveTo(0, 0);
		legPath.lineTo(mArrowSize * 1.5f, (-mArrowSize / 1.5f));
		legPath.lineTo(mArrowSize * 1.5f, (mArrowSize / 1.5f));
		legPath.close();
	}

	/**
	 * No redraw is requested here, so the new edge and offset show up only on the next onDraw.
	 */
	public void setLeg(BubbleLegOrientation orientation, float offset) {
		legRatio = offset;
		legOrientation = orientation;
	}

	/**
	 * Measuring with spec 0, which is UNSPECIFIED, returns the view's unconstrained natural width.
	 */
	public int measureWidth(View view){
		view.measure(0,0);
		return view.getMeasuredWidth();
	}

	private Matrix computeLegMatrix(float width, float height) {
		// The offset is clamped between mArrowMargin and the edge length minus mArrowMargin. With
		// the default 0.75, a margin of 60 and a height of 300, dy = min(max(0.75, 60), 240) = 60.
		// A height of 100 gives min(60, 40) = 40.
		float dyFactor = Math.max(legRatio, mArrowMargin);
		float dxFactor = Math.max(legRatio, mArrowMargin);
		float dx = 0;
		float dy = 0;
		final Matrix matrix = new Matrix();
		switch (legOrientation) {
			case TOP:
				dx = Math.min(dxFactor, width - mArrowMargin);
				// Rotating 90 degrees maps the base points (45,±20) to (∓20,45), so the tip points
				// up at the top edge. Rotating 270 points it down, and 180 points it right.
				matrix.postRotate(90);// 顺时针旋转
				break;
			case BOTTOM:
				dx = Math.min(dxFactor, width - mArrowMargin);
				matrix.postRotate(270);
				dy = height;
				break;
			case LEFT:
				dy = Math.min(dyFactor, height - mArrowMargin);
				break;
			case RIGHT:
				dx = width;
				dy = Math.min(dyFactor, height - mArrowMargin);
				matrix.postRotate(180);
				break;
			default:
				dy = Math.min(dyFactor, height - mArrowMargin);
				break;
		}
		// The translation is applied after the rotation, so the leg turns around its tip and then
		// moves to the chosen edge.
		matrix.postTranslate(dx, dy);
		return matrix;
	}
}
