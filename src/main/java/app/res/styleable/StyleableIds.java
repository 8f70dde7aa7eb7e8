/*
 * Holds a single public static array of twelve attribute resource IDs.
 */
package app.res.styleable;

public abstract class StyleableIds
{
    public static final int atrs[] = {
        16842948, 16842987, 16842993, 2130969068, 2130969069, 2130969070, 2130969071,
        2130969072, 2130969253, 2130969612, 2130969677, 2130969696
    };
}
