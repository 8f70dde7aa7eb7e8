/*
 * Implements many callback, listener and factory interfaces in one class, so a single object can
 * be passed wherever any of them is expected. Most callback bodies are empty, so those events stop
 * here. The only state is the final type, fixed by a constructor and read only by construct(). The
 * methods that do work are independent and stateless: a clock, a view-model factory, a
 * date-validator check, a version comparison and a Cipher lookup. The static deleteEmojiSpan works
 * only on the InputConnection and Editable it is given, and uses no instance state.
 */
package app.path;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.Selection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.O_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.crypto.tink.shaded.protobuf.C_2;
import com.google.crypto.tink.subtle.EngineWrapper;
import com.google.gson.internal.ObjectConstructor;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.ConcurrentSkipListMap;

import javax.crypto.NoSuchPaddingException;

import app.response.ErrorResponseObj;
import app.response.OtpResponseObj;
import com.google.i18n.phonenumbers.Phonemetadata.PhoneMetadata;
import menu.MenuCallback;

/**
 * Shared implementation of several callback and factory interfaces.
 * {@link #type} selects which collection {@link #construct()} creates.
 */
public class AppCallbacks implements callback.ResultCallback, dynamite.VersionPolicy, C_2, image.BitmapCallback, EngineWrapper<javax.crypto.Cipher>, rx.CompletionObserver, Clock, ViewModelProvider.Factory, com.bumptech.glide.manager.l_2, com.google.android.material.datepicker.f_2, ObjectConstructor, app.callbacks.CombinedListener, MenuPresenter.Callback, app.callbacks.FailureListener, app.util2.Transformer, com.google.android.gms.security.ProviderInstaller.ProviderInstallListener {

    /**
     * Shared instance of this class.
     */
    public static AppCallbacks instance;

    /**
     * Selects which collection {@link #construct()} creates.
     */
    public final int type;

    /**
     * Picks what construct() creates: 20 gives a LinkedHashSet, 19 a LinkedHashMap, and any other value a
     * ConcurrentSkipListMap.
     */
    public AppCallbacks(int type) {
        // The field is final, so every construct() call on one instance returns the same kind of
        // collection, though a new object each time.
        this.type = type;
    }

    /**
     * Both arguments are ignored; type 17 makes construct() return a ConcurrentSkipListMap.
     */
    public AppCallbacks(f1_2 measurement, FragmentManager fragment) {
        // 17 matches neither 19 nor 20, so it falls to construct()'s default branch.
        this.type = 17;
    }

    @Override
    public void onResult(Object t) {
    }

    @Override
    public void n(Object t) {
    }

    @Override
    public void onFailure(Throwable t) {
        // The message is read and discarded; the throwable is not rethrown or logged.
        t.getMessage();
    }

    @Override
    public void o(int i) {
    }

    /** Kind 10 (the splash screen's security provider update) needs nothing done either way. */
    @Override
    public void onProviderInstalled() {
    }

    @Override
    public void onProviderInstallFailed(int errorCode, android.content.Intent recoveryIntent) {
    }

    @Override
    public long getTime() {
        // Wall-clock milliseconds since the epoch, so values can jump backwards or forwards if the
        // device clock is changed.
        return System.currentTimeMillis();
    }

    @Override
    public void j(Bitmap bitmap, transition.BitmapTransition bitmapTransition) {
    }

    @Override
    public void G() {
    }

    @Override
    public void onOtpResponse(OtpResponseObj otp) {
    }

    @Override
    public void K(rx.Subscription subscription) {
    }

    @Override
    public void N(Throwable error) {
    }

    @Override
    public void onCloseMenu(MenuBuilder menu2, boolean z) {
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menu2) {
        // False tells the menu presenter that this callback does not take over presenting the
        // submenu.
        return false;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // The requested class is ignored and every call builds a new O_2(true); the unchecked cast
        // to T only fails, with a ClassCastException at the caller, when T is not a type that O_2
        // can be assigned to.
        return (T) new O_2(true);
    }

    public ViewModel create(Class cls, viewmodel.ViewModelExtras extras) {
        // The extras are ignored; the call delegates to the one-argument create.
        return create(cls);
    }

    @Override
    public boolean v(ArrayList arrayList, long time) {
        // Null entries are skipped and an empty list yields true. For [accepts, null, rejects] the
        // loop returns false at the third entry. An element that is not a DateValidator throws
        // ClassCastException during iteration.
        for (CalendarConstraints.DateValidator constraint2 : (ArrayList<CalendarConstraints.DateValidator>) arrayList) {
            if (constraint2 != null && !constraint2.isValid(time)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onErrorResponse(ErrorResponseObj error) {
    }

    @Override
    public void onError(ErrorResponseObj error) {
    }

    @NonNull
    @Override
    public dynamite.ModuleSelection t(@NonNull Context context, @NonNull String str, @NonNull dynamite.VersionSource source) {
        // Both values come from the given source for the same context and name; the method itself
        // keeps no state between calls.
        dynamite.ModuleSelection result = new dynamite.ModuleSelection();
        result.a = source.b(context, str);
        result.b = source.o(context, str, true);
        int primaryType = result.a;
        int fallbackType = result.b;
        // Example: a=3, b=5 gives c=1; a=5, b=5 gives c=-1 because ties go to -1; a=0, b=0 skips
        // this branch and gives c=0.
        if (primaryType != 0 || fallbackType != 0) {
            result.c = (primaryType >= fallbackType) ? -1 : 1;
            return result;
        }
        result.c = 0;
        return result;
    }

    @Override
    public int h() {
        return 2;
    }

    @Override
    public Object construct() {
        // Each call allocates a fresh empty collection, so callers never share one. Example: type
        // 17 gives a ConcurrentSkipListMap.
        switch (type) {
            case 20:
                return new LinkedHashSet<>();
            case 19:
                return new LinkedHashMap<>();
            default:
                return new ConcurrentSkipListMap<>();
        }
    }

    @Override
    public Object transform(PhoneMetadata request) {
        // Returns the metadata's country calling code as is.
        return request.getCountryCode();
    }

    @Override
    public javax.crypto.Cipher getInstance(String str, @Nullable Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // With a null provider the JCA default lookup searches all installed providers; otherwise
        // only the given provider is asked. Either path throws NoSuchAlgorithmException or
        // NoSuchPaddingException if the transformation is unavailable.
        return (provider == null) ? javax.crypto.Cipher.getInstance(str) : javax.crypto.Cipher.getInstance(str, provider);
    }

    /**
     * Deletes the emoji spans touched by removing text around a collapsed cursor.
     *
     * @param replyField The field whose edits are batched.
     * @param content    The content of this field.
     * @param start      How much to remove before the cursor.
     * @param end        How much to remove after the cursor.
     * @param before     Whether {@code start} and {@code end} count code points instead of chars.
     * @return True if an emoji span was deleted, false otherwise.
     */
    public static boolean deleteEmojiSpan(android.view.inputmethod.InputConnection replyField, Editable content, int start, int end, boolean before) {
        // Null content or a negative count returns false before anything is read or deleted.
        if (content == null || start < 0 || end < 0) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(content);
        int selectionEnd = Selection.getSelectionEnd(content);
        // The method only acts on a collapsed cursor: no selection (-1) or a selected range
        // returns false.
        if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
            return false;
        }
        int spanStart;
        int spanEnd;
        // In code-point mode the counts are walked across surrogate pairs; in char mode they are
        // plain offsets.
        if (before) {
            // Walk back the requested number of code points; -1 marks a broken surrogate pair.
            int lengthBefore = Math.max(start, 0);
            int len = content.length();
            spanStart = -1;
            if (selectionStart >= 0 && len >= selectionStart && lengthBefore >= 0) {
                boolean lowSurrogate = false;
                int itemCount = lengthBefore;
                int index = selectionStart;
                // Example: the text is "a" plus a surrogate-pair emoji, with the cursor at 3 and
                // start=1. Index 2 is a low surrogate, so the pending flag is set. Index 1 is the
                // matching high surrogate, which brings the count to 0. The loop then ends with
                // spanStart=1.
                while (true) {
                    if (itemCount == 0) {
                        spanStart = index;
                        break;
                    }
                    index--;
                    if (index < 0) {
                        // Reaching the start of the text with a low surrogate still unmatched
                        // leaves spanStart at -1.
                        if (!lowSurrogate) {
                            spanStart = 0;
                        }
                        break;
                    }
                    char current = content.charAt(index);
                    if (lowSurrogate) {
                        if (!Character.isHighSurrogate(current)) {
                            break;
                        }
                        lowSurrogate = false;
                        itemCount--;
                    } else if (!Character.isSurrogate(current)) {
                        itemCount--;
                    } else if (Character.isHighSurrogate(current)) {
                        break;
                    } else {
                        lowSurrogate = true;
                    }
                }
            }
            // Walk forward the requested number of code points; -1 marks a broken surrogate pair.
            int count = Math.max(end, 0);
            len = content.length();
            spanEnd = -1;
            if (selectionEnd >= 0 && len >= selectionEnd && count >= 0) {
                final int N = len;
                boolean highSurrogate = false;
                int index = selectionEnd;
                while (true) {
                    if (count == 0) {
                        spanEnd = index;
                        break;
                    }
                    if (index >= N) {
                        // Running off the end of the text with a high surrogate still unmatched
                        // leaves spanEnd at -1.
                        if (!highSurrogate) {
                            spanEnd = N;
                        }
                        break;
                    }
                    char current = content.charAt(index);
                    if (highSurrogate) {
                        if (!Character.isLowSurrogate(current)) {
                            break;
                        }
                        highSurrogate = false;
                        count--;
                        index++;
                    } else if (!Character.isSurrogate(current)) {
                        count--;
                        index++;
                    } else if (Character.isLowSurrogate(current)) {
                        break;
                    } else {
                        index++;
                        highSurrogate = true;
                    }
                }
            }
            // An unpaired surrogate on either side aborts without deleting anything.
            if (spanStart == -1 || spanEnd == -1) {
                return false;
            }
        } else {
            // Char mode clamps to [0, length]. Example: cursor 2, start 5, end 1, length 3 gives
            // the range [0, 3].
            spanStart = Math.max(selectionStart - start, 0);
            spanEnd = Math.min(selectionEnd + end, content.length());
        }
        // Only EmojiSpans that intersect the computed range are considered.
        androidx.emoji2.text.EmojiSpan[] spans = content.getSpans(spanStart, spanEnd, androidx.emoji2.text.EmojiSpan.class);
        if (spans != null && spans.length > 0) {
            for (androidx.emoji2.text.EmojiSpan span : spans) {
                int spanStartTemp = content.getSpanStart(span);
                int spanEndTemp = content.getSpanEnd(span);
                // The range widens to cover every found span completely, so no emoji is cut in
                // half. Example: the range [4,5] with a span at [3,5] becomes [3,5].
                spanStart = Math.min(spanStartTemp, spanStart);
                spanEnd = Math.max(spanEndTemp, spanEnd);
            }
            // Clamps again so the delete call never receives offsets outside the text.
            spanStart = Math.max(spanStart, 0);
            spanEnd = Math.min(spanEnd, content.length());
            // Wrapping the delete in a batch edit makes the input connection report the change as
            // one update, not as intermediate states.
            replyField.beginBatchEdit();
            content.delete(spanStart, spanEnd);
            replyField.endBatchEdit();
            return true;
        }
        // Without an emoji span the text is left untouched.
        return false;
    }
}
