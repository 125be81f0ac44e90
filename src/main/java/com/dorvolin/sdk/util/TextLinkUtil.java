/*
 * Wraps the whole text in the given span and appends it after what the TextView already shows.
 */
package com.dorvolin.sdk.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.dorvolin.sdk.widget.textview.ClickSpanBuilder;

/**
 * Appends clickable text to a TextView.
 */
public class TextLinkUtil {

    public static void appendClickableText(TextView textView, String text, ClickSpanBuilder span) {
        SpannableString link = new SpannableString(text);
        link.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(link);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan, and
        // the span would never be clicked.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
