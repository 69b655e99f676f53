package com.obsazo.taxi.rides.legacy.feature.auth.ui.facelift.custom_view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Phone field that lays the typed digits into a mask: every '#' of the mask takes one digit, the
 * other characters of the mask are shown between them ("+7 ### ###-##-##"). rawText holds only the
 * digits typed into the '#' places. Without a mask, or with a mask that has no '#', the text stays
 * as typed and rawText is that text.
 */
public class MaskedEditText extends AppCompatEditText {
    private String mask = "";
    private String rawText = "";
    private boolean formatting;

    public MaskedEditText(Context context) {
        this(context, null);
    }

    public MaskedEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MaskedEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!formatting) {
                    format(s);
                }
            }
        });
    }

    /** Takes a new mask; the text typed so far is laid into it again. */
    public void applyMask(@Nullable String mask) {
        boolean hadPlaceholders = hasPlaceholders();
        this.mask = mask == null ? "" : mask;
        Editable text = getText();
        if (text != null) {
            if (hadPlaceholders && hasPlaceholders()) {
                formatting = true;
                text.replace(0, text.length(), layIntoMask(rawText));
                formatting = false;
            } else {
                rawText = "";
            }
            format(text);
        }
    }

    /** The digits typed into the mask's '#' places (the whole text when there is no such mask). */
    public String getRawText() {
        return rawText;
    }

    /** Replaces the typed digits; null clears them. */
    public void setRawText(@Nullable String rawText) {
        this.rawText = rawText == null ? "" : rawText;
        setText(hasPlaceholders() ? layIntoMask(this.rawText) : this.rawText);
    }

    private boolean hasPlaceholders() {
        return mask.indexOf('#') >= 0;
    }

    private void format(Editable s) {
        if (!hasPlaceholders()) {
            rawText = s.toString();
            return;
        }
        StringBuilder digits = new StringBuilder();
        int places = 0;
        for (int i = 0; i < mask.length(); i++) {
            if (mask.charAt(i) == '#') places++;
        }
        // Digits the mask shows itself (as the "7" of "+7 ###") are not typed digits.
        String typed = s.toString();
        String prefix = fixedPrefix();
        if (typed.startsWith(prefix)) typed = typed.substring(prefix.length());
        else if (!rawText.isEmpty() && matchedPrefixLength(typed, prefix) == prefix.length() - 1)
            typed = typed.substring(prefix.length() - 1);
        for (int i = 0; i < typed.length() && digits.length() < places; i++) {
            char c = typed.charAt(i);
            if (Character.isDigit(c)) digits.append(c);
        }
        rawText = digits.toString();
        String formatted = layIntoMask(rawText);
        if (!formatted.equals(s.toString())) {
            formatting = true;
            s.replace(0, s.length(), formatted);
            formatting = false;
        }
        setSelection(s.length());
    }

    /** How many leading characters of [typed] follow [prefix] in order, skipping prefix characters that are missing. */
    private static int matchedPrefixLength(String typed, String prefix) {
        int j = 0;
        for (int i = 0; i < prefix.length() && j < typed.length(); i++) {
            if (typed.charAt(j) == prefix.charAt(i)) j++;
        }
        return j;
    }

    /** The mask's characters before its first '#'. */
    private String fixedPrefix() {
        int first = mask.indexOf('#');
        return first < 0 ? mask : mask.substring(0, first);
    }

    /** The mask filled with [digits] up to the last digit; empty when there are none. */
    private String layIntoMask(String digits) {
        if (digits.isEmpty()) return "";
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < mask.length() && next < digits.length(); i++) {
            char m = mask.charAt(i);
            if (m == '#') {
                out.append(digits.charAt(next++));
            } else {
                out.append(m);
            }
        }
        return out.toString();
    }
}
