/*
 * Draws a TextView's background as a GradientDrawable built from styled attributes: initData
 * copies the attributes into fields, then setBG builds a new drawable from those fields and
 * installs it as the background. The public setters change a field and then either rebuild through
 * setBG or edit the current drawable in place, so gradientDrawable is the state they share and
 * must exist before any setter runs. A gradientOrientation other than -1 selects a gradient of two
 * or three colors; otherwise solidColor fills the shape. onTouchEvent shows touchColor while
 * pressed and rebuilds the normal background on release.
 */
package com.lorrotix.ai.widget.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.LogUtils;
import com.lorrotix.ai.R;

public class ShapeTextView extends AppCompatTextView {

    /**
     * Both constructors that take attrs call initData, so the background is already installed when
     * construction returns.
     */
    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context, attrs);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context, attrs);
    }


    /**
     * Delegates with null attrs, so initData still runs and builds the background from the
     * attribute fallbacks.
     */
    public ShapeTextView(Context context) {
        this(context, null);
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
    float cornesRadius;//四个角的弧度
    float topLeftRadius;//左上角的弧度
    float topRightRadius; //右上的弧度
    float bottomLeftRadius;//左下的弧度
    float bottomRightRadius;//右下的弧度
    int gradientOrientation;//渐变方向
    int shapeType;//GradientDrawable 形状
    /**
     * Current background; every setBG call replaces it with a new instance, so in-place edits made
     * by the setters reach only the drawable currently installed.
     */
    GradientDrawable gradientDrawable;
    /**
     * Radial gradient center as fractions of the bounds; the 0.5f fallbacks put it in the middle,
     * and setBG applies it only for RADIAL_GRADIENT.
     */
    float centerX, centerY;


    private void initData(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeTextView);
        // Every color falls back to Color.TRANSPARENT, which setBG and onTouchEvent later read as
        // "not set" for the center and touch colors.
        solidColor = typedArray.getColor(R.styleable.ShapeTextView_solidColor, Color.TRANSPARENT);
        stroke_Color = typedArray.getColor(R.styleable.ShapeTextView_stroke_Color, Color.TRANSPARENT);
        gradientStartColor = typedArray.getColor(R.styleable.ShapeTextView_gradientStartColor,
                Color.TRANSPARENT);
        gradientEndColor = typedArray.getColor(R.styleable.ShapeTextView_gradientEndColor,
                Color.TRANSPARENT);
        gradientCenterColor = typedArray.getColor(R.styleable.ShapeTextView_gradientCenterColor,
                Color.TRANSPARENT);
        touchColor = typedArray.getColor(R.styleable.ShapeTextView_touchSolidColor, Color.TRANSPARENT);
        cornesRadius = typedArray.getDimension(R.styleable.ShapeTextView_cornesRadius, 0);
        topLeftRadius = typedArray.getDimension(R.styleable.ShapeTextView_topLeftRadius, 0);
        topRightRadius = typedArray.getDimension(R.styleable.ShapeTextView_topRightRadius, 0);
        bottomLeftRadius = typedArray.getDimension(R.styleable.ShapeTextView_bottomLeftRadius, 0);
        bottomRightRadius = typedArray.getDimension(R.styleable.ShapeTextView_bottomRightRadius, 0);
        // getDimension returns pixels and the int cast truncates them, e.g. 2.75px becomes a 2px
        // stroke.
        stroke_Width = (int) typedArray.getDimension(R.styleable.ShapeTextView_strokeSize, 0);
        strokeDashWidth = (int) typedArray.getDimension(R.styleable.ShapeTextView_strokeDashWidth, 0);
        strokeDashGap = (int) typedArray.getDimension(R.styleable.ShapeTextView_strokeDashGap, 0);
        gradientAngle = (int) typedArray.getDimension(R.styleable.ShapeTextView_gradientAngle, 0);
        gradientRadius = (int) typedArray.getDimension(R.styleable.ShapeTextView_gradientRadius, 0);
        gradientUseLevel = typedArray.getBoolean(R.styleable.ShapeTextView_gradientUseLevel, false);
        // -1 marks these three as unset; setBG skips the matching drawable call for each one left
        // at -1.
        gradientType = typedArray.getInt(R.styleable.ShapeTextView_gradientType, -1);
        gradientOrientation = typedArray.getInt(R.styleable.ShapeTextView_gradientOrientation, -1);
        shapeType = typedArray.getInt(R.styleable.ShapeTextView_shapeType, -1);
        centerX = typedArray.getFloat(R.styleable.ShapeTextView_gradientCenterX, 0.5f);
        centerY = typedArray.getFloat(R.styleable.ShapeTextView_gradientCenterY, 0.5f);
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
        // A dash width of 0 draws a solid stroke instead of dashes.
        gradientDrawable.setStroke(stroke_Width, stroke_Color, strokeDashWidth, strokeDashGap);
        if (gradientOrientation != -1) {
            gradientDrawable.setOrientation(getOrientation(gradientOrientation));
            // A transparent center color counts as no center, so the gradient gets two stops; any
            // other value gives three.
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
        // With shapeType left at -1 the drawable keeps its default rectangle shape.
        if (shapeType != -1) {
            gradientDrawable.setShape(shapeType);
        }

        // A single nonzero cornesRadius takes precedence; at 0 the four per-corner values are
        // used, which gives square corners when they are also 0.
        if (shapeType != GradientDrawable.OVAL) {
            if (cornesRadius != 0) {
                gradientDrawable.setCornerRadius(cornesRadius);
            } else {
                // Radii are x,y pairs going clockwise from top-left, so topLeftRadius 8 with the
                // others at 0 gives {8,8,0,0,0,0,0,0}.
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
      // Set on every rebuild, including 0; the radius affects only a radial gradient.
      gradientDrawable.setGradientRadius(gradientRadius);
        setBackground(gradientDrawable);
    }


    /**
     * In gradient mode the stored color does not change the drawable, because the gradient colors
     * are set again instead; the color appears only in solid mode.
     */
    public void setSolidColor(int color) {
        this.solidColor = color;
        if (gradientOrientation != -1) {
            gradientDrawable.setOrientation(getOrientation(gradientOrientation));
            if (gradientCenterColor == Color.TRANSPARENT) {
                gradientDrawable.setColors(new int[]{gradientStartColor, gradientEndColor});
            } else {
                gradientDrawable.setColors(new int[]{gradientStartColor, gradientCenterColor, gradientEndColor});
            }
        } else {
            gradientDrawable.setColor(color);
        }
    }

    /**
     * Edits the current drawable in place, keeping the stored width and dash values, so there is
     * no rebuild.
     */
    public void setStokeColor(int color) {
        this.stroke_Color = color;
        gradientDrawable.setStroke(stroke_Width, stroke_Color, strokeDashWidth, strokeDashGap);
    }


    /**
     * A radius of 0 also clears the four corner fields, so setBG's per-corner branch gives square
     * corners rather than leftover values.
     */
    public void setCornesRadius(float radius) {
        this.cornesRadius = radius;
        if (radius == 0) {
            this.bottomRightRadius = 0;
            this.bottomLeftRadius = 0;
            this.topRightRadius = 0;
            this.topLeftRadius = 0;
        }
        setBG();
    }

    public float getTopLeftRadius() {
        return topLeftRadius;
    }


    /**
     * Zeroing cornesRadius makes setBG take the per-corner branch so these four values apply.
     */
    public void setCornesRadius(float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius) {
        this.cornesRadius = 0;
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.bottomRightRadius = bottomRightRadius;
        setBG();
    }

    /**
     * A null or unmatched orientation leaves -1, so setBG falls back to the solid fill; each index
     * maps to a distinct constant, so at most one index matches.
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
        // Logs the raw action code for every event, including moves.
        LogUtils.d("onTouchEvent" + event.getAction());
        // The pressed fill is used only when touchColor was set. ACTION_UP and ACTION_CANCEL
        // rebuild the background, gradient or solidColor, and moves leave the fill as it is.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (touchColor != Color.TRANSPARENT) {
                // setColor replaces any gradient colors on this drawable, so release has to
                // rebuild through setBG rather than restore a single color.
                gradientDrawable.setColor(touchColor);
                setBackground(gradientDrawable);
                postInvalidate();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (touchColor != Color.TRANSPARENT) {
                setBG();
                postInvalidate();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Maps the stored index 0 to 7 onto an Orientation constant; any other index returns null.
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
