/*
 * A ClickableSpan that forwards clicks to a listener taking no arguments and paints its text in
 * the colour set; the setters return this, so they can be chained.
 */
package com.dorvolin.sdk.widget.textview;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable span of text in one colour, without underline, that calls its listener.
 */
public class ClickSpanBuilder extends ClickableSpan {
    private final ClickSpanListener listener;
    /**
     * Stays 0 until setColor is called, and updateDrawState always applies it.
     */
    private int color;

    public interface ClickSpanListener {
        void onClick();
    }

    /**
     * The context is accepted but not kept.
     */
    public ClickSpanBuilder(Context context, ClickSpanListener listener) {
        this.listener = listener;
    }

    public ClickSpanBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    /**
     * The plain span draws no pressed background, so there is no corner to round.
     */
    public ClickSpanBuilder setRadius(int radius) {
        return this;
    }

    @Override
    public void onClick(View widget) {
        listener.onClick();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        // Not calling super and turning the underline off replaces ClickableSpan's default link
        // look.
        ds.setUnderlineText(false);
    }
}
