/*
 * Custom view that paints a white left-edge strip with a semicircular bulge on its right side at
 * mid-height, with a blurred black shadow drawn outside the outline. The outline from getPath is
 * rebuilt on every draw and filled twice, shadow first. Setters adjust paint colour, alpha, blur
 * radius and several stored shape values, and each one triggers a redraw. Callers can read the
 * height multiplier and curve radius back through the getters.
 */
package pl.pritalia.util.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import pl.pritalia.R;

public class CircularRightSideShadowView extends View {

    private Paint whiePaint, shadowPaint;

    private int viewWidth, viewHeight;

    private int paintColorALpha = 255;
    private int shadowColorALpha = 100;
    private float shadowRadius = 10f;
    private int offset = 50;

    private int fillColor = Color.WHITE;

    private float arcSweepAngleMax = 0;
    private float arcSweepAngle = 180;
    private float arcStartAngle = 0;

    private int progress = 100;

    /**
     * maxCurvedRadius stays 140, while curveRadius is replaced from a dimension resource during
     * construction. morphToDefaultRectangleWithArc restores curveRadius to 140, not to the
     * resource value.
     */
    private int maxCurvedRadius = 140;
    private int curveRadius = 140;

    private int currentRectangleHeight = 0;

    private float minRectangleHeightMultiplier = 0.2f;


    public CircularRightSideShadowView(Context context) {
        super(context);
        initializeDrawingComponents();
    }

    public CircularRightSideShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeDrawingComponents();
    }

    private float maxRectangleHeightMultiplier = 0.95f;

    /**
     * Field initializers run in declaration order, so this picks up the 0.2 minimum declared
     * above.
     */
    private float currentRectangleHeightMultiplier = minRectangleHeightMultiplier;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both spec sizes are used as given, whatever the measure mode, so the view takes whatever
        // size its parent offers.
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        this.viewWidth = parentWidth;
        this.viewHeight = parentHeight;

        setMeasuredDimension(parentWidth, parentHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The shadow paint uses an OUTER blur, so drawing it first and the fill over it leaves
        // only the halo outside the outline visible.
        canvas.drawPath(getPath(), shadowPaint);
        canvas.drawPath(getPath(), whiePaint);
    }

    private Path getPath() {
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.lineTo(0.0f, 0.0f);
        path.lineTo(offset, 0.0f);

        // The arc's box is 125 px square, so starting it 62 px above mid-height centres it
        // vertically; for a height of 400, i is 138 and the box spans 138 to 263.
        int i = (int) (getHeight() / 2.0f) - 62;
        path.lineTo(offset, i);
        // Starting at 270 degrees and sweeping 180 clockwise runs from the box's top centre
        // through its right edge at x 125 to its bottom centre. A line joins it from the strip
        // edge at x 50.
        path.arcTo(new RectF(0, i, 125, i + 125), 270, 180);
        path.lineTo(offset, i + 125);

        path.lineTo(offset, getHeight());
        path.lineTo(0.0f, getHeight());
        path.lineTo(0.0f, 0.0f);
        path.close();

        return path;
    }


    /**
     * Returns the direction from p1 to p2 in degrees within 0 to 360, counter-clockwise from the
     * positive x axis as seen on screen. For p1 (0,0) and p2 (1,1), one pixel right and down,
     * atan2(-1, 1) gives -45, which is returned as 315.
     */
    public double angleOf(PointF p1, PointF p2) {
        // NOTE: Remember that most math has the Y axis as positive above the X.
        // However, for screens we have Y as positive below. For this reason,
        // the Y values are inverted to get the expected results.
        final double deltaY = (p1.y - p2.y);
        final double deltaX = (p2.x - p1.x);
        final double result = Math.toDegrees(Math.atan2(deltaY, deltaX));
        return (result < 0) ? (360d + result) : result;
    }

    private void initializeDrawingComponents() {

        // A software layer is requested so the BlurMaskFilter on the shadow paint is rendered.
        setLayerType(View.LAYER_TYPE_SOFTWARE, this.whiePaint);
        setLayerType(View.LAYER_TYPE_SOFTWARE, this.shadowPaint);

        //region Initialize whitePaint
        this.whiePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.whiePaint.setColor(ColorUtils.setAlphaComponent(fillColor, paintColorALpha));
        this.whiePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.whiePaint.setStrokeWidth(5.0f);
        //endregion

        //region Initialize shadowPaint
        this.shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        this.shadowPaint.setColor(ColorUtils.setAlphaComponent(Color.BLACK, shadowColorALpha));
        this.shadowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.shadowPaint.setStrokeWidth(0.0f);
        this.shadowPaint.setMaskFilter(new BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.OUTER));
        //endregion

        this.curveRadius = (int) getContext().getResources().getDimension(R.dimen.dyamicArcCurvedRadius);
    }

    public void setArcFillColor(@ColorRes int resourceId) {
        // The resource colour replaces the paint colour along with its own alpha, so
        // paintColorALpha is not applied again until setPaintAlpha runs.
        this.fillColor = ContextCompat.getColor(getContext(), resourceId);
        this.whiePaint.setColor(this.fillColor);
        invalidate();
    }

    public void setSweepAngle(float angle) {
        this.arcSweepAngle = angle;
        invalidate();
    }

    public void setStartAngle(float angle) {
        this.arcStartAngle = angle;
        invalidate();
    }

    public void setCurvedRadius(int radius) {
        this.curveRadius = radius;
        invalidate();
    }

    public int getMaxCurvedRadius() {
        return maxCurvedRadius;
    }

    public int getCurrentCurvedRadius() {
        return curveRadius;
    }

    public float getMinPathHeightMultiplier() {
        return minRectangleHeightMultiplier;
    }

    public float getMaxPathHeightMultiplier() {
        return maxRectangleHeightMultiplier;
    }

    public int getCurrentPathHeight() {
        return currentRectangleHeight;
    }

    public float getCurrentPathHeightMultiplier() {
        return currentRectangleHeightMultiplier;
    }

    public void setPathHeight(float heightMultiplier) {
        // Clamps the multiplier into the 0.2 to 0.95 range and stores a pixel height based on the
        // last measured height. With viewHeight 1000, 0.5 gives 500 and 0.1 gives 200; before
        // measurement the stored height is 0.
        if (heightMultiplier <= this.minRectangleHeightMultiplier) {
            this.currentRectangleHeightMultiplier = this.minRectangleHeightMultiplier;
        } else if (heightMultiplier >= this.maxRectangleHeightMultiplier) {
            this.currentRectangleHeightMultiplier = this.maxRectangleHeightMultiplier;
        } else {
            this.currentRectangleHeightMultiplier = heightMultiplier;
        }

        this.currentRectangleHeight = (int) (this.currentRectangleHeightMultiplier * viewHeight);
        invalidate();
    }

    public void setShadowAlpha(int alpha) {
        // For example, 300 becomes 255 and -5 becomes 0.
        if (alpha <= 0) {
            shadowColorALpha = 0;
        } else if (alpha > 255) {
            shadowColorALpha = 255;
        } else {
            shadowColorALpha = alpha;
        }
        if (this.shadowPaint != null) {
            this.shadowPaint.setColor(ColorUtils.setAlphaComponent(Color.BLACK, shadowColorALpha));
        }

        invalidate();
    }

    public void setPaintAlpha(int alpha) {
        if (alpha <= 0) {
            paintColorALpha = 0;
        } else if (alpha > 255) {
            paintColorALpha = 255;
        } else {
            paintColorALpha = alpha;
        }
        if (this.whiePaint != null) {
            this.whiePaint.setColor(ColorUtils.setAlphaComponent(fillColor, paintColorALpha));
        }

        invalidate();
    }

    public void setShadowRadius(float shadowRadiusParam) {
        // A BlurMaskFilter needs a positive radius, so zero is replaced by a tiny one.
        if (shadowRadiusParam == 0) {
            shadowRadius = 0.01f;
        } else {
            shadowRadius = shadowRadiusParam;
        }

        if (this.shadowPaint != null) {
            this.shadowPaint.setMaskFilter(new BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.OUTER));
        }

        invalidate();
    }

    public void morphToRectangle() {
        this.currentRectangleHeightMultiplier = this.maxRectangleHeightMultiplier;
        this.currentRectangleHeight = (int) (this.currentRectangleHeightMultiplier * viewHeight);
        this.curveRadius = 0;
        invalidate();
    }

    public void morphToDefaultRectangleWithArc() {
        this.currentRectangleHeightMultiplier = this.minRectangleHeightMultiplier;
        this.currentRectangleHeight = (int) (this.currentRectangleHeightMultiplier * viewHeight);
        this.curveRadius = maxCurvedRadius;
        invalidate();
    }
}
