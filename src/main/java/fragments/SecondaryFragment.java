/*
 * Table subclass that adds no members of its own.
 */
package fragments;

import androidx.emoji2.text.flatbuffer.Table;

public final class SecondaryFragment extends Table {
}
