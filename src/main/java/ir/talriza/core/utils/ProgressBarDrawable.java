package ir.talriza.core.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A thin bar of a video's progress, with a mark at the skip offset when skipping is offered.
 */
public class ProgressBarDrawable extends Drawable {
    private final Paint backgroundPaint = new Paint();
    private final Paint progressPaint = new Paint();
    private final Paint skipPaint = new Paint();
    private final boolean hasSkipOption;
    private final int height;
    private int duration;
    private int skipOffset;
    private int progress;

    public ProgressBarDrawable(Context context, boolean hasSkipOption) {
        this.hasSkipOption = hasSkipOption;
        this.height = Dips.dipsToIntPixels(4, context);
        backgroundPaint.setColor(Color.argb(128, 255, 255, 255));
        progressPaint.setColor(Color.rgb(255, 193, 7));
        skipPaint.setColor(Color.WHITE);
    }

    public void setDurationAndSkipOffset(int duration, int skipOffset) {
        this.duration = duration;
        this.skipOffset = skipOffset;
        invalidateSelf();
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, duration > 0 ? Math.min(progress, duration) : progress);
        invalidateSelf();
    }

    public void reset() {
        progress = 0;
        invalidateSelf();
    }

    public int getSkipOffset() {
        return skipOffset;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawRect(bounds, backgroundPaint);
        if (duration <= 0)
            return;
        float width = bounds.width();
        canvas.drawRect(bounds.left, bounds.top, bounds.left + width * progress / duration, bounds.bottom, progressPaint);
        if (hasSkipOption && skipOffset > 0 && skipOffset < duration) {
            float x = bounds.left + width * skipOffset / duration;
            canvas.drawRect(x, bounds.top, x + height / 2f, bounds.bottom, skipPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
