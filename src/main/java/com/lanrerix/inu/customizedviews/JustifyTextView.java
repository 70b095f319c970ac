/*
 * Draws text justified to the view's width, except the last line of each paragraph. From API 26
 * the platform's inter-word justification is set and drawing is left to TextView. On older
 * versions onDraw uses the view's own layout for line breaks and baselines, then draws each line's
 * words with equal gaps spread across the content width.
 */
package com.lanrerix.inu.customizedviews;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose lines fill the whole width, the last line of each paragraph excepted. From
 * API 26 the platform justifies; before that each line's words are spread out when drawn.
 */
public class JustifyTextView extends TextView {

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= 26) {
            setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // Before the first layout there is no Layout to read lines from, so normal drawing is
        // used.
        if (Build.VERSION.SDK_INT >= 26 || layout == null) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        // Paint colour and drawable state are set by hand because this path skips TextView's own
        // drawing.
        paint.drawableState = getDrawableState();
        CharSequence text = getText();
        float left = getCompoundPaddingLeft();
        // Width available between the compound paddings, which the words of each line must fill.
        float width = getWidth() - left - getCompoundPaddingRight();
        for (int i = 0; i < layout.getLineCount(); i++) {
            String line = text.subSequence(layout.getLineStart(i), layout.getLineEnd(i)).toString();
            float y = getExtendedPaddingTop() + layout.getLineBaseline(i);
            String[] words = line.trim().split("\\s+");
            // The final line, any line ending in a newline, and single-word lines are drawn as-is,
            // left-aligned.
            boolean paragraphEnd = i == layout.getLineCount() - 1 || line.endsWith("\n");
            if (paragraphEnd || words.length < 2) {
                canvas.drawText(line.trim(), left, y, paint);
                continue;
            }
            float wordsWidth = 0;
            for (String word : words) {
                wordsWidth += paint.measureText(word);
            }
            // Example: width 300 and four words totalling 240 give a gap of (300 - 240) / 3 = 20
            // between each word.
            float gap = (width - wordsWidth) / (words.length - 1);
            float x = left;
            for (String word : words) {
                canvas.drawText(word, x, y, paint);
                x += paint.measureText(word) + gap;
            }
        }
    }
}
