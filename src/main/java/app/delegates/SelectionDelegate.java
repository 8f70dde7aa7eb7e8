package app.delegates;

import app.selection.SelectionListener;

/** The selection listener a list popup hands its selection on to (a library piece). */
public interface SelectionDelegate extends SelectionListener {
}
