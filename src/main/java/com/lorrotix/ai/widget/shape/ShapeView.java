/*
 * Paints a plain View with a GradientDrawable background built from styled attributes, using the
 * same attribute-to-drawable path as the text variant. The two-argument constructor, which layout
 * inflation uses, runs initData to copy the attributes into fields, and setBG then turns those
 * fields into a new drawable installed as the background. setGradientOrientation rebuilds through
 * setBG, and onTouchEvent swaps in touchColor on press and rebuilds on release. Here the corner
 * radii are stored as whole pixels.
 */
package com.lorrotix.ai.widget.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorrotix.ai.R;

public class ShapeView extends View {

    /**
     * Does not call initData, so no attribute is read and gradientDrawable stays null until setBG
     * runs.
     */
    public ShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The inflation path; the background is built before this returns.
     */
    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context, attrs);
    }


    /**
     * Like the three-argument form, this skips initData.
     */
    public ShapeView(Context context) {
        super(context);
    }


    int solidColor;//中间填充色
    int touchColor;//点击时中间填充色
    int stroke_Color;// 边框颜色
    int stroke_Width;// 边框的宽
    int strokeDashWidth;//虚线每段的宽度
    int strokeDashGap;//裂开效果的间隔
    int gradientAngle;//线性渐变颜色的角度
    int gradientRadius;//渐变半径
    boolean gradientUseLevel;//是否使用 level
    int gradientType;//渐变类型
    int gradientCenterColor;//渐变中间色
    int gradientStartColor;//渐变开始色
    int gradientEndColor;//渐变结束色
    int cornesRadius;//四个角的弧度
    int topLeftRadius;//左上角的弧度
    int topRightRadius;       //右上的弧度
    int bottomLeftRadius;//左下的弧度
    int bottomRightRadius;//右下的弧度
    int gradientOrientation;//渐变方向
    int shapeType;//GradientDrawable 形状
    /**
     * Current background; setBG replaces it with a new instance on each call.
     */
    GradientDrawable gradientDrawable;
    /**
     * Radial gradient center as fractions of the bounds, used only when gradientType is
     * RADIAL_GRADIENT.
     */
    float centerX, centerY;


    private void initData(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeView);
        solidColor = typedArray.getColor(R.styleable.ShapeView_solidColor, Color.TRANSPARENT);
        stroke_Color = typedArray.getColor(R.styleable.ShapeView_stroke_Color, Color.TRANSPARENT);
        gradientStartColor = typedArray.getColor(R.styleable.ShapeView_gradientStartColor,
                Color.TRANSPARENT);
        gradientEndColor = typedArray.getColor(R.styleable.ShapeView_gradientEndColor,
                Color.TRANSPARENT);
        gradientCenterColor = typedArray.getColor(R.styleable.ShapeView_gradientCenterColor,
                Color.TRANSPARENT);
        touchColor = typedArray.getColor(R.styleable.ShapeView_touchSolidColor, Color.TRANSPARENT);
        // Radii are cast to int, so 6.5px of rounding becomes 6px before reaching the drawable.
        cornesRadius = (int) typedArray.getDimension(R.styleable.ShapeView_cornesRadius, 0);
        topLeftRadius = (int) typedArray.getDimension(R.styleable.ShapeView_topLeftRadius, 0);
        topRightRadius = (int) typedArray.getDimension(R.styleable.ShapeView_topRightRadius, 0);
        bottomLeftRadius = (int) typedArray.getDimension(R.styleable.ShapeView_bottomLeftRadius, 0);
        bottomRightRadius = (int) typedArray.getDimension(R.styleable.ShapeView_bottomRightRadius, 0);
        stroke_Width = (int) typedArray.getDimension(R.styleable.ShapeView_strokeSize, 0);
        strokeDashWidth = (int) typedArray.getDimension(R.styleable.ShapeView_strokeDashWidth, 0);
        strokeDashGap = (int) typedArray.getDimension(R.styleable.ShapeView_strokeDashGap, 0);
        gradientAngle = (int) typedArray.getDimension(R.styleable.ShapeView_gradientAngle, 0);
        gradientRadius = (int) typedArray.getDimension(R.styleable.ShapeView_gradientRadius, 0);
        gradientUseLevel = typedArray.getBoolean(R.styleable.ShapeView_gradientUseLevel, false);
        // -1 marks these three as unset; setBG skips the matching drawable call for each one left
        // at -1.
        gradientType = typedArray.getInt(R.styleable.ShapeView_gradientType, -1);
        gradientOrientation = typedArray.getInt(R.styleable.ShapeView_gradientOrientation, -1);
        shapeType = typedArray.getInt(R.styleable.ShapeView_shapeType, -1);
        centerX = typedArray.getFloat(R.styleable.ShapeView_gradientCenterX, 0.5f);
        centerY = typedArray.getFloat(R.styleable.ShapeView_gradientCenterY, 0.5f);
        // Recycled before setBG, which reads only the fields copied above.
        typedArray.recycle();
        setBG();
    }

    /**
     * Builds the drawable in a fixed order: stroke, then gradient or solid fill, then shape,
     * corners, level, gradient type and radius, and installs it with setBackground.
     */
    private void setBG() {
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(stroke_Width, stroke_Color, strokeDashWidth, strokeDashGap);
        if (gradientOrientation != -1) {
            gradientDrawable.setOrientation(getOrientation(gradientOrientation));
            // A transparent center color counts as no center, giving a two-stop gradient; any
            // other value adds a middle stop.
            if (gradientCenterColor == Color.TRANSPARENT) {
                gradientDrawable.setColors(new int[]{gradientStartColor, gradientEndColor});
            } else {
                gradientDrawable.setColors(new int[]{gradientStartColor, gradientCenterColor, gradientEndColor});
            }

            if (gradientType == GradientDrawable.RADIAL_GRADIENT) {
                gradientDrawable.setGradientCenter(centerX, centerY);
            }
        } else {
            gradientDrawable.setColor(solidColor);
        }
        if (shapeType != -1) {
            gradientDrawable.setShape(shapeType);
        }

        // Corners are skipped for OVAL; shapeType -1 keeps the default rectangle, so corners still
        // apply to it.
        if (shapeType != GradientDrawable.OVAL) {
            if (cornesRadius != 0) {
                gradientDrawable.setCornerRadius(cornesRadius);
            } else {
                // Radii go as x,y pairs clockwise from top-left, e.g. topRightRadius 10 with the
                // others at 0 gives {0,0,10,10,0,0,0,0}.
                gradientDrawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
            }
        }
        if (gradientUseLevel) {
            gradientDrawable.setUseLevel(gradientUseLevel);
        }
        if (gradientType != -1) {
            gradientDrawable.setGradientType(gradientType);
        }
        gradientDrawable.setGradientRadius(gradientRadius);
        setBackground(gradientDrawable);
    }

    /**
     * A null or unmatched orientation leaves -1 and setBG falls back to the solid fill.
     */
    public void setGradientOrientation(GradientDrawable.Orientation orientation) {
        gradientOrientation = -1;
        for (int i = 0; orientation != null && i < 8; i++) {
            // the index understood by getOrientation, not the enum ordinal
            if (getOrientation(i) == orientation) gradientOrientation = i;
        }
        setBG();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The pressed fill is used only when touchColor was set. ACTION_UP and ACTION_CANCEL
        // rebuild the background, gradient or solidColor, and moves are ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (touchColor != Color.TRANSPARENT) {
                // setColor replaces the gradient colors on this drawable, which is why release
                // rebuilds through setBG.
                gradientDrawable.setColor(touchColor);
                setBackground(gradientDrawable);
                postInvalidate();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (touchColor != Color.TRANSPARENT) {
                setBG();
            }
        }

        // Touch colors are applied before super runs, and the result of super decides whether the
        // down is kept.
        boolean handled = super.onTouchEvent(event);
        // A view that doesn't take the down gets no up or cancel, so its fill goes back at once.
        if (!handled && event.getAction() == MotionEvent.ACTION_DOWN && touchColor != Color.TRANSPARENT) setBG();
        return handled;
    }

    /**
     * Maps the stored index 0 to 7 onto an Orientation constant; any other index yields null.
     */
    private GradientDrawable.Orientation getOrientation(int id) {

        switch (id) {
            case 0:
                return GradientDrawable.Orientation.BL_TR;
            case 1:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 2:
                return GradientDrawable.Orientation.BR_TL;
            case 3:
                return GradientDrawable.Orientation.LEFT_RIGHT;
            case 4:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 5:
                return GradientDrawable.Orientation.TL_BR;
            case 6:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 7:
                return GradientDrawable.Orientation.TR_BL;
            default:
                return null;
        }
    }
}
