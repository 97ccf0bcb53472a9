/*
 * A LinearLayoutCompat whose background is a GradientDrawable built from styled attributes: fill
 * color, stroke with optional dashes, corner radii, shape, and gradient colors, orientation, type
 * and center. initData reads every attribute into fields, then setBG turns those fields into a
 * fresh drawable. The public setters and touch handling either patch the current drawable in place
 * or call setBG again. The fields are the shared state, so a patched value survives a later
 * rebuild only when the setter also stores it in its field.
 */
package com.lorrotix.ai.widget.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lorrotix.ai.R;

/**
 * Every constructor reads the attributes (none for a layout made in code) and builds the
 * background.
 */
public class ShapeLinearLayout extends LinearLayoutCompat {
    /**
     * The drawable currently set as background; it is replaced by each setBG and changed in place
     * by the setters and on touch-down. It is non-null once any constructor returns, because
     * initData ends with setBG.
     */
    GradientDrawable gradientDrawable;

    int gradientAngle = 0;
    int gradientRadius = 0;
    /**
     * These three use -1, the default in initData, to mean "not set", and setBG then skips the
     * matching call.
     */
    int gradientType;
    int gradientOrientation;
    int shapeType;

    /**
     * 是否渐变半径适用等级
     */
    boolean gradientUseLevel = false;

    /**
     * 四个角都统一的时候，只取cornesRadius
     */
    int cornesRadius, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius;
    /**
     * Pixel sizes truncated from getDimension; a width of 0 draws no border and a dash width of 0
     * draws a solid line.
     */
    int stroke_Width, strokeDashWidth, strokeDashGap;
    int touchColor;
    /**
     * Fractions of the bounds, where 0.5 is the middle; they are applied only to a radial gradient
     * that also has an orientation.
     */
    float centerX, centerY;

    int solidColor;
    int stroke_Color;
    int gradientStartColor;
    int gradientEndColor;

    /**
     * A value of 0, the default, makes setBG build a two-color gradient, so a fully transparent
     * black middle stop cannot be chosen.
     */
    int gradientCenterColor;

    public ShapeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context, attrs);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context, attrs);
    }

    public ShapeLinearLayout(Context context) {
        this(context, null);
    }

    private void initData(Context context, AttributeSet attrs) {

        // With null attrs, as from the one-argument constructor, every read below returns its
        // default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeLinearLayout);
        solidColor = typedArray.getColor(R.styleable.ShapeLinearLayout_solidColor, Color.TRANSPARENT);
        stroke_Color = typedArray.getColor(R.styleable.ShapeLinearLayout_stroke_Color, Color.TRANSPARENT);
        gradientStartColor = typedArray.getColor(R.styleable.ShapeLinearLayout_gradientStartColor, Color.TRANSPARENT);
        gradientEndColor = typedArray.getColor(R.styleable.ShapeLinearLayout_gradientEndColor, Color.TRANSPARENT);
        gradientCenterColor = typedArray.getColor(R.styleable.ShapeLinearLayout_gradientCenterColor, Color.TRANSPARENT);
        touchColor = typedArray.getColor(R.styleable.ShapeLinearLayout_touchSolidColor, Color.TRANSPARENT);

        cornesRadius = (int) typedArray.getDimension(R.styleable.ShapeLinearLayout_cornesRadius, 0);

        topLeftRadius = (int) typedArray.getDimension(R.styleable.ShapeLinearLayout_topLeftRadius, 0);
        topRightRadius = (int) typedArray.getDimension(R.styleable.ShapeLinearLayout_topRightRadius, 0);
        bottomLeftRadius = (int) typedArray.getDimension(R.styleable.ShapeLinearLayout_bottomLeftRadius, 0);
        bottomRightRadius = (int) typedArray.getDimension(R.styleable.ShapeLinearLayout_bottomRightRadius, 0);

        /**
         * 描边宽度
         */
        stroke_Width = (int) typedArray.getDimension(R.styleable.ShapeLinearLayout_strokeSize, 0);
        // 虚线的间隔和点的长度
        strokeDashWidth = (int) typedArray.getDimension(R.styleable.ShapeLinearLayout_strokeDashWidth, 0);
        strokeDashGap = (int) typedArray.getDimension(R.styleable.ShapeLinearLayout_strokeDashGap, 0);

        gradientAngle = (int) typedArray.getDimension(R.styleable.ShapeLinearLayout_gradientAngle, 0);
        gradientRadius = (int) typedArray.getDimension(R.styleable.ShapeLinearLayout_gradientRadius, 0);
        gradientUseLevel = typedArray.getBoolean(R.styleable.ShapeLinearLayout_gradientUseLevel, false);

        // These ints go straight into GradientDrawable calls, so the XML enum values must equal
        // GradientDrawable's own constants, such as RADIAL_GRADIENT and OVAL.
        gradientType = typedArray.getInt(R.styleable.ShapeLinearLayout_gradientType, -1);
        gradientOrientation = typedArray.getInt(R.styleable.ShapeLinearLayout_gradientOrientation, -1);
        shapeType = typedArray.getInt(R.styleable.ShapeLinearLayout_shapeType, -1);

        centerX = typedArray.getFloat(R.styleable.ShapeLinearLayout_gradientCenterX, 0.5f);
        centerY = typedArray.getFloat(R.styleable.ShapeLinearLayout_gradientCenterY, 0.5f);
        // Recycled only after the last read; the array must not be used after this.
        typedArray.recycle();

        // Runs last so that every field it reads is already set.
        setBG();
    }

    /**
     * Each call builds a new drawable from the fields, which setSolidColor and setStrokeColor keep
     * too. A gradient is drawn only when an orientation is set; otherwise solidColor fills the
     * shape.
     */
    private void setBG() {
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(stroke_Width, stroke_Color, strokeDashWidth, strokeDashGap);
        if (gradientOrientation != -1) {//先不考虑gradientAngle 和gradientOrientation同时都设置的情况
            gradientDrawable.setOrientation(getOrientation(gradientOrientation));
            // Example: start red, end blue and center 0 give {red, blue}; a green center gives
            // {red, green, blue}.
            if (gradientCenterColor == 0) {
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

        // An unset shapeType (-1) is not OVAL, so the default rectangle still gets corner radii.
        if (shapeType != GradientDrawable.OVAL) {
            // A nonzero uniform radius wins, so cornesRadius 8px rounds all corners to 8 whatever
            // the per-corner values are. setCornerRadii takes x,y pairs clockwise from top-left,
            // so each corner's value is repeated to keep it circular.
            if (cornesRadius != 0) {
                gradientDrawable.setCornerRadius(cornesRadius);
            } else {
                gradientDrawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius
                        , bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
            }
        }

        if (gradientUseLevel) {
            gradientDrawable.setUseLevel(gradientUseLevel);
        }
        if (gradientType != -1) {
            gradientDrawable.setGradientType(gradientType);
        }

        // Always set, even when 0; GradientDrawable uses it only for radial gradients.
        gradientDrawable.setGradientRadius(gradientRadius);


        setBackground(gradientDrawable);
    }

    /**
     * Null clears the gradient, so the rebuild fills with solidColor. Otherwise the index that
     * getOrientation maps to it is stored.
     */
    public void setGradientOrientation(GradientDrawable.Orientation gradientOrientation) {
        // Reset first, so a null argument or an orientation that matches no index leaves no
        // gradient.
        this.gradientOrientation = -1;
        // Indexes 0 to 7 cover every case of getOrientation; for example TOP_BOTTOM is stored as
        // 6.
        for (int i = 0; gradientOrientation != null && i < 8; i++) {
            // the index understood by getOrientation, not the enum ordinal
            if (getOrientation(i) == gradientOrientation) this.gradientOrientation = i;
        }
        setBG();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch feedback runs only when touchSolidColor is nonzero, and release or cancel rebuilds
        // the background, gradient or solidColor. The event still goes to super so clicks keep
        // working.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (touchColor != Color.TRANSPARENT) {
                // setColor gives the current drawable a solid fill, which replaces any gradient
                // until the rebuild on release.
                gradientDrawable.setColor(touchColor);
                setBackground(gradientDrawable);
                postInvalidate();
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (touchColor != Color.TRANSPARENT) {
                // Rebuilding rather than restoring one color brings back the gradient that
                // touch-down replaced.
                setBG();
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Maps an attribute index to an Orientation; any value outside 0 to 7, including -1, gives
     * null.
     */
    private GradientDrawable.Orientation getOrientation(int gradientOrientation) {
        GradientDrawable.Orientation orientation = null;
        switch (gradientOrientation) {
            case 0:
                orientation = GradientDrawable.Orientation.BL_TR;
                break;
            case 1:
                orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                break;
            case 2:
                orientation = GradientDrawable.Orientation.BR_TL;
                break;
            case 3:
                orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                break;
            case 4:
                orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                break;
            case 5:
                orientation = GradientDrawable.Orientation.TL_BR;
                break;
            case 6:
                orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                break;
            case 7:
                orientation = GradientDrawable.Orientation.TR_BL;
                break;
        }
        return orientation;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for strings it cannot parse, such as a
     * missing '#'. The color is kept for the next setBG.
     */
    public void setSolidColor(String color) {
        solidColor = Color.parseColor(color);
        // This patches the current drawable in place. With an orientation set, the solid fill
        // shows only until the next rebuild, which draws the gradient again.
        gradientDrawable.setColor(solidColor);
        setBackground(gradientDrawable);
    }

    public void setStrokeColor(String color) {
        stroke_Color = Color.parseColor(color);
        // The stored width and dash sizes are passed again, so only the color changes.
        gradientDrawable.setStroke(stroke_Width, stroke_Color, strokeDashWidth, strokeDashGap);
        setBackground(gradientDrawable);
    }
    /**
     * Takes an ARGB int directly, so no parsing or exception is involved; the color is kept for
     * the next setBG as well.
     */
    public void setStrokeColor(int  color) {
        stroke_Color = color;
        gradientDrawable.setStroke(stroke_Width, color, strokeDashWidth, strokeDashGap);
        setBackground(gradientDrawable);
    }
}
