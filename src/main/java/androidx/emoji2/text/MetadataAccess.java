package androidx.emoji2.text;

import androidx.emoji2.text.flatbuffer.MetadataList;
import androidx.emoji2.text.flatbuffer.TableAccess;

import fragments.SecondaryFragment;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Reads the emoji metadata of a font file; emoji2 keeps its reader package-private, so this sits
 * in its package. The metadata comes back as the app's SecondaryFragment table.
 */
public final class MetadataAccess {
    private MetadataAccess() {
    }

    public static SecondaryFragment read(ByteBuffer font) throws IOException {
        MetadataList list = MetadataListReader.read(font);
        SecondaryFragment metadata = new SecondaryFragment();
        TableAccess.reset(metadata, TableAccess.position(list), list.getByteBuffer());
        return metadata;
    }
}
