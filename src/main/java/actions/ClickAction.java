/*
 * One click listener serves many toolbar buttons: the constructor fixes a kind and a target, and
 * onClick switches on the kind, casts the target to the class that branch expects and acts on it.
 * The favourites branches share two static helpers that build the favourites intent from a list of
 * service types. The three remittance screens of Wecash and the external remittance screen all use
 * the same three types, while mobile reload uses its own. The Wecash branches launch through each
 * screen's own result launcher field, so the chosen favourite arrives in that launcher's callback.
 */
package actions;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.form.DialogSelectField;
import app.form.LookupField;
import app.model.ServiceItem;
import app.payment3.TransactionType;
import app.ui.list.RecordListAdapter;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.activity.BillingFavoriteListActivity;
import com.garsazo.amamobileapp.activity.BillingServiceActivity;
import com.garsazo.amamobileapp.activity.ExternalRemittanceActivity;
import com.garsazo.amamobileapp.activity.FavoriteListActivity;
import com.garsazo.amamobileapp.activity.MobileReloadActivity;
import com.garsazo.amamobileapp.activity.NotificationListActivity;
import com.garsazo.amamobileapp.activity.WecashAlnajmRemittanceActivity;
import com.garsazo.amamobileapp.activity.WecashEmtiazRemittanceActivity;
import com.garsazo.amamobileapp.activity.WecashPassRemittanceActivity;
import com.garsazo.amamobileapp.activity.WecashYemenExpressRemittanceActivity;

import java.util.List;

/**
 * The click of a screen's toolbar action. Kind 1 opens the notification list from the main
 * screen, 2 closes a dialog, 3 opens the bill favourites for request code 12, and 4 to 9 open the
 * favourites of the screen's services through its result launcher, whose callback takes the
 * favourite picked. 10 marks or unmarks a preferred service, 11 and 12 open the options of a
 * lookup or select form field.
 */
public final class ClickAction implements View.OnClickListener {
    /**
     * Any value no case names, 9 included, falls to the default branch, which opens the Yemen
     * Express favourites.
     */
    public final int kind;
    /**
     * Its class must match the kind, or the cast in onClick throws ClassCastException when the
     * button is clicked.
     */
    public final Object target;

    public ClickAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                MainActivity activity = (MainActivity) target;
                activity.startActivity(new Intent(activity, NotificationListActivity.class));
                return;
            }
            case 2:
                ((Dialog) target).dismiss();
                return;
            case 3: {
                BillingServiceActivity activity = (BillingServiceActivity) target;
                // The platform hands the result back to this activity under request code 12, which
                // is how it is told apart from other results.
                activity.startActivityForResult(new Intent(activity, BillingFavoriteListActivity.class), 12);
                return;
            }
            case 4: {
                ExternalRemittanceActivity activity = (ExternalRemittanceActivity) target;
                activity.contactPickerLauncher.launch(remittanceFavorites(activity));
                return;
            }
            case 5: {
                MobileReloadActivity activity = (MobileReloadActivity) target;
                // Mobile reload filters to its single service type, unlike the remittance screens,
                // which pass the three types of remittanceFavorites.
                activity.contactPickerLauncher.launch(favorites(activity, TransactionType.MOBILE_RELOAD));
                return;
            }
            case 6: {
                WecashAlnajmRemittanceActivity activity = (WecashAlnajmRemittanceActivity) target;
                activity.activityLauncher.launch(remittanceFavorites(activity));
                return;
            }
            case 7: {
                WecashEmtiazRemittanceActivity activity = (WecashEmtiazRemittanceActivity) target;
                activity.resultLauncher.launch(remittanceFavorites(activity));
                return;
            }
            case 8: {
                WecashPassRemittanceActivity activity = (WecashPassRemittanceActivity) target;
                activity.resultLauncher.launch(remittanceFavorites(activity));
                return;
            }
            case 10: {
                // The star of a service row: the row's position is in the view's tag.
                RecordListAdapter adapter = (RecordListAdapter) target;
                // The tag must be an Integer row index into the adapter's host list; without a
                // tag, or with an index outside the list, this throws.
                ServiceItem item = ((List<ServiceItem>) adapter.host).get((Integer) view.getTag());
                item.setPreferred(!item.isPreferred());
                // Redraws every row, so the star shows the flipped state.
                adapter.notifyDataSetChanged();
                return;
            }
            case 11:
                LookupField.loadOptions((LookupField) target);
                return;
            case 12:
                DialogSelectField.loadOptions((DialogSelectField) target);
                return;
            default: {
                WecashYemenExpressRemittanceActivity activity = (WecashYemenExpressRemittanceActivity) target;
                activity.resultLauncher.launch(remittanceFavorites(activity));
            }
        }
    }

    /**
     * The three incoming remittance types shared by kinds 4, 6, 7, 8 and the default branch.
     */
    private static Intent remittanceFavorites(Context context) {
        return favorites(context, TransactionType.INC_REMIT, TransactionType.UNREG_INC_REMIT, TransactionType.INC_WAL_REMIT);
    }

    /** The favourites screen, showing only the favourites of the given services. */
    private static Intent favorites(Context context, TransactionType... types) {
        String[] intents = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            // Each type adds its intent string, in argument order; calling with no types yields an
            // empty array.
            intents[i] = types[i].getIntent();
        }
        Intent intent = new Intent(context, FavoriteListActivity.class);
        intent.putExtra("intent_filter", intents);
        return intent;
    }
}
