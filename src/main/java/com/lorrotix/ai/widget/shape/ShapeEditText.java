/*
 * Builds a GradientDrawable from styled attributes and sets it as the edit text's background,
 * swapping in a flat touch colour while the view is pressed. Only the two-argument constructor
 * calls initData, which copies each attribute into a field and calls setBG to build a new
 * drawable. setGradientOrientation changes the orientation field and rebuilds. onTouchEvent
 * recolours the current drawable on press and rebuilds it from the fields on release or cancel.
 */
package com.lorrotix.ai.widget.shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.lorrotix.ai.R;

public class ShapeEditText extends AppCompatEditText {


    /**
     * Uniform radius in whole pixels; when it is non-zero, setBG uses it instead of the four
     * per-corner radii.
     */
    int cornesRadius;
    int topLeftRadius,topRightRadius,bottomLeftRadius,bottomRightRadius;
    /**
     * A touchColor of Color.TRANSPARENT, which is the fallback, turns press colouring off.
     */
    int solidColor,stroke_Color,touchColor;
    int stroke_Width,strokeDashWidth,strokeDashGap;
    /**
     * Passed to setShape; -1 keeps the default shape, and 1 (OVAL) makes setBG skip corner radii.
     */
    int shapeType;
    int gradientStartColor,gradientEndColor,gradientCenterColor;
    /**
     * gradientOrientation indexes getOrientation, and -1 means a solid solidColor fill; a
     * gradientType of -1 keeps the drawable's default type.
     */
    int gradientAngle ,gradientRadius,gradientOrientation,gradientType;
    boolean gradientUseLevel;
    GradientDrawable gradientDrawable;
    float centerX,centerY;

    public ShapeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        // Unlike the two-argument constructor, this one does not call initData, so no background
        // is built here and every field keeps its Java default of 0.
        super(context, attrs, defStyleAttr);
    }

    public ShapeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
       initData(context,attrs);
    }

    public ShapeEditText(Context context) {
        // This constructor also skips initData; touchColor stays 0, which equals
        // Color.TRANSPARENT, so onTouchEvent skips both colour branches.
        super(context);
    }

    private void initData(Context context, AttributeSet attrs) {
        // Missing attributes fall back to Color.TRANSPARENT for colours, 0 for sizes, -1 for the
        // enum-like ints and 0.5 for the centre.
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.ShapeEditText);
        solidColor=typedArray.getColor(R.styleable.ShapeEditText_solidColor, Color.TRANSPARENT);
        stroke_Color=typedArray.getColor(R.styleable.ShapeEditText_stroke_Color, Color.TRANSPARENT);
        gradientStartColor=typedArray.getColor(R.styleable.ShapeEditText_gradientStartColor, Color.TRANSPARENT);
        gradientEndColor=typedArray.getColor(R.styleable.ShapeEditText_gradientEndColor, Color.TRANSPARENT);
        gradientCenterColor=typedArray.getColor(R.styleable.ShapeEditText_gradientCenterColor, Color.TRANSPARENT);
        touchColor=(typedArray.getColor(R.styleable.ShapeEditText_touchSolidColor, Color.TRANSPARENT));
        // getDimension returns pixels and the int cast truncates them, so 8.6px becomes 8.
        cornesRadius= (int) typedArray.getDimension(R.styleable.ShapeEditText_cornesRadius, 0);
        topLeftRadius= (int) typedArray.getDimension(R.styleable.ShapeEditText_topLeftRadius, 0);
        topRightRadius= (int) typedArray.getDimension(R.styleable.ShapeEditText_topRightRadius, 0);
        bottomLeftRadius= (int) typedArray.getDimension(R.styleable.ShapeEditText_bottomLeftRadius, 0);
        bottomRightRadius= (int) typedArray.getDimension(R.styleable.ShapeEditText_bottomRightRadius, 0);

        stroke_Width= (int) typedArray.getDimension(R.styleable.ShapeEditText_strokeSize, 0);
        strokeDashWidth= (int) typedArray.getDimension(R.styleable.ShapeEditText_strokeDashWidth, 0);
        strokeDashGap= (int) typedArray.getDimension(R.styleable.ShapeEditText_strokeDashGap, 0);
        gradientAngle= (int) typedArray.getDimension(R.styleable.ShapeEditText_gradientAngle, 0);
        gradientRadius= (int) typedArray.getDimension(R.styleable.ShapeEditText_gradientRadius, 0);
        gradientUseLevel=typedArray.getBoolean(R.styleable.ShapeEditText_gradientUseLevel,false);
        gradientType= typedArray.getInt(R.styleable.ShapeEditText_gradientType,-1);
        gradientOrientation= typedArray.getInt(R.styleable.ShapeEditText_gradientOrientation,-1);
        shapeType= typedArray.getInt(R.styleable.ShapeEditText_shapeType,-1);
        centerX=typedArray.getFloat(R.styleable.ShapeEditText_gradientCenterX, 0.5f);
        centerY=typedArray.getFloat(R.styleable.ShapeEditText_gradientCenterY,0.5f);
        typedArray.recycle();
        setBG();
    }

    private void setBG() {
        // A fresh drawable resets all settings to GradientDrawable defaults and discards any touch
        // colour.
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(stroke_Width, stroke_Color, strokeDashWidth, strokeDashGap);
        if (gradientOrientation != -1) {
            gradientDrawable.setOrientation(getOrientation(gradientOrientation));
            // A transparent centre colour means two stops: red to blue gives {red, blue}, while a
            // green centre gives {red, green, blue}.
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
            // A non-zero uniform radius overrides the per-corner values.
            if (cornesRadius != 0) {
                gradientDrawable.setCornerRadius(cornesRadius);
            } else {
                // Radii go as x,y pairs clockwise from top-left, so bottom-right comes before
                // bottom-left.
                gradientDrawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius, bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
            }
        }

        if(gradientUseLevel) gradientDrawable.setUseLevel(gradientUseLevel);
        if(gradientType!=-1)  gradientDrawable.setGradientType(gradientType);
        gradientDrawable.setGradientRadius(gradientRadius);
        setBackground(gradientDrawable);
    }


    public void setGradientOrientation(GradientDrawable.Orientation orientation) {
        if(orientation == null){
            gradientOrientation=-1;
        }else{
            // store the index understood by getOrientation, not the enum ordinal
            gradientOrientation=-1;
            // Finds the index whose getOrientation result equals the enum; for example, BL_TR
            // gives 0.
            for(int i=0;i<8;i++){
                if(getOrientation(i)==orientation){
                    gradientOrientation=i;
                    break;
                }
            }
        }
        // Rebuilding applies the new orientation; a null argument leaves a solid solidColor fill.
        setBG();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            if(touchColor!=Color.TRANSPARENT) {
                // Replaces any gradient on the current drawable with the single touch colour and
                // keeps its stroke and corners.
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
        // The parent's result is returned unchanged, so the text field's own touch handling
        // decides whether the event is consumed.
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


}
