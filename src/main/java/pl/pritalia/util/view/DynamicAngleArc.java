package pl.pritalia.util.view;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import pl.pritalia.R;

/**
 * Draws a filled white shape with a blurred black shadow. It is a rectangle from the top edge down
 * to currentRectangleHeight, whose bottom edge curves down by up to curveRadius.
 */
public class DynamicAngleArc extends View {

    //region CONST
    //region PAINT
    // COLORS
    private int paintColorALpha = 255;
    private int shadowColorALpha = 255;

    // SHADOW'S
    private float shadowRadius = 10f;
    private int offset = 50;

    private int fillColor = Color.WHITE;
    //endregion


    //region ARC
    private float arcSweepAngleMax = 0;
    private float arcSweepAngle = 180;
    private float arcStartAngle = 0;
    //endregion


    //region INTERFERING

    private int progress = 100;

    private int maxCurvedRadius = 140;
    private int curveRadius = maxCurvedRadius;
    //endregion

    //region RECTANGLE
    private int currentRectangleHeight = 0;
    private float minRectangleHeightMultiplier = 0.2f;
    private float maxRectangleHeightMultiplier = 0.95f;
    private float currentRectangleHeightMultiplier = minRectangleHeightMultiplier;
    //endregion

    //region VIEW
    private int viewWidth;
    private int viewHeight;
    //endregion


    private Paint whiePaint;
    private Paint shadowPaint;

    //region CONSTRUCTOR
    public DynamicAngleArc(Context context) {
        super(context);
        initializeDrawingComponents();
    }

    public DynamicAngleArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeDrawingComponents();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the full size the parent offers whatever the spec mode, so wrap_content fills the
        // space like match_parent under AT_MOST.
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        this.viewWidth = parentWidth;
        this.viewHeight = parentHeight;
        this.setMeasuredDimension(parentWidth, parentHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        this.currentRectangleHeight = (int) (this.currentRectangleHeightMultiplier * h);
        this.setMeasuredDimension(w, h);
    }
    //endregion

    //region ON DRAW
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // viewHeight is unknown until layout. If the height is still 0 at draw time it falls back
        // to the minimum, e.g. viewHeight 1000 * 0.2 = 200. onSizeChanged derives it from the
        // current multiplier, including one set by setPathHeight before layout.
        if (this.currentRectangleHeight == 0){
            this.currentRectangleHeight = (int) (viewHeight * minRectangleHeightMultiplier);
        }
        //shadow
        canvas.drawPath(getPath(), shadowPaint);
        //CENTER
        canvas.drawPath(getPath(), whiePaint);
    }
    //endregion

    //region ARC HELPERS
    private Path getPath() {
        // A new Path starts at (0,0), so the first lineTo draws the top edge from the top-left
        // corner.
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        //top right
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth(), currentRectangleHeight);

        int centerX,centerY;
        centerX = 0;
        int pivotX, pivotY;
        pivotX = getWidth();
        pivotY = currentRectangleHeight;

        // Reduces to width / 2, e.g. width 1080 gives 540. centerY reduces to
        // currentRectangleHeight.
        centerX = (centerX - pivotX) / 2 + pivotX;  //center the circle horizontally
        centerY = (pivotY - pivotY) / 2 + pivotY;   //center the circle vertically

          // centerY - currentRectangleHeight is always 0 and centerX - width is negative for any
          // positive width, so atan2 gives 180 degrees. Subtracting 90 leaves 90 degrees.
          double angle = Math.atan2((float)(centerY - currentRectangleHeight), (float)(centerX - getWidth()));
          angle = Math.toDegrees(angle) - 90;
          angle =  Math.toRadians(angle);

        // At 90 degrees cos is 0 and sin is 1, so (x, y) is centerX, currentRectangleHeight +
        // curveRadius: a point straight below the middle of the bottom edge.
        float x = (float)(centerX +  (float)curveRadius * Math.cos(angle));
        float y = (float)(centerY +  (float)curveRadius * Math.sin(angle));


        angleOf(
                new PointF(0, currentRectangleHeight),
                new PointF(getWidth(), currentRectangleHeight) );
        // Runs from the bottom-right corner to the bottom-left corner. The first control point
        // equals the start point and the second is the point below the middle, so curveRadius 0
        // gives a straight bottom edge.
        path.cubicTo(pivotX, pivotY, x, y, 0, currentRectangleHeight);

        path.lineTo(0, 0);
        path.close();

        return path;
    }

    /**
     * Angle from p1 to p2 in degrees, in [0, 360), with screen Y flipped, e.g. p1 (0,0), p2
     * (0,10): atan2(-10, 0) = -90, returned as 270.
     */
    public double angleOf(PointF p1, PointF p2){
        // NOTE: Remember that most math has the Y axis as positive above the X.
        // However, for screens we have Y as positive below. For this reason,
        // the Y values are inverted to get the expected results.
        final double deltaY = (p1.y - p2.y);
        final double deltaX = (p2.x - p1.x);
        final double result = Math.toDegrees(Math.atan2(deltaY, deltaX));
        return (result < 0) ? (360d + result) : result;
    }

    //endregion

    //region OTHERS
    private void initializeDrawingComponents() {
        // to enable blur
        setLayerType(View.LAYER_TYPE_SOFTWARE, whiePaint);
        setLayerType(View.LAYER_TYPE_SOFTWARE, shadowPaint);

        whiePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        whiePaint.setColor(ColorUtils.setAlphaComponent(fillColor, paintColorALpha));
        whiePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        whiePaint.setStrokeWidth(5);
        // SHADOW
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        shadowPaint.setColor(ColorUtils.setAlphaComponent(Color.BLACK, shadowColorALpha));
        shadowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        shadowPaint.setStrokeWidth(0f);
        shadowPaint.setMaskFilter(new BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.OUTER));

        // This replaces the initial curveRadius; maxCurvedRadius and getMaxCurvedRadius stay at
        // 140.
        curveRadius = (int)getContext().getResources().getDimension(R.dimen.dyamicArcCurvedRadius);
    }
    //endregion

    //region SET ARC HELPERS
    public void setArcFillColor(int colorId){
        // colorId is a color resource id. The resolved color's own alpha replaces paintColorALpha
        // until setPaintAlpha is called again.
        fillColor = ContextCompat.getColor(getContext(), colorId);
        this.whiePaint.setColor(fillColor);
        this.invalidate();
    }

    /**
     * Set the value of arc {@code arcSweepAngle} and call invalidate().
     * IN DEGREES
     * @param arcSweepAngle the sweep angle
     */
    public void setSweepAngle(float arcSweepAngle) {
        this.arcSweepAngle = arcSweepAngle;
        this.invalidate();
    }

    /**
     * Set the start angle of the arc
     * IN DEGREES
     */
    public void setStartAngle(float arcStartAngle) {
        this.arcStartAngle = arcStartAngle;
        this.invalidate();
    }

    /**
     * Set the curve radius of arc
     * IN PIXELS
     */
    public void setCurvedRadius(@IntRange(from = 0) int curveRadius) {
        this.curveRadius = curveRadius;
        this.invalidate();
    }
    //endregion



    //region MOPHING HELERS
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

    public void setPathHeight(float newHeightPathMultiplier) {
        // Clamps to [0.2, 0.95]. The pixel height is multiplier * viewHeight, truncated, e.g. 0.5
        // * 1000 = 500.
        if (newHeightPathMultiplier <= minRectangleHeightMultiplier)
            this.currentRectangleHeightMultiplier = minRectangleHeightMultiplier;
        else if (newHeightPathMultiplier >= maxRectangleHeightMultiplier)
            this.currentRectangleHeightMultiplier = maxRectangleHeightMultiplier;
        else
            this.currentRectangleHeightMultiplier = newHeightPathMultiplier;

        this.currentRectangleHeight = (int) (this.currentRectangleHeightMultiplier*viewHeight);
        this.invalidate();
    }
    //endregion


    //region SETTERS
    /**
     * Default is {@value 255}, <br/>
     * {@value 0} is fully transparent, {@value 255} fully opaque.
     * @param newShadowAlpha (0 - 255)
     */
    public void setShadowAlpha(int newShadowAlpha) {
        // set value immediately
        if(newShadowAlpha <= 0) this.shadowColorALpha = 0;
        else if(newShadowAlpha > 255)  this.shadowColorALpha = 255;
        else this.shadowColorALpha = newShadowAlpha;
        // set Shadow alpha
        if(this.shadowPaint != null)
            this.shadowPaint.setColor(ColorUtils.setAlphaComponent(Color.BLACK, shadowColorALpha));
        this.invalidate();
    }

    /**
     * Default is {@value 255}, <br/>
     * {@value 0} is fully transparent, {@value 255} fully opaque.
     * @param newPaintAlpha  (0 - 255)
     */
    public void setPaintAlpha(int newPaintAlpha) {
        // set value immediately
        if(newPaintAlpha <= 0) this.paintColorALpha = 0;
        else if(newPaintAlpha > 255)  this.paintColorALpha = 255;
        else this.paintColorALpha = newPaintAlpha;
        // set main paint alpha
        if(this.whiePaint != null)
            this.whiePaint.setColor(ColorUtils.setAlphaComponent(fillColor, paintColorALpha));
        this.invalidate();
    }

    /**
     * Set the blur radius of the shadow. <br/>
     * A radius of 0 is replaced with 0.01 for no visible shadow.
     * @param newShadowRadius the blur radius
     */
    public void setShadowRadius(float newShadowRadius){
        // If 0 is set BLUR THROWS AN EXCEPTION -> give it de facto 0 for no visible shadow
        if (newShadowRadius == 0f) this.shadowRadius = 0.01f;
        // Normal, set value immediately
        else this.shadowRadius = newShadowRadius;
        // set shadow radius
        if(this.shadowPaint != null)
            this.shadowPaint.setMaskFilter(new BlurMaskFilter(this.shadowRadius, BlurMaskFilter.Blur.OUTER));
        this.invalidate();
    }
    //endregion

    //region Public Morph Methods
    public void morphToRectangle(){
        //Rectangle shape
        this.currentRectangleHeightMultiplier = maxRectangleHeightMultiplier;
        // A height of 95% of the view with radius 0 gives a flat-bottomed rectangle.
        this.currentRectangleHeight = (int) (this.currentRectangleHeightMultiplier * viewHeight);
        this.curveRadius = 0;
        this.invalidate();
    }

    public void morphToDefaultRectangleWithArc(){
        //Default shape
        this.currentRectangleHeightMultiplier = minRectangleHeightMultiplier;
        this.currentRectangleHeight = (int) (this.currentRectangleHeightMultiplier * viewHeight);
        this.curveRadius = maxCurvedRadius;
        this.invalidate();
    }
    //endregion
}
