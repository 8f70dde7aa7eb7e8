/*
 * An abstract class with no members or behavior; it cannot be instantiated itself.
 */
package app.ui.list;

abstract public class StatusSwitchMap
{
}
