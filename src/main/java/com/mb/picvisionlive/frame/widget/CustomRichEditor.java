package com.mb.picvisionlive.frame.widget;

import android.content.Context;
import android.util.AttributeSet;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 富文本编辑器 of the publish screens. Everything the screens call (setHtml, getHtml,
 * insertImage, focusEditor, setPlaceholder, setEditorFontSize, setOnTextChangeListener) is
 * RichEditor's own.
 */
public class CustomRichEditor extends RichEditor {

    public CustomRichEditor(Context context) {
        super(context);
    }

    public CustomRichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
