/* Stand-in for the BGAAlertController library (not served): a small working replacement of what this app calls. */
package cn.bingoogolapple.alertcontroller;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog with a title, a message and one row per added action. As an action sheet it sits at
 * the bottom of the screen, full width, with the Cancel actions last. A click on an action
 * closes the dialog and calls the action's delegate.
 */
public class BGAAlertController extends Dialog {

    public enum AlertControllerStyle {
        ActionSheet, Alert
    }

    private final CharSequence title;
    private final CharSequence message;
    private final AlertControllerStyle preferredStyle;
    private final List<BGAAlertAction> actions = new ArrayList<>();

    public BGAAlertController(Context context, CharSequence title, CharSequence message,
                              AlertControllerStyle preferredStyle) {
        super(context);
        this.title = title;
        this.message = message;
        this.preferredStyle = preferredStyle;
    }

    public void addAction(BGAAlertAction action) {
        actions.add(action);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (!TextUtils.isEmpty(title)) {
            root.addView(row(title, 15, Color.DKGRAY));
        }
        if (!TextUtils.isEmpty(message)) {
            root.addView(row(message, 13, Color.GRAY));
        }
        for (BGAAlertAction action : actions) {
            if (action.getStyle() != BGAAlertAction.AlertActionStyle.Cancel) {
                root.addView(actionRow(action));
            }
        }
        for (BGAAlertAction action : actions) {
            if (action.getStyle() == BGAAlertAction.AlertActionStyle.Cancel) {
                root.addView(actionRow(action));
            }
        }
        setContentView(root);
        if (preferredStyle == AlertControllerStyle.ActionSheet) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView row(CharSequence text, int textSizeSp, int color) {
        TextView view = new TextView(getContext());
        int padding = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(textSizeSp);
        view.setTextColor(color);
        view.setText(text);
        return view;
    }

    private TextView actionRow(final BGAAlertAction action) {
        TextView view = row(action.getTitle(), 17, 0xFF007AFF);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                action.getDelegate().onClick();
            }
        });
        return view;
    }
}
