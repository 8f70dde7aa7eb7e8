package androidx.emoji2.text;

import android.text.Spannable;

/**
 * The spannable text that emoji spans are added to (a library piece).
 */
public final class A_2 {
    public final Spannable spannable;

    public A_2(Spannable spannable) {
        this.spannable = spannable;
    }

    public void setSpan(Object what, int start, int end, int flags) {
        spannable.setSpan(what, start, end, flags);
    }
}
