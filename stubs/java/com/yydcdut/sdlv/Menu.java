// Stand-in for Menu of com.yydcdut.sdlv (SlideAndDragListView), which no registry here serves
// (see README.md): only the members the app calls.
package com.yydcdut.sdlv;

/**
 * The actions a row of a SlideAndDragListView uncovers when slid; the app's menu has none.
 */
public class Menu {
}
