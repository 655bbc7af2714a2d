// Stand-in for androidx.appcompat:appcompat DrawerArrowDrawable: three bars that turn a quarter as the drawer opens.
package androidx.appcompat.graphics.drawable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawerArrowDrawable extends Drawable {

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final float dp;
    float progress;

    public DrawerArrowDrawable(Context context) {
        dp = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorControlNormal});
        paint.setColor(a.getColor(0, 0xFF757575));
        a.recycle();
        paint.setStrokeWidth(2 * dp);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        canvas.save();
        // AndroidX's drawable morphs the bars into an arrow as progress nears 1; here their length
        // and shape never change.
        canvas.rotate(90 * progress, b.exactCenterX(), b.exactCenterY());
        for (int i = -1; i <= 1; i++) {
            float y = b.exactCenterY() + i * 6 * dp;
            canvas.drawLine(b.exactCenterX() - 9 * dp, y, b.exactCenterX() + 9 * dp, y, paint);
        }
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() { return (int) (24 * dp); }
    @Override
    public int getIntrinsicHeight() { return (int) (24 * dp); }
    @Override
    public void setAlpha(int alpha) { paint.setAlpha(alpha); }
    @Override
    public void setColorFilter(ColorFilter colorFilter) { paint.setColorFilter(colorFilter); }
    @Override
    public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
