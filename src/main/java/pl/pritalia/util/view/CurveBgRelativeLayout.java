/*
 * RelativeLayout that paints white everywhere outside a large oval, behind its children; the
 * oval's lower arc dips to the bottom edge. The path and paint are rebuilt on each size change.
 */
package pl.pritalia.util.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

public class CurveBgRelativeLayout extends RelativeLayout {
    private Path path;
    private Paint paint;
    private Context ctx;

    public CurveBgRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.ctx = context;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(ContextCompat.getColor(ctx, android.R.color.white));

        float wPaddingCurve = 0.8f;
        float hPaddingCurve = 0.8f;

        path = new Path();
        // For w and h of 100 the oval box runs from (-80, -80) to (180, 100), so its bottom arc
        // touches the view's bottom edge at x 50 and its sides lie outside the view.
        RectF rect = new RectF(-w * wPaddingCurve, -h * hPaddingCurve, (w) + (w * wPaddingCurve), (h));
        path.lineTo(rect.left, -h * hPaddingCurve);
        path.arcTo(rect, 0, 180, false);

        // The inverse fill paints the region outside the traced outline rather than inside it.
        path.setFillType(Path.FillType.INVERSE_EVEN_ODD);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (path != null) {
            canvas.drawPath(path, paint);
        }
        super.onDraw(canvas);

    }
}
