/*
 * Screen for adding a favourite. It binds its layout with the same ordered, throwing lookups,
 * loads the saved profile, and copies the profile's authorized services into billers. It then
 * removes every service whose transaction type cannot be parsed or is excluded by a chain of
 * rules, and gives what is left to the selectable field. If nothing remains it calls
 * onBackPressed, but it still attaches the header icon and action text listeners, with indices 0
 * and 1.
 */
package com.garsazo.amamobileapp.activity;

import codes.CharArrays;

import app.dispatch2.ViewFinder;

import app.listeners.FavoriteClickListener;
import app.listeners.PaymentSelectListener;

import app.binding.PagerLayoutBinding;
import app.binding.RelativeRowBinding;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.model.Profile;
import app.model.ServiceItem;

import app.payment3.TransactionType;

public class AddFavoriteActivity extends BaseActivity {

    public PagerLayoutBinding binding;

    public String selectedName;
    /**
     * The filtered copy of the profile's authorized services that is handed to the selectable
     * field.
     */
    public ArrayList<ServiceItem> billers;
    public Profile profile;
    public ServiceItem selectedBiller;

    public static final int NONE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Same ordered lookup pattern as the other screens: missingId always holds the id of the
        // lookup that is about to run.
        View root = getLayoutInflater().inflate(2131558435, null, false);

        // id of the view that is looked up next, reported when it is missing
        int missingId = 2131361877;
        View headerView = ViewFinder.find(root, 2131361877);
        if (headerView != null) {
            RelativeRowBinding header = RelativeRowBinding.bind(headerView);
            missingId = 2131362231;
            EditText editText = (EditText) ViewFinder.find(root, 2131362231);
            if (editText != null) {
                missingId = 2131362368;
                TextView actionText = (TextView) ViewFinder.find(root, 2131362368);
                if (actionText != null) {
                    // The root is cast here, partway through the chain, because it is needed for
                    // the binding built after the last lookup.
                    LinearLayout rootLayout = (LinearLayout) root;
                    missingId = 2131362827;
                    ClickToSelectEditText firstSelect = (ClickToSelectEditText) ViewFinder.find(root, 2131362827);
                    if (firstSelect != null) {
                        missingId = 2131362958;
                        ClickToSelectEditText secondSelect = (ClickToSelectEditText) ViewFinder.find(root, 2131362958);
                        if (secondSelect != null) {
                            missingId = 2131362959;
                            TextView infoText = (TextView) ViewFinder.find(root, 2131362959);
                            if (infoText != null) {
                                missingId = 2131362960;
                                LinearLayout infoLayout = (LinearLayout) ViewFinder.find(root, 2131362960);
                                if (infoLayout != null) {
                                    binding = new PagerLayoutBinding(rootLayout, header, editText, actionText,
                                            firstSelect, secondSelect, infoText, infoLayout);
                                    setContentView(rootLayout);

                                    ((TextView) ((RelativeRowBinding) binding.titleBinding).titleView)
                                            .setText(getString(R.string.title_activity_new_favorite));

                                    // The code goes on to call getParams on the result, so a
                                    // stored profile with params is required at this point.
                                    profile = SharedPreferencesUtil.getProfile(this);

                                    binding.footerBinding.setVisibility(View.GONE);

                                    // Copied into a new list so that removing entries through the
                                    // iterator leaves the profile's own service list unchanged.
                                    billers = new ArrayList<>(profile.getParams().getAuthorizedServices());

                                    // When any of these resource flags is true, the matching
                                    // transaction type is removed from the list below; when it is
                                    // false, that type is kept.
                                    boolean allowCardlessWithdrawal = getResources().getBoolean(R.bool.isCardlessWithdrawalAllowed);
                                    boolean allowEcommerceWithdrawal = getResources().getBoolean(R.bool.isEcommerceWithdrawalAllowed);
                                    boolean allowCashOut = getResources().getBoolean(R.bool.isCashOutPaymentAllowed);

                                    // Compared against the enum constant name, so each entry must
                                    // spell a TransactionType name exactly.
                                    List<String> excludedList = Arrays.asList(getResources().getStringArray(R.array.excluded_system_types));

                                    // An explicit iterator is used because it.remove is the only
                                    // way to drop entries during iteration; calling billers.remove
                                    // inside a for-each would throw
                                    // ConcurrentModificationException.
                                    final Iterator<ServiceItem> it = billers.iterator();

                                    while (it.hasNext()) {
                                        // An id that does not parse to a known transaction type
                                        // gives null, and that service is dropped.
                                        TransactionType aServiceType = TransactionType.parse(it.next().getIden());

                                        if (aServiceType == null) {
                                            it.remove();
                                            continue;
                                        }

                                        if(CharArrays.excludedTypes().contains(aServiceType)) {
                                            it.remove();
                                            continue;
                                        }

                                        // The list of five update types is built lazily the first
                                        // time and then reused from the static field on later
                                        // passes and later screens.
                                        if (CharArrays.cachedTypes == null) {
                                            CharArrays.cachedTypes = Arrays.asList(TransactionType.UPD_INC_REMIT,
                                                    TransactionType.UPD_BULK_INC_REMIT,
                                                    TransactionType.UPD_CARDLESS_WITHDRAWAL,
                                                    TransactionType.UPD_UNREG_INC_REMIT,
                                                    TransactionType.UPD_CASH_OUT);
                                        }

                                        if (CharArrays.cachedTypes.contains(aServiceType)) {
                                            it.remove();
                                            continue;
                                        }

                                        // These three types are always removed, whatever the
                                        // resource flags say.
                                        if (aServiceType == TransactionType.BILL_INQUIRY) {
                                            it.remove();
                                            continue;
                                        }

                                        if (aServiceType == TransactionType.INTERN_ACC_TRANSFER) {
                                            it.remove();
                                            continue;
                                        }

                                        if (aServiceType == TransactionType.INC_WAL_REMIT) {
                                            it.remove();
                                            continue;
                                        }

                                        // For example, if isCardlessWithdrawalAllowed is true, a
                                        // CARDLESS_WITHDRAWAL service is removed here; if it is
                                        // false, the service passes this check and is kept unless
                                        // a later check matches.
                                        if (aServiceType == TransactionType.CARDLESS_WITHDRAWAL && allowCardlessWithdrawal) {
                                            it.remove();
                                            continue;
                                        }

                                        if (aServiceType == TransactionType.ECOMMERCE_WITHDRAWAL && allowEcommerceWithdrawal) {
                                            it.remove();
                                            continue;
                                        }

                                        if (aServiceType == TransactionType.CASH_OUT && allowCashOut) {
                                            it.remove();
                                            continue;
                                        }

                                        // The last check: for example, an array entry equal to a
                                        // type's name removes every service of that type.
                                        if(excludedList.contains(aServiceType.name())) {
                                            it.remove();
                                            continue;
                                        }

                                    }

                                    // billers cannot be null here, so the size alone decides; a
                                    // single remaining service is enough to fill the selector.
                                    if (billers != null && !billers.isEmpty()) {
                                        ((ClickToSelectEditText) binding.dividerBinding).setItems(billers);
                                        ((ClickToSelectEditText) binding.dividerBinding).setOnItemSelectedListener(new PaymentSelectListener(this,0));
                                    } else {
                                        // With no selectable service, the screen is dismissed
                                        // through the normal back handling; the rest of onCreate
                                        // still runs.
                                        onBackPressed();
                                    }

                                    ((ImageView) ((RelativeRowBinding) binding.titleBinding).iconView)
                                            .setOnClickListener(new FavoriteClickListener(this, 0));
                                    ((TextView) binding.iconBinding).setOnClickListener(new FavoriteClickListener(this, 1));
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message gives the resource name of the id
        // held in missingId.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
