package androidx.emoji2.text;

import android.util.SparseArray;

/**
 * A node of the emoji lookup trie (a library piece): children by code point, and the emoji that
 * ends here.
 */
public final class s_2 {
    public final SparseArray<s_2> children;
    public v_2 metadata;

    public s_2(int defaultChildrenSize) {
        children = new SparseArray<>(defaultChildrenSize);
    }

    /** Adds the emoji under the code points start to end of its sequence. */
    public void a(v_2 emoji, int start, int end) {
        int codepoint = emoji.codepointAt(start);
        s_2 node = children.get(codepoint);
        if (node == null) {
            node = new s_2(1);
            children.put(codepoint, node);
        }
        if (end > start) {
            node.a(emoji, start + 1, end);
        } else {
            node.metadata = emoji;
        }
    }
}
