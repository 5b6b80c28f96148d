/*
 * Makes the first occurrence of a substring inside a SpannableString tappable and colored, without
 * an underline. applyClickableSpan only attaches the spans and returns the same object, while
 * setClickableText also installs it in a TextView and configures the view so taps reach the span.
 */
package app.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class ClickableSpanHelper {

    public static SpannableString applyClickableSpan(SpannableString spannableString, int colorId, String text,
                                                     View.OnClickListener onClickListener) {
        String tmp = spannableString.toString();
        // Spans cover only the first match; if text does not occur, indexOf yields -1 and setSpan
        // rejects the negative start. The colorId value is passed straight to ForegroundColorSpan
        // as the color.
        spannableString.setSpan(new ForegroundColorSpan(colorId), tmp.indexOf(text),
                tmp.indexOf(text) + text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                onClickListener.onClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Overrides the default link styling, which would underline the span.
                ds.setUnderlineText(false);
            }
        }, tmp.indexOf(text), tmp.indexOf(text) + text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    public static void setClickableText(TextView view, SpannableString spannableString, int colorId, String text, View.OnClickListener onClickListener) {
        String tmp = spannableString.toString();
        spannableString.setSpan(new ForegroundColorSpan(colorId), tmp.indexOf(text),
                tmp.indexOf(text) + text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                onClickListener.onClick(view);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, tmp.indexOf(text), tmp.indexOf(text) + text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        view.setText(spannableString);
        // A transparent highlight hides the selection flash on tap, and LinkMovementMethod is what
        // routes touch events to the ClickableSpan; without it onClick never fires.
        view.setHighlightColor(ContextCompat.getColor(view.getContext(), android.R.color.transparent));
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
