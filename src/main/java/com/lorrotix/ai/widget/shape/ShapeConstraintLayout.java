/*
 * Builds a GradientDrawable from styled attributes and sets it as the layout's background,
 * swapping in a flat touch colour while the layout is pressed. initData copies each attribute into
 * a field and then calls setBG, the one place that turns the fields into a new drawable. The
 * radius and orientation setters change fields and call setBG again, so each rebuild sees whatever
 * earlier setters left. onTouchEvent recolours the current drawable on press and rebuilds it on
 * release or cancel, while setSolidColor edits the current drawable in place.
 */
package com.lorrotix.ai.widget.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorrotix.ai.R;

/**
 * Paints its background with a GradientDrawable built from XML attributes, which every
 * constructor reads (none for a layout made in code).
 */
public class ShapeConstraintLayout extends ConstraintLayout {

    /**
     * Uniform corner radius in pixels; when it is non-zero, setBG uses it instead of the four
     * per-corner radii.
     */
    float cornesRadius;
    float topLeftRadius,topRightRadius,bottomLeftRadius,bottomRightRadius;
    int solidColor,stroke_Color,touchColor;
    int stroke_Width,strokeDashWidth,strokeDashGap;
    /**
     * Passed to GradientDrawable.setShape; -1 keeps the default shape, and 1 (OVAL) makes setBG
     * skip every corner radius.
     */
    int shapeType;
    /**
     * A gradientCenterColor of Color.TRANSPARENT means two colour stops, not three.
     */
    int gradientStartColor,gradientEndColor,gradientCenterColor;
    /**
     * gradientOrientation is an index for getOrientation, and -1 means a solid solidColor fill; a
     * gradientType of -1 keeps the drawable's default type.
     */
    int gradientAngle ,gradientRadius,gradientOrientation,gradientType;
    boolean gradientUseLevel;
    /**
     * Replaced by a new instance on every setBG call; onTouchEvent and setSolidColor work on the
     * current one.
     */
    GradientDrawable gradientDrawable;
    float centerX,centerY;

    public ShapeConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context, attrs);
    }

    public ShapeConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
       initData(context,attrs);
    }

    public ShapeConstraintLayout(Context context) {
        // Passes null attributes, but initData still runs, so a layout made in code also gets a
        // background built from the fallback values.
        this(context, null);
    }

    private void initData(Context context, AttributeSet attrs) {
        // Attributes missing from the XML take the fallbacks below: Color.TRANSPARENT for colours,
        // 0 for sizes, -1 for the enum-like ints and 0.5 for the gradient centre.
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.ShapeConstraintLayout);
        solidColor=typedArray.getColor(R.styleable.ShapeConstraintLayout_solidColor, Color.TRANSPARENT);
        stroke_Color=typedArray.getColor(R.styleable.ShapeConstraintLayout_stroke_Color, Color.TRANSPARENT);
        gradientStartColor=typedArray.getColor(R.styleable.ShapeConstraintLayout_gradientStartColor, Color.TRANSPARENT);
        gradientEndColor=typedArray.getColor(R.styleable.ShapeConstraintLayout_gradientEndColor, Color.TRANSPARENT);
        gradientCenterColor=typedArray.getColor(R.styleable.ShapeConstraintLayout_gradientCenterColor, Color.TRANSPARENT);
        touchColor=(typedArray.getColor(R.styleable.ShapeConstraintLayout_touchSolidColor, Color.TRANSPARENT));
        // Each dimension comes back in pixels and the int cast truncates it, so 8.6px is stored as
        // 8 even in these float fields.
        cornesRadius= (int) typedArray.getDimension(R.styleable.ShapeConstraintLayout_cornesRadius, 0);
        topLeftRadius= (int) typedArray.getDimension(R.styleable.ShapeConstraintLayout_topLeftRadius, 0);
        topRightRadius= (int) typedArray.getDimension(R.styleable.ShapeConstraintLayout_topRightRadius, 0);
        bottomLeftRadius= (int) typedArray.getDimension(R.styleable.ShapeConstraintLayout_bottomLeftRadius, 0);
        bottomRightRadius= (int) typedArray.getDimension(R.styleable.ShapeConstraintLayout_bottomRightRadius, 0);

        stroke_Width= (int) typedArray.getDimension(R.styleable.ShapeConstraintLayout_strokeSize, 0);
        strokeDashWidth= (int) typedArray.getDimension(R.styleable.ShapeConstraintLayout_strokeDashWidth, 0);
        strokeDashGap= (int) typedArray.getDimension(R.styleable.ShapeConstraintLayout_strokeDashGap, 0);
        gradientAngle= (int) typedArray.getDimension(R.styleable.ShapeConstraintLayout_gradientAngle, 0);
        gradientRadius= (int) typedArray.getDimension(R.styleable.ShapeConstraintLayout_gradientRadius, 0);
        gradientUseLevel=typedArray.getBoolean(R.styleable.ShapeConstraintLayout_gradientUseLevel,false);
        gradientType= typedArray.getInt(R.styleable.ShapeConstraintLayout_gradientType,-1);
        gradientOrientation= typedArray.getInt(R.styleable.ShapeConstraintLayout_gradientOrientation,-1);
        shapeType= typedArray.getInt(R.styleable.ShapeConstraintLayout_shapeType,-1);
        centerX=typedArray.getFloat(R.styleable.ShapeConstraintLayout_gradientCenterX, 0.5f);
        centerY=typedArray.getFloat(R.styleable.ShapeConstraintLayout_gradientCenterY,0.5f);
        typedArray.recycle();
        setBG();
    }

    private void setBG() {
        // Starting from a fresh drawable resets every setting to GradientDrawable defaults, which
        // also discards a touch colour left by onTouchEvent.
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(stroke_Width, stroke_Color, strokeDashWidth, strokeDashGap);
        if (gradientOrientation != -1) {
            gradientDrawable.setOrientation(getOrientation(gradientOrientation));
            // Example: a red start, a blue end and a transparent centre give the stops {red,
            // blue}, while a green centre gives {red, green, blue}.
            if (gradientCenterColor == Color.TRANSPARENT) {
                gradientDrawable.setColors(new int[]{gradientStartColor, gradientEndColor});
            } else {
                gradientDrawable.setColors(new int[]{gradientStartColor, gradientCenterColor, gradientEndColor});
            }
            // Type 1 is RADIAL_GRADIENT, the only type that is given the stored centre.
            if(gradientType==1) gradientDrawable.setGradientCenter(centerX,centerY);

        } else {
            gradientDrawable.setColor(solidColor);
        }
        if(shapeType != -1)   gradientDrawable.setShape(shapeType);
        if(shapeType !=1){
            // The uniform radius wins whenever it is non-zero, so per-corner values only show
            // after it is zeroed, as the four-argument setCornesRadius does.
            if (cornesRadius != 0) {
                gradientDrawable.setCornerRadius(cornesRadius);
            } else {
                // setCornerRadii takes x,y pairs clockwise from top-left, so bottom-right comes
                // before bottom-left here.
                gradientDrawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
            }
        }


        if(gradientUseLevel) gradientDrawable.setUseLevel(gradientUseLevel);
        if(gradientType!=-1)  gradientDrawable.setGradientType(gradientType);
        gradientDrawable.setGradientRadius(gradientRadius);
        setBackground(gradientDrawable);
    }

    public void setCornesRadius(float cornesRadius) {
        this.cornesRadius = cornesRadius;
        // Zeroing the per-corner radii as well makes 0 mean square corners, because setBG falls
        // back to them when the uniform radius is 0.
        if(this.cornesRadius==0){
            bottomRightRadius=0;
            bottomLeftRadius=0;
            topRightRadius=0;
            topLeftRadius=0;
        }
        setBG();
    }

    public void setCornesRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        // Cleared so that setBG takes the per-corner branch; the arguments come in the order
        // top-left, top-right, bottom-left, bottom-right.
        cornesRadius = 0;
        topLeftRadius=topLeft;
        this.topRightRadius=topRight;
        this.bottomLeftRadius=bottomLeft;
        this.bottomRightRadius=bottomRight;
        setBG();
    }


    public void setGradientOrientation(GradientDrawable.Orientation orientation) {
        if(orientation == null){
            gradientOrientation=-1;
        }else{
            // store the index understood by getOrientation, not the enum ordinal
            gradientOrientation=-1;
            // Linear search for the index whose getOrientation result is this enum; for example,
            // TOP_BOTTOM gives 6.
            for(int i=0;i<8;i++){
                if(getOrientation(i)==orientation){
                    gradientOrientation=i;
                    break;
                }
            }
        }
        setBG();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            if(touchColor!=Color.TRANSPARENT) {
                // setColor swaps any gradient on the current drawable for the single touch colour
                // and keeps its stroke and corners.
                gradientDrawable.setColor(touchColor);
                setBackground(gradientDrawable);
                postInvalidate();
            }
        }else if(event.getAction() == MotionEvent.ACTION_UP||event.getAction() == MotionEvent.ACTION_CANCEL) {
            if(touchColor!=Color.TRANSPARENT) {
                // Release or cancel rebuilds the fill: the gradient when one is set, else
                // solidColor.
                setBG();
            }
        }
        // The parent's result is returned unchanged, so the recolouring never decides whether the
        // touch is consumed.
        return super.onTouchEvent(event);
    }

    private GradientDrawable.Orientation getOrientation(int orientation) {
        GradientDrawable.Orientation tmpOrientation=null;
        // Indices 0 to 7 map to the eight orientations; any other value yields null.
        switch (orientation){
            case 0:
                tmpOrientation= GradientDrawable.Orientation.BL_TR;
                break;
            case 1:
                tmpOrientation=GradientDrawable.Orientation.BOTTOM_TOP;
                break;
            case 2:
                tmpOrientation=GradientDrawable.Orientation.BR_TL;
                break;
            case 3:
                tmpOrientation=GradientDrawable.Orientation.LEFT_RIGHT;
                break;
            case 4:
                tmpOrientation=GradientDrawable.Orientation.RIGHT_LEFT;
                break;
            case 5:
                tmpOrientation=GradientDrawable.Orientation.TL_BR;
                break;
            case 6:
                tmpOrientation=GradientDrawable.Orientation.TOP_BOTTOM;
                break;
            case 7:
                tmpOrientation=GradientDrawable.Orientation.TR_BL;
                break;
        }
        return tmpOrientation;
    }

    /**
     * Changes the current drawable in place without rebuilding it. While a gradient is set, the
     * new colour is only stored, for when the gradient is dropped.
     */
    public void setSolidColor(int solidColor) {
        this.solidColor = solidColor;
        // Mirrors the fill step of setBG on the existing drawable and leaves stroke, shape and
        // corners alone; if called during a press, it puts the gradient or solid fill back over
        // the touch colour.
        if (gradientOrientation != -1) {
            gradientDrawable.setOrientation(getOrientation(gradientOrientation));
            if (gradientCenterColor == Color.TRANSPARENT) {
                gradientDrawable.setColors(new int[]{gradientStartColor, gradientEndColor});
            } else {
                gradientDrawable.setColors(new int[]{gradientStartColor, gradientCenterColor, gradientEndColor});
            }
        } else {
            gradientDrawable.setColor(solidColor);
        }
    }
}
