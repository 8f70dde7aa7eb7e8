/*
 * Adapts accessibility for a DrawerLayout. Events of type 32 are answered with true here, and all
 * other events go to the platform delegate. Node info is filled either directly by the platform
 * delegate or, when DrawerLayout.U is false, through a copy whose properties are moved over while
 * only children passing DrawerLayout.k are added. Either way the node ends up reporting the
 * DrawerLayout class name, not focusable, and without the focus and clear-focus actions.
 */
package app.drawer;

import app.view.AccessibilityDelegateBase;
import app.view.ViewCompatHelper;

import app.accessibility.FragmentRef;
import app.accessibility.NodeAction;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.WeakHashMap;

public final class DrawerAccessibilityDelegate extends AccessibilityDelegateBase {
    public final DrawerLayout drawerLayout;
    /**
     * One reusable Rect buffer for copying screen bounds, allocated once in the constructor.
     */
    public final Rect tempBounds;

    @Override
    public final boolean dispatchPopulateEvent(View view, AccessibilityEvent accessibilityEvent) {
        // Returning true tells the platform this event type has been handled, so the default
        // population is skipped.
        if (accessibilityEvent.getEventType() == 32) {
            accessibilityEvent.getText();
            DrawerLayout drawerLayout = this.drawerLayout;
            View openDrawer = drawerLayout.g();
            if (openDrawer != null) {
                int gravity = drawerLayout.i(openDrawer);
                drawerLayout.getClass();
                WeakHashMap weakHashMap = ViewCompatHelper.weakViewMap;
                Gravity.getAbsoluteGravity(gravity, drawerLayout.getLayoutDirection());
            }
            return true;
        }
        // Every other event type keeps platform behaviour.
        return this.platformDelegate.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
    }

    @Override
    public final void onInitializeEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onInitializeEvent(view, accessibilityEvent);
        accessibilityEvent.setClassName("androidx.drawerlayout.widget.DrawerLayout");
    }

    @Override
    public final void onInitializeNodeInfo(View view, FragmentRef fragmentRef) {
        AccessibilityNodeInfo accessibilityNodeInfo = fragmentRef.info;
        // When this flag is set, the platform fills the node with its normal children. When it is
        // clear, the manual path below decides which children appear.
        boolean delegateDirectly = DrawerLayout.U;
        View.AccessibilityDelegate accessibilityDelegate = this.platformDelegate;
        if (delegateDirectly) {
            accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        } else {
            // Fill a copy first, then transfer its properties without the children
            AccessibilityNodeInfo nodeCopy = AccessibilityNodeInfo.obtain(accessibilityNodeInfo);
            accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, nodeCopy);
            // Resets the virtual descendant id on the wrapper before the source is set to the view
            // itself.
            fragmentRef.virtualDescendantId = -1;
            accessibilityNodeInfo.setSource(view);
            WeakHashMap weakHashMap = ViewCompatHelper.weakViewMap;
            Object parentForAccessibility = view.getParentForAccessibility();
            // The parent is set only when the accessibility parent is a View, so other ViewParent
            // types leave the node's parent unset.
            if (parentForAccessibility instanceof View) {
                accessibilityNodeInfo.setParent((View) parentForAccessibility);
            }
            // The bounds go through the shared buffer from the copy into the real node.
            Rect rect = this.tempBounds;
            nodeCopy.getBoundsInScreen(rect);
            accessibilityNodeInfo.setBoundsInScreen(rect);
            accessibilityNodeInfo.setVisibleToUser(nodeCopy.isVisibleToUser());
            accessibilityNodeInfo.setPackageName(nodeCopy.getPackageName());
            fragmentRef.setClassName(nodeCopy.getClassName());
            accessibilityNodeInfo.setContentDescription(nodeCopy.getContentDescription());
            accessibilityNodeInfo.setEnabled(nodeCopy.isEnabled());
            accessibilityNodeInfo.setFocused(nodeCopy.isFocused());
            accessibilityNodeInfo.setAccessibilityFocused(nodeCopy.isAccessibilityFocused());
            accessibilityNodeInfo.setSelected(nodeCopy.isSelected());
            fragmentRef.addActions(nodeCopy.getActions());
            // The view is cast to ViewGroup without a check, so this path expects the delegate to
            // be set on a ViewGroup.
            int childCount = ((ViewGroup) view).getChildCount();
            for (int index = 0; index < childCount; index++) {
                View childAt = ((ViewGroup) view).getChildAt(index);
                // Children that fail DrawerLayout.k are left out of the node tree.
                if (DrawerLayout.k(childAt)) {
                    accessibilityNodeInfo.addChild(childAt);
                }
            }
        }
        // Applied after both branches, so the class name and the focus state are the same
        // whichever path filled the node.
        fragmentRef.setClassName("androidx.drawerlayout.widget.DrawerLayout");
        accessibilityNodeInfo.setFocusable(false);
        accessibilityNodeInfo.setFocused(false);
        // Both actions are removed so accessibility services cannot move focus to or from the
        // container itself.
        accessibilityNodeInfo.removeAction((AccessibilityNodeInfo.AccessibilityAction) NodeAction.focusAction.platformAction);
        accessibilityNodeInfo.removeAction((AccessibilityNodeInfo.AccessibilityAction) NodeAction.clearFocusAction.platformAction);
    }

    @Override
    public final boolean onRequestSendEvent(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent) {
        // A child's event is passed on only if U is set or k accepts that child. Otherwise false
        // is returned and the event is dropped.
        return (DrawerLayout.U || DrawerLayout.k(view)) && this.platformDelegate.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
    }

    /**
     * Needs the DrawerLayout it serves. The bounds buffer is created here so every call can reuse
     * it.
     */
    public DrawerAccessibilityDelegate(DrawerLayout drawerLayout) {
        this.tempBounds = new Rect();
        this.drawerLayout = drawerLayout;
    }
}
