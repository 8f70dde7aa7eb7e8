/*
 * A listener with two uses, chosen by what its caller passes as target. As a view listener, it
 * moves a SideSheetBehavior held in target to state. As a menu listener, it starts contact picking
 * for a PhoneFieldComponent held in target, using state as the request code. Each method casts
 * target to the type it needs.
 */
package app.form;

import android.view.View;
import android.view.ViewParent;

import app.listeners.PendingResultActivity;
import app.menu.MenuListener;
import app.menu.MenuSide;
import app.permission.ContactsUtils;
import app.sheet.SettleRunnable;
import app.view.ViewListener;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetStateAction implements MenuListener, ViewListener {
  public final int state;
  public final Object target;

  public SideSheetStateAction(final int stateValue, final Object creator) {
    target = creator;
    state = stateValue;
  }

  @Override
  public boolean onClick(final View targetView) {
    final SideSheetBehavior<View> behaviorRef = (SideSheetBehavior<View>) target;

    // The two transient states are rejected with an exception before anything moves.
    if (state == SideSheetBehavior.STATE_DRAGGING || state == SideSheetBehavior.STATE_SETTLING) {
      throw new IllegalArgumentException(
          "STATE_"
              + ((state == SideSheetBehavior.STATE_DRAGGING) ? "DRAGGING" : "SETTLING")
              + " should not be set externally.");
    }

    // With a live sheet view, the settle waits for any pending layout. It is posted when the
    // parent has a layout requested and the view is attached; otherwise it runs at once. Without a
    // view, state is handed to r.
    if (behaviorRef.p != null && behaviorRef.p.get() != null) {
      final View sheetReference = (View) behaviorRef.p.get();
      final SettleRunnable snapRunnable = new SettleRunnable(behaviorRef, state, 1);
      final ViewParent rootParent = sheetReference.getParent();

      if (rootParent != null && rootParent.isLayoutRequested()) {
        if (sheetReference.isAttachedToWindow()) {
          sheetReference.post(snapRunnable);
          return true;
        }
      }

      snapRunnable.run();
    } else {
      behaviorRef.r(state);
    }

    return true;
  }

  @Override
  public void onDialogChoice(final MenuSide targetSide) {
    final PhoneFieldComponent sourceComponent = (PhoneFieldComponent) target;

    // Registered before picking so the result is routed back to this component.
    PendingResultActivity.pendingCallback = sourceComponent;

    if (ContactsUtils.checkReadContacts(GenericComponent.activity)) {
      ContactsUtils.pickContact(GenericComponent.activity, state);
    }
  }
}
