package androidx.emoji2.text;

import app.dispatch2.Coordinator;

import androidx.emoji2.text.flatbuffer.MetadataItem;
import androidx.emoji2.text.flatbuffer.TableAccess;

import fragments.SecondaryFragment;

/**
 * One emoji of the emoji font's metadata (a library piece): its entry in the metadata list of
 * the repository (a Coordinator of kind 9) at index.
 */
public final class v_2 {
    public final Coordinator repo;
    public final int index;
    /** Cache flags; 4 marks an emoji the system font draws itself. */
    public int c;

    public v_2(Coordinator repo, int index) {
        this.repo = repo;
        this.index = index;
    }

    /** The metadata entry: element index of the list in field 6 of the metadata table. */
    public MetadataItem c() {
        SecondaryFragment list = (SecondaryFragment) repo.first;
        int vector = TableAccess.offset(list, 6) + TableAccess.position(list);
        vector += list.getByteBuffer().getInt(vector);
        int element = vector + 4 + index * 4;
        return new MetadataItem().__assign(element + list.getByteBuffer().getInt(element), list.getByteBuffer());
    }

    /** How many code points the emoji's sequence has. */
    public int b() {
        return c().codepointsLength();
    }

    /** The code point at position of the emoji's sequence. */
    public int codepointAt(int position) {
        return c().codepoints(position);
    }
}
