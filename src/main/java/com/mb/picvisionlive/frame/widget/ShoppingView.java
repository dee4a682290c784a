/*
 * Builds a minus box, a number box and a plus box in code. The num field holds the quantity; each
 * click handler changes it, writes it into the middle box, then tells the listener if one is set.
 */
package com.mb.picvisionlive.frame.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量加减控件: "-", the quantity and "+". The quantity starts at 1 and does not go below 1; each
 * change is reported to the listener with the new quantity.
 */
public class ShoppingView extends LinearLayout {

    public interface OnShoppingClickListener {
        void onIncrease(int num);

        void onDecrease(int num);
    }

    /**
     * The only source of the quantity: the middle text is always written from this field after a
     * change.
     */
    private int num = 1;
    private final TextView numText;
    private OnShoppingClickListener listener;

    public ShoppingView(Context context) {
        this(context, null);
    }

    public ShoppingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 30 dp for the side boxes, so the middle box is 45 dp wide.
        int boxSize = dp(30);

        TextView minusText = createBox(context, "-");
        addView(minusText, new LayoutParams(boxSize, boxSize));
        numText = createBox(context, String.valueOf(num));
        // Integer math on pixels, e.g. 90 px at density 3 gives a 135 px middle box.
        addView(numText, new LayoutParams(boxSize * 3 / 2, boxSize));
        TextView plusText = createBox(context, "+");
        addView(plusText, new LayoutParams(boxSize, boxSize));

        minusText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // At 1 a tap on minus changes nothing and calls no listener.
                if (num > 1) {
                    num--;
                    numText.setText(String.valueOf(num));
                    // The listener is optional; changes made before one is set are not reported.
                    if (listener != null) {
                        listener.onDecrease(num);
                    }
                }
            }
        });
        plusText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // There is no upper limit here; each tap adds one and reports the new value.
                num++;
                numText.setText(String.valueOf(num));
                if (listener != null) {
                    listener.onIncrease(num);
                }
            }
        });
    }

    /** The quantity shown. */
    public int getTextNum() {
        // Returns the field, not the parsed text of the middle box.
        return num;
    }

    public void setOnShoppingClickListener(OnShoppingClickListener listener) {
        this.listener = listener;
    }

    private TextView createBox(Context context, String text) {
        TextView box = new TextView(context);
        box.setText(text);
        box.setGravity(Gravity.CENTER);
        box.setTextColor(Color.parseColor("#333333"));
        box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Each box gets its own drawable, a white fill with a 1 dp light grey border.
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        border.setStroke(dp(1), Color.parseColor("#DDDDDD"));
        // ViewCompat lets the background be set the same way on every API level.
        ViewCompat.setBackground(box, border);
        return box;
    }

    private int dp(float value) {
        // The cast drops the fraction of the pixel size.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
