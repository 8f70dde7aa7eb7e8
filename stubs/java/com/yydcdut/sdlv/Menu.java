// Stand-in for Menu of com.yydcdut:sdlv (see SlideAndDragListView.java).
package com.yydcdut.sdlv;

import java.util.ArrayList;
import java.util.List;

/** The items a row slides open to on its left and right sides; empty when made. */
public final class Menu {
    public final List leftItems = new ArrayList();
    public final List rightItems = new ArrayList();
}
