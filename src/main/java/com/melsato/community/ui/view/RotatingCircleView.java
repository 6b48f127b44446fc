/*
 * Draws the image through a BitmapShader, either as a circle or as a rectangle with selected
 * rounded corners, plus an optional stroked border. Each image setter rasterizes the current
 * drawable into a bitmap and calls updateShader, which also runs on every size change.
 * updateShader derives the inner and border geometry from the view size and borderWidth, then
 * updateMatrix scales and centres the bitmap so it covers that area. onDraw only uses the prepared
 * paints, rect and radii.
 */
package com.melsato.community.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

import com.melsato.community.R;

/**
 * 此类就是对ImageView进行继承，再进行微调
 * 使得图片可以正常显示
 * <p>
 * 所需配置：
 * 圆
 * 边框宽度
 * 边框颜色
 */
public class RotatingCircleView extends AppCompatImageView {
    /**
     * Used when rasterizing non-bitmap drawables; ARGB_8888 keeps alpha, so transparent parts of
     * the drawable stay transparent.
     */
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    private Paint paint;

    private BitmapShader shader;

    private Bitmap bitmap;

    private Paint borderPaint;

    private int borderColor;

    private int borderWidth;

    private int bitmapWidth;

    private int bitmapHeight;

    /**
     * Image area: the view bounds inset by borderWidth on every side, shared by the circle radius,
     * the matrix and the rounded path.
     */
    private RectF rect;

    private RectF viewRect;

    /**
     * Measured to the middle of the border stroke: half the smaller view side minus half the
     * border width, so the stroke's outer edge meets the view edge.
     */
    private float borderRadius;

    /**
     * Half the smaller side of rect. For a 100x80 view with border 4, rect is 92x72, radius is 36
     * and borderRadius is 38.
     */
    private float radius;

    private Matrix matrix;

    /**
     * False until init has created the paints, rects and matrix that updateShader writes into.
     */
    private boolean ready;

    private boolean pendingUpdate;

    private int cornerRadius = 0;
    // 4369 draws a full circle, other values select the rounded corners
    private int shape = 4369;

    public RotatingCircleView(Context context) {
        super(context);
        init();
    }

    public RotatingCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    public RotatingCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RotatingCircleView, defStyle, 0);

        // Indices are positions within the RotatingCircleView styleable: 3 border width, 0 border
        // color, 1 shape, 2 corner radius. The defaults give no border, a circle and square
        // corners.
        borderWidth = array.getDimensionPixelSize(3, 0);
        borderColor = array.getColor(0, 0);
        shape = array.getInt(1, 4369);
        cornerRadius = array.getInt(2, 0);

        array.recycle();
        init();
    }

    private void init() {
        setScaleType(ScaleType.CENTER_CROP);
        paint = new Paint();
        rect = new RectF();
        viewRect = new RectF();
        borderPaint = new Paint();
        ready = true;
        matrix = new Matrix();
        // ImageView's constructor can set a drawable from XML before this class is set up; that
        // updateShader call only raised pendingUpdate, so the work is redone here.
        if (pendingUpdate) {
            updateShader();
            pendingUpdate = false;
        }
    }

    private void updateShader() {
        if (!ready) {
            pendingUpdate = true;
            return;
        }

        if (bitmap == null) {
            return;
        }

        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setAntiAlias(true);
        paint.setShader(shader);

        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        // Before layout getWidth and getHeight are 0, which gives empty rects; onSizeChanged calls
        // this again once the real size is known.
        viewRect.set(0, 0, getWidth(), getHeight());

        borderRadius = Math.min((viewRect.height() - borderWidth) / 2, (viewRect.width() - borderWidth) / 2);

        rect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);
        radius = Math.min(rect.height() / 2, rect.width() / 2);

        updateMatrix();
    }

    private void updateMatrix() {
        float scale;
        float dx = 0, dy = 0;

        matrix.set(null);

        // Compares aspect ratios without dividing. If the bitmap is relatively wider, heights are
        // matched and the extra width is cropped by a negative dx; otherwise widths are matched. A
        // 200x100 bitmap in a 92x72 rect: 14400 > 9200, so scale is 0.72, scaled width 144 and dx
        // -26.
        if (bitmapWidth * rect.height() > rect.width() * bitmapHeight) {
            scale = rect.height() / bitmapHeight;
            dx = (rect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = rect.width() / bitmapWidth;
            dy = (rect.height() - bitmapHeight * scale) * 0.5f;
        }

        matrix.setScale(scale, scale);
        // The offsets are truncated to whole pixels after adding 0.5, then shifted by borderWidth
        // so the image starts inside the border.
        matrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);

        shader.setLocalMatrix(matrix);
        invalidate();
    }

    /**
     * Always reports CENTER_CROP, matching the cover-and-centre matrix that updateMatrix builds
     * for the shader.
     */
    @Override
    public ScaleType getScaleType() {
        return ScaleType.CENTER_CROP;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // the scale type is fixed, the image is drawn through the shader
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null)
            return;
        Log.d("circleKind", "4369 : 4369");
        if (shape == 4369) {
            // Both circles are centred on the view; the border circle is drawn only when
            // borderWidth is non-zero.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
            if (borderWidth != 0)
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
        } else {
            Path path = new Path();
            // Path.addRoundRect reads x/y radius pairs in the order top-left, top-right,
            // bottom-right, bottom-left. Shape values not listed below keep all four corners
            // rounded; for example 17 rounds only the top two corners and 4352 only the bottom
            // two.
            float[] radius = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
            switch (shape) {
                case 1:
                    radius = new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, 0, 0};
                    break;
                case 16:
                    radius = new float[]{0, 0, cornerRadius, cornerRadius, 0, 0, 0, 0};
                    break;
                case 17:
                    radius = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0};
                    break;
                case 256:
                    radius = new float[]{0, 0, 0, 0, 0, 0, cornerRadius, cornerRadius};
                    break;
                case 257:
                    radius = new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius};
                    break;
                case 272:
                    radius = new float[]{0, 0, cornerRadius, cornerRadius, 0, 0, cornerRadius, cornerRadius};
                    break;
                case 4096:
                    radius = new float[]{0, 0, 0, 0, cornerRadius, cornerRadius, 0, 0};
                    break;
                case 4097:
                    radius = new float[]{cornerRadius, cornerRadius, 0, 0, cornerRadius, cornerRadius, 0, 0};
                    break;
                case 4112:
                    radius = new float[]{0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0};
                    break;
                case 4352:
                    radius = new float[]{0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
                    break;
            }
            path.addRoundRect(rect, radius, Path.Direction.CCW);
            canvas.drawPath(path, paint);
            // Fill and border both follow rect, so the stroke is centred on the image edge; unlike
            // the circle case it is drawn whatever borderWidth is.
            canvas.drawPath(path, borderPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Only UNSPECIFIED changes the size: the view then asks for the smaller bitmap side, which
        // is 0 before any bitmap has been processed. EXACTLY and AT_MOST keep the size the parent
        // offers.
        switch (widthMode) {
            case MeasureSpec.UNSPECIFIED:
                widthSize = Math.min(bitmapHeight, bitmapWidth);
                break;
            case MeasureSpec.EXACTLY:
                break;
        }

        switch (heightMode) {
            case MeasureSpec.UNSPECIFIED:
                heightSize = Math.min(bitmapHeight, bitmapWidth);
                break;
            case MeasureSpec.EXACTLY:
                break;
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // This setter and the resource and URI setters below read back getDrawable, so the bitmap
        // comes from the drawable ImageView actually resolved.
        bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    /**
     * A BitmapDrawable hands back the bitmap it holds. A ColorDrawable becomes one pixel, which
     * the shader's CLAMP mode spreads over the whole area. Any other drawable is drawn onto a new
     * bitmap. Running out of memory yields null, so updateShader then returns early and changes
     * nothing.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable) {
                bitmap = Bitmap.createBitmap(1, 1, BITMAP_CONFIG);
            } else {
                // Other drawables are rasterized at their intrinsic size. Without one, the view
                // size is used, and a single pixel if the view has no size yet.
                int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(getWidth(), 1);
                int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(getHeight(), 1);
                bitmap = Bitmap.createBitmap(width, height, BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }
}
