package fragments;

import androidx.emoji2.text.flatbuffer.Table;

/**
 * Adds no members; all behaviour comes from Table.
 */
public final class PrimaryFragment extends Table {
}
