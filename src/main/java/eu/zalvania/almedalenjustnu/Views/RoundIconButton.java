/*
 * Renders a filled circle with a text glyph drawn in a font from Cache on top of it into a bitmap,
 * and shows that bitmap as the image. The circle colour and the glyph text come from XML
 * attributes through parseAttributes, or from the two setters. Each setter, and every size change,
 * redraws the bitmap through init.
 */
package eu.zalvania.almedalenjustnu.Views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import eu.zalvania.almedalenjustnu.Cache;
import eu.zalvania.almedalenjustnu.R;

public class RoundIconButton extends AppCompatImageView {

    private int borderColor = Color.BLACK;
    private String iconText ="";

    public RoundIconButton(Context context) {
        super(context);
        init();
    }

    /**
     * Attributes are read before init, so the first bitmap already uses the XML values.
     */
    public RoundIconButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(context, attrs);
        init();
    }

    public RoundIconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
        init();
    }

    public void setBorderColor(int c) {
        borderColor =c;
        init();
    }
    public void setIconText(String icon) {
        iconText=icon;
        init();
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        if(attrs==null) {
            return;
        }
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.RoundIconButton,0,0);
        try {
            // A missing icon text keeps the empty default. A missing color reads as 0, which is
            // fully transparent.
            if (a.hasValue(R.styleable.RoundIconButton_iconText)) {
                iconText = a.getString(R.styleable.RoundIconButton_iconText);
            }
            borderColor = a.getColor(R.styleable.RoundIconButton_circleColor, 0);

        } finally {
            a.recycle();
        }
    }

    private void init() {

        // The bitmap is always this square dimension, whatever the view's own width and height
        // are.
        int size = getResources().getDimensionPixelSize(R.dimen.calendar_arrow_size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint circlePaint = new Paint();
        circlePaint.setColor(borderColor);

        Paint iconPaint = new Paint();
        iconPaint.setColor(getResources().getColor(R.color.white));
        iconPaint.setTypeface(Cache.getFontAwesome(getContext()));
        // The text size is slightly below the circle size, so the glyph fits inside the circle.
        iconPaint.setTextSize(size - 4);
        Rect r = new Rect();
        // Only the first character is measured; an empty iconText gives empty bounds.
        iconPaint.getTextBounds(iconText, 0, Math.min(1, iconText.length()), r);

        float x, y;
        // Circle centre; the radius passed below is half the size truncated to whole pixels, so an
        // odd size gives a radius half a pixel short.
        x = y = size/2.0f;
        canvas.drawCircle(x, y, size/2, circlePaint);
        // Subtracting the bounds centre puts the glyph's visual centre, not its baseline, at the
        // circle centre. For example, bounds centred at (10, -12) with a centre of 20 draw the
        // text at (10, 32).
        canvas.drawText(iconText, x - r.exactCenterX(), y - r.exactCenterY(), iconPaint);

        setImageDrawable(new BitmapDrawable(getResources(), bitmap));
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Redraws on every resize, but the result depends only on the dimension resource, so its
        // size does not change.
        init();
    }
}
