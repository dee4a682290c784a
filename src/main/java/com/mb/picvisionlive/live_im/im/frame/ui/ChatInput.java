/*
 * Builds the whole input bar in code, with no layout file: a horizontal bar of icon, field, hold
 * button, emoticon and more buttons, then two hidden panels stacked below it. A single InputMode
 * field decides which of the field, hold button and panels are shown, and every button changes it
 * through setInputMode. User actions go to the ChatView given by setChatView. That must be set
 * before any button is used, because every listener except the text watcher calls it without a
 * null check. Camera and recording check their permission first; when it is missing they request
 * it and do nothing else.
 */
package com.mb.picvisionlive.live_im.im.frame.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.picvisionlive.live_im.im.frame.presenter.presentation.view.ChatView;

/**
 * The input bar of the chat: a voice/keyboard switch, the text field (or the hold-to-talk button),
 * the emoticon button and the more button, which turns into "send" while there is text. Below it
 * open the emoticon panel (a tap sends the emoticon) and the more panel (camera, pictures, file).
 * Typing tells the peer through ChatView.sendTyping, at most every few seconds.
 */
public class ChatInput extends LinearLayout {

    /**
     * NONE is the starting state, with no panel and no keyboard. The buttons switch between their
     * own mode and TEXT, so leaving a panel by its button always returns to typing.
     */
    public enum InputMode {
        NONE,
        TEXT,
        VOICE,
        EMOTICON,
        MORE
    }

    /** The emoticons of the panel, sent by their character. */
    private static final String[] EMOTICONS = {
            "😀", "😁", "😂", "😊", "😍", "😘", "😜", "😎",
            "😏", "😢", "😭", "😡", "😱", "😴", "🤔", "🙄",
            "👍", "👏", "🙏", "💪", "❤", "🌹", "🎉", "🔥"
    };
    /**
     * The panel puts eight emoticons on each row, so the 24 make three rows of 44dp.
     */
    private static final int EMOTICONS_PER_ROW = 8;
    /** Milliseconds between two typing notices. */
    private static final long TYPING_INTERVAL = 5000;
    private static final int REQUEST_PERMISSION = 1;

    private ChatView chatView;
    /**
     * Read by the toggle listeners to decide whether a second tap on the same button goes back to
     * TEXT.
     */
    private InputMode inputMode = InputMode.NONE;
    /**
     * Set only when a press really started recording, so a lift after a refused permission does
     * not call finishVoiceRecording.
     */
    private boolean recording;
    /**
     * Starts at 0, so the first character typed always sends a notice.
     */
    private long lastTypingTime;

    private final ImageView voiceButton;
    private final EditText editText;
    private final TextView holdButton;
    private final TextView emoticonButton;
    private final ImageView moreButton;
    private final TextView sendButton;
    private final LinearLayout emoticonPanel;
    private final LinearLayout morePanel;

    public ChatInput(Context context) {
        this(context, null);
    }

    /**
     * The order of the children fixes the layout: the bar first, then the emoticon panel, then the
     * more panel, each below the one before.
     */
    public ChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F7F7F7"));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(dp(4), dp(4), dp(4), dp(4));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        voiceButton = newIcon(context, android.R.drawable.ic_btn_speak_now);
        bar.addView(voiceButton, new LayoutParams(dp(40), dp(40)));

        editText = new EditText(context);
        editText.setMaxLines(4);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Width 0 with weight 1 lets the field take whatever width the fixed 40dp buttons leave.
        bar.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        holdButton = new TextView(context);
        holdButton.setText("按住 说话");
        holdButton.setGravity(Gravity.CENTER);
        holdButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        holdButton.setBackgroundColor(Color.WHITE);
        holdButton.setVisibility(GONE);
        // Shares the field's weighted slot; setInputMode shows exactly one of the two.
        bar.addView(holdButton, new LayoutParams(0, dp(40), 1));

        emoticonButton = new TextView(context);
        emoticonButton.setText("☺");
        emoticonButton.setGravity(Gravity.CENTER);
        emoticonButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        bar.addView(emoticonButton, new LayoutParams(dp(40), dp(40)));

        moreButton = newIcon(context, android.R.drawable.ic_input_add);
        bar.addView(moreButton, new LayoutParams(dp(40), dp(40)));

        sendButton = new TextView(context);
        sendButton.setText("发送");
        sendButton.setGravity(Gravity.CENTER);
        sendButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        sendButton.setTextColor(Color.WHITE);
        sendButton.setBackgroundColor(Color.parseColor("#FF5A5F"));
        sendButton.setVisibility(GONE);
        // Hidden at first; updateSendButton shows it in place of the more button.
        bar.addView(sendButton, new LayoutParams(dp(56), dp(36)));

        emoticonPanel = new LinearLayout(context);
        emoticonPanel.setOrientation(VERTICAL);
        emoticonPanel.setVisibility(GONE);
        addView(emoticonPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addEmoticons(context);

        morePanel = new LinearLayout(context);
        morePanel.setOrientation(HORIZONTAL);
        morePanel.setVisibility(GONE);
        morePanel.setPadding(0, dp(8), 0, dp(8));
        addView(morePanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addMoreEntries(context);

        // Listeners are attached last, once every view they touch exists.
        setListeners();
    }

    public void setChatView(ChatView chatView) {
        this.chatView = chatView;
    }

    /** The text typed so far, which the caller may change. */
    public Editable getText() {
        return editText.getText();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    /**
     * TEXT shows the field and the keyboard, VOICE the hold-to-talk button, EMOTICON and MORE
     * their panel; NONE closes panels and keyboard.
     */
    public void setInputMode(InputMode mode) {
        inputMode = mode;
        emoticonPanel.setVisibility(mode == InputMode.EMOTICON ? VISIBLE : GONE);
        morePanel.setVisibility(mode == InputMode.MORE ? VISIBLE : GONE);
        boolean voice = mode == InputMode.VOICE;
        // In VOICE the field is hidden, so the updateSendButton call below hides send even when
        // text remains.
        editText.setVisibility(voice ? GONE : VISIBLE);
        holdButton.setVisibility(voice ? VISIBLE : GONE);
        voiceButton.setImageResource(voice ? android.R.drawable.ic_menu_edit : android.R.drawable.ic_btn_speak_now);
        updateSendButton();
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mode == InputMode.TEXT) {
            editText.requestFocus();
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        } else {
            // Every mode but TEXT hides the keyboard, so it does not cover the panel that opens.
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            editText.clearFocus();
        }
    }

    private void setListeners() {
        voiceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // From VOICE a tap goes to TEXT; from any other mode, EMOTICON included, it goes
                // to VOICE.
                setInputMode(inputMode == InputMode.VOICE ? InputMode.TEXT : InputMode.VOICE);
            }
        });
        emoticonButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setInputMode(inputMode == InputMode.EMOTICON ? InputMode.TEXT : InputMode.EMOTICON);
            }
        });
        moreButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                setInputMode(inputMode == InputMode.MORE ? InputMode.TEXT : InputMode.MORE);
            }
        });
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sending is left to ChatView; this bar neither reads nor clears the field itself.
                chatView.sendText();
            }
        });
        // A touch on the field returns to typing (and lets the field handle the touch too).
        editText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Acts on the lift, and only when another mode is open; in TEXT the touch changes
                // nothing here.
                if (event.getAction() == MotionEvent.ACTION_UP && inputMode != InputMode.TEXT) {
                    setInputMode(InputMode.TEXT);
                }
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            /**
             * Only text typed while the field has focus counts as typing (not a draft put back).
             */
            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, setText included, so the send button follows the text
                // whatever its source.
                updateSendButton();
                long now = System.currentTimeMillis();
                // With the 5000 ms interval, keys at 0 s, 2 s and 6 s send notices at 0 s and 6 s
                // only. An empty field or one without focus sends none.
                if (s.length() > 0 && editText.hasFocus() && chatView != null && now - lastTypingTime > TYPING_INTERVAL) {
                    lastTypingTime = now;
                    chatView.sendTyping();
                }
            }
        });
        // Pressing records, lifting the finger ends and sends (ChatView decides on too short).
        holdButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Without the permission, the press only requests it and recording stays
                        // false.
                        if (hasPermission(Manifest.permission.RECORD_AUDIO)) {
                            recording = true;
                            holdButton.setText("松开 结束");
                            chatView.startVoiceRecording();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    // CANCEL also ends the recording, so a gesture taken over by a parent view
                    // still stops it.
                    case MotionEvent.ACTION_CANCEL:
                        if (recording) {
                            recording = false;
                            holdButton.setText("按住 说话");
                            chatView.finishVoiceRecording();
                        }
                        break;
                    default:
                        break;
                }
                // Consumes every event, so the lift of a press comes back to this listener.
                return true;
            }
        });
    }

    /** "send" replaces "more" while there is text to send. */
    private void updateSendButton() {
        // Visibility counts too: in VOICE with text left in the hidden field, the more button
        // shows rather than send.
        boolean canSend = editText.getVisibility() == VISIBLE && editText.getText().length() > 0;
        sendButton.setVisibility(canSend ? VISIBLE : GONE);
        moreButton.setVisibility(canSend ? GONE : VISIBLE);
    }

    private void addEmoticons(Context context) {
        LinearLayout row = null;
        for (int i = 0; i < EMOTICONS.length; i++) {
            // A new row starts at indexes 0, 8 and 16; later items go into the row last made.
            if (i % EMOTICONS_PER_ROW == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                emoticonPanel.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
            }
            // A final copy for the listener, which sends this cell's character.
            final String emoticon = EMOTICONS[i];
            TextView item = new TextView(context);
            item.setText(emoticon);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    chatView.sendEmoji(emoticon);
                }
            });
            // Equal weights split each row evenly among its eight cells.
            row.addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    private void addMoreEntries(Context context) {
        morePanel.addView(newEntry(context, android.R.drawable.ic_menu_camera, "拍照", new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the camera needs a permission here; the gallery and file entries open at
                // once.
                if (hasPermission(Manifest.permission.CAMERA)) {
                    chatView.openCamera();
                }
            }
        }), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        morePanel.addView(newEntry(context, android.R.drawable.ic_menu_gallery, "图片", new OnClickListener() {
            @Override
            public void onClick(View view) {
                chatView.openGallery();
            }
        }), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        morePanel.addView(newEntry(context, android.R.drawable.ic_menu_upload, "文件", new OnClickListener() {
            @Override
            public void onClick(View view) {
                chatView.openFilePicker();
            }
        }), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * Asks for a permission not granted yet; the user tries again once it is.
     */
    private boolean hasPermission(String permission) {
        if (ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Requesting needs an Activity; in any other context the method just returns false.
        if (getContext() instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) getContext(), new String[]{permission}, REQUEST_PERMISSION);
        }
        return false;
    }

    private ImageView newIcon(Context context, int resId) {
        ImageView icon = new ImageView(context);
        icon.setImageResource(resId);
        icon.setPadding(dp(6), dp(6), dp(6), dp(6));
        return icon;
    }

    private TextView newEntry(Context context, int iconId, String label, OnClickListener listener) {
        TextView entry = new TextView(context);
        entry.setText(label);
        entry.setGravity(Gravity.CENTER);
        entry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Puts the icon above the label.
        entry.setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0);
        entry.setOnClickListener(listener);
        return entry;
    }

    private int dp(float value) {
        // Converts dp to pixels with the screen density: 40dp at density 2.0 gives 80 pixels, and
        // the cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
