/* Stand-in for the ArcMenu library (not served): a small working replacement of what this app calls. */
package com.bvapp.arcmenulibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bvapp.arcmenulibrary.widget.FloatingActionButton;

/**
 * A floating menu button. A click on it opens (or closes) the added items, stacked above it,
 * each with its label beside it when tooltips are shown, and then reaches the menu's own
 * OnClickListener if one is set. A click on an item calls the item's listener and closes the menu.
 */
public class ArcMenu extends LinearLayout {

    private final FloatingActionButton menuButton;
    private boolean showTooltip = true;
    private int childSize;
    private long openDuration = 300;
    private boolean opened;

    public ArcMenu(Context context) {
        this(context, null);
    }

    public ArcMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END | Gravity.BOTTOM);
        menuButton = new FloatingActionButton(context);
        menuButton.setIcon(android.R.drawable.ic_input_add);
        menuButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getChildCount() > 1) {
                    if (opened) {
                        close();
                    } else {
                        open();
                    }
                }
                performClick();
            }
        });
        addView(menuButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Whether each item shows its label beside it. */
    public void showTooltip(boolean showTooltip) {
        this.showTooltip = showTooltip;
    }

    /** Durations of opening and closing; the other arguments pick animation kinds (one kind here). */
    public void setAnim(int durationOpen, int durationClose, int animOpen, int animClose,
                        int interpolatorOpen, int interpolatorClose) {
        this.openDuration = durationOpen;
    }

    /** Size in pixels of the items added after this call. */
    public void setChildSize(int childSize) {
        this.childSize = childSize;
    }

    /** Icon size of the menu button. */
    public void setIconSize(int iconSize) {
        menuButton.setIconSize(iconSize);
    }

    public void addItem(View item, String label, final OnClickListener listener) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        if (showTooltip) {
            TextView tooltip = new TextView(getContext());
            tooltip.setText(label);
            tooltip.setPadding(margin, 0, margin, 0);
            row.addView(tooltip);
        }
        int size = childSize > 0 ? childSize : LayoutParams.WRAP_CONTENT;
        row.addView(item, new LayoutParams(size, size));
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                close();
            }
        });
        row.setVisibility(opened ? VISIBLE : GONE);
        LayoutParams rowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rowParams.bottomMargin = margin;
        addView(row, getChildCount() - 1, rowParams);
    }

    private void open() {
        opened = true;
        for (int i = 0; i < getChildCount() - 1; i++) {
            View row = getChildAt(i);
            row.setVisibility(VISIBLE);
            row.setAlpha(0f);
            row.animate().alpha(1f).setDuration(openDuration).start();
        }
        menuButton.setRotation(45f);
    }

    private void close() {
        opened = false;
        for (int i = 0; i < getChildCount() - 1; i++) {
            getChildAt(i).setVisibility(GONE);
        }
        menuButton.setRotation(0f);
    }
}
