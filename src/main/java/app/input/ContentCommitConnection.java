package app.input;

import app.callback.ResponseDispatcher;
import app.dispatch.TaskDispatcher;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

/**
 * A pass-through {@link InputConnection} that first offers committed content to a
 * {@link TaskDispatcher} and only forwards it to the wrapped connection when not handled.
 */
public final class ContentCommitConnection extends InputConnectionWrapper {
    public final TaskDispatcher mCallback;

    public ContentCommitConnection(InputConnection targetInputConnection,
            TaskDispatcher callback) {
        // The false flag makes the wrapper non-mutable, so the target connection stays fixed.
        super(targetInputConnection, false);
        mCallback = callback;
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags,
            Bundle opts) {
        // compatInfo is null when no content is given or below API 25, which lacks
        // InputContentInfo. The dispatcher is still called.
        ResponseDispatcher compatInfo = inputContentInfo != null && Build.VERSION.SDK_INT >= 25
                ? new ResponseDispatcher(12, new InputContentInfoWrapper(inputContentInfo)) : null;
        // A true result consumes the content; otherwise the wrapped connection receives it
        // unchanged.
        if (mCallback.onCommitContent(compatInfo, flags, opts)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
