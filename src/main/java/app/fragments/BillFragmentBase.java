/*
 * Base fragment for bill payment screens. It collects the bills, biller, service and inquiry data
 * passed in its arguments, then builds and submits a payment request. onAttach requires the host
 * context to implement ActionCallbacks, and onDetach drops that reference again. onCreate loads
 * the stored profile into customerData and serviceMap, reads the argument bundle that
 * createFragment builds under the same keys, and collects the pay-authorized wallet accounts.
 * Subclasses fill bills and reference, and then drive the flow: fillBillRequest builds the
 * request, showConfirmDialog asks for the transaction password, submitPayment sends it, and
 * showBillDetails shows the outcome.
 */
package app.fragments;

import app.listeners.DialogDismissClickListener;
import app.listeners.BillingClickListener2;
import app.listeners.RequestCallback;
import app.listeners.ProfileAuthTask;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garsazo.amamobileapp.AmaMobileApplication;
import com.garsazo.amamobileapp.fragment.BillListFragment;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import app.model.Profile;
import app.model.Biller;
import app.model.BillerService;
import app.model.ServiceItem;
import app.model.WalletAccount;
import app.bill.model.BillPaymentRequest;
import app.bill.model.BillResponse;
import app.binding.TableRowBinding;
import app.binding.RadioRowBinding;
import app.wallet.MoneyAmount;
import app.rules.AppUtils;
import app.dialogs.LoadingDialog;
import app.dialogs.TransactionPasswordDialog;
import app.beneficiary.StringFormatter;
import app.payment3.TransactionType;
import app.dispatch2.TaskHandler;
import payment2.Payment;
import wallet.payment.PaymentRequest;
import app.api.ApiException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class BillFragmentBase extends Fragment {
    public Biller biller;
    /**
     * Copied into the request as the from-account by fillBillRequest.
     */
    public String reference;
    /**
     * Optional inquiry data. It is attached to the request only when it is present and non-empty.
     */
    public Map inquiryData;
    public BillerService service;
    /**
     * Despite its name, this holds the profile's WalletAccount entries whose pay-authorized flag
     * is TRUE, as gathered in onCreate.
     */
    public final ArrayList selectedBills = new ArrayList();
    public ActionCallbacks interactionListener;
    /**
     * Profile service map, looked up by transaction intent when the dialog text is built.
     */
    public LinkedHashMap serviceMap;
    public AmaMobileApplication app;
    public BillPaymentRequest billRequest;
    public Profile customerData;
    /**
     * Bill responses shown to the user. Only the entries that are checked count toward the amount.
     */
    public ArrayList bills = new ArrayList();

    /**
     * Shows a result dialog. When z is true it uses the success title and lists the service name,
     * the amount, the commission and the total, each followed by the translated currency.
     * Otherwise it uses the other title and hides the details block.
     */
    public static void showBillDetails(BillFragmentBase billFragmentBase, Payment payment, boolean z, BillPaymentRequest billPaymentRequest) {
        // Nothing is shown when getActivity() is null.
        if (billFragmentBase.getActivity() != null) {
            Dialog dialog = new Dialog(billFragmentBase.getActivity(), 2132018316);
            TableRowBinding inflate = TableRowBinding.inflate(LayoutInflater.from(billFragmentBase.getActivity()));
            dialog.setContentView(inflate.root);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(-1));
            dialog.show();
            ((LinearLayout) inflate.extraBinding).setVisibility(0);
            ((ImageView) ((RadioRowBinding) inflate.contentBinding).content).setVisibility(8);
            inflate.titleBinding.setOnClickListener(new DialogDismissClickListener(dialog, 1));
            // The count view's click listener receives the dialog and the request, so that it can
            // act on both.
            inflate.countBinding.setOnClickListener(new BillingClickListener2(billFragmentBase, dialog, billPaymentRequest, 4));
            TextView textView = inflate.subtitleBinding;
            if (z) {
                textView.setText(billFragmentBase.getString(2131952773));
                StringBuilder sb = new StringBuilder();
                String str = (String) billFragmentBase.serviceMap.get(TransactionType.BILL_PAYMENT.getIntent());
                // The service line is left out when serviceMap has no name for the bill-payment
                // intent.
                if (!TextUtils.isEmpty(str)) {
                    StringFormatter.appendFormatted(billFragmentBase.getString(2131952627), new Object[]{str}, sb, "\n");
                }
                // A zero amount leaves out the amount line but still lets the commission and total
                // lines through.
                if (payment.getAmount() != 0.0d) {
                    MoneyAmount amountMoney = new MoneyAmount(payment.getAmount());
                    amountMoney.setDecimals(AppUtils.getCurrencyDecimals(billFragmentBase.getActivity(), payment.getCurrency()));
                    String moneyAmount = amountMoney.toDisplayString();
                    // When this resource flag is set, the display string goes through an extra
                    // formatting pass. The same pass is applied to all three figures.
                    if (billFragmentBase.getResources().getBoolean(2131034137)) {
                        moneyAmount = MoneyAmount.formatAmount(billFragmentBase.getContext(), moneyAmount);
                    }
                    sb.append(String.format(billFragmentBase.getString(2131951693), new Object[]{moneyAmount}));
                    sb.append(" ");
                    sb.append(AppUtils.translate(billFragmentBase.getActivity(), payment.getCurrency()));
                    sb.append("\n");
                }
                // The details text is only filled in when a commission is known.
                if (payment.getCommission() != null) {
                    MoneyAmount commissionMoney = new MoneyAmount(payment.getCommission());
                    commissionMoney.setDecimals(AppUtils.getCurrencyDecimals(billFragmentBase.getActivity(), payment.getCurrency()));
                    String moneyAmount2 = commissionMoney.toDisplayString();
                    if (billFragmentBase.getResources().getBoolean(2131034137)) {
                        moneyAmount2 = MoneyAmount.formatAmount(billFragmentBase.getContext(), moneyAmount2);
                    }
                    sb.append(String.format(billFragmentBase.getString(2131951818), new Object[]{moneyAmount2})).append(" ").append(AppUtils.translate(billFragmentBase.getActivity(), payment.getCurrency())).append("\n");
                    double amount = payment.getAmount();
                    double commission = payment.getCommission();
                    // The total is the amount plus the commission. For example, 100.0 plus 2.5
                    // shows as 102.5, using the currency's decimal count.
                    double d = amount + commission;
                    MoneyAmount totalMoney = new MoneyAmount(d);
                    totalMoney.setDecimals(AppUtils.getCurrencyDecimals(billFragmentBase.getActivity(), payment.getCurrency()));
                    String moneyAmount3 = totalMoney.toDisplayString();
                    if (billFragmentBase.getResources().getBoolean(2131034137)) {
                        moneyAmount3 = MoneyAmount.formatAmount(billFragmentBase.getContext(), moneyAmount3);
                    }
                    sb.append(String.format(billFragmentBase.getString(2131952694), new Object[]{moneyAmount3})).append(" ").append(AppUtils.translate(billFragmentBase.getActivity(), payment.getCurrency())).append("\n");
                    inflate.valueBinding.setText(sb.toString());
                }
                return;
            }
            textView.setText(billFragmentBase.getString(2131952772));
            ((LinearLayout) inflate.extraBinding).setVisibility(8);
        }
    }

    /**
     * Builds the next bill fragment by the class name in str. It instantiates the first public
     * no-argument constructor that yields a Fragment, and it attaches the biller, request, service
     * and inquiry data under the keys that onCreate reads.
     */
    public static Fragment createFragment(Biller biller, BillerService billerService, HashMap hashMap, BillPaymentRequest billPaymentRequest, String str) {
        // Falls back to the bill list when the named class can't be instantiated.
        Fragment billListFragment = new BillListFragment();
        try {
            Constructor[] constructors = Class.forName(str).getConstructors();
            int i = 0;
            while (true) {
                if (i >= constructors.length) {
                    break;
                }
                Constructor constructor = constructors[i];
                if (constructor.getParameterTypes().length == 0) {
                    // A class whose no-argument constructor produces something other than a
                    // Fragment is passed over, and the search moves on to the next constructor.
                    Object newInstance = constructor.newInstance(new Object[0]);
                    if (Fragment.class.isInstance(newInstance)) {
                        billListFragment = (Fragment) newInstance;
                        break;
                    }
                }
                i++;
            }
        } catch (ClassNotFoundException e) {
        } catch (IllegalAccessException e) {
        } catch (java.lang.InstantiationException e) {
        } catch (InvocationTargetException e) {
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("BILLER", biller);
        // The payment request is stored under the BILLS key, which is where onCreate reads
        // billRequest from.
        bundle.putSerializable("BILLS", billPaymentRequest);
        bundle.putSerializable("SERVICE", billerService);
        bundle.putSerializable("INQUIRY_DATA", hashMap);
        billListFragment.setArguments(bundle);
        return billListFragment;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Releases the host activity so the fragment holds no reference to it once detached.
        this.interactionListener = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Caches the application object that later resource lookups use.
        this.app = (AmaMobileApplication) view.getContext().getApplicationContext();
    }

    /**
     * Sums the due amounts of the checked bills only. For example, dues of 10 (checked), 5
     * (unchecked) and 2.5 (checked) give 12.5, and an empty list gives 0.
     */
    public double sumSelectedAmounts(ArrayList arrayList) {
        double d = 0.0d;
        for (BillResponse billResponse : (ArrayList<BillResponse>) arrayList) {
            if (billResponse.isChecked()) {
                d += billResponse.getDueAmount();
            }
        }
        return d;
    }

    /**
     * Fills the request from this fragment's state. bills must hold at least one entry, because
     * its currency is taken from the first bill.
     */
    public final void fillBillRequest(BillPaymentRequest billPaymentRequest) {
        billPaymentRequest.setLoginName(AppUtils.getLastLoginName(getActivity()));
        billPaymentRequest.setIntent(TransactionType.BILL_PAYMENT.getIntent());
        billPaymentRequest.setBillList(this.bills);
        billPaymentRequest.setFromaccount(this.reference);
        // The amount is the sum of the checked bills. The full bills list is still sent as the
        // bill list.
        billPaymentRequest.setAmount(sumSelectedAmounts(this.bills));
        billPaymentRequest.setCurrency(((BillResponse) this.bills.get(0)).getCurrency());
        Map map = this.inquiryData;
        if (map != null && !map.isEmpty()) {
            billPaymentRequest.setBillInquiryData(this.inquiryData);
        }
    }

    public final void submitPayment(BillPaymentRequest billPaymentRequest) {
        // The loading dialog is passed to the callback, which takes ownership of it on success.
        // This method only dismisses it on failure.
        LoadingDialog loadingDialog = LoadingDialog.show(getActivity(), "", getString(2131952188));
        PaymentRequest paymentRequest = new PaymentRequest(billPaymentRequest);
        try {
            TaskHandler.getInstance(SharedPreferencesUtil.getPref(getContext(), "BASE_URL")).sendDeliveryRequest(paymentRequest, new RequestCallback(this, loadingDialog, billPaymentRequest, 16));
        } catch (ApiException e) {
            loadingDialog.dismiss();
            // A failed call is treated as a session problem: the user is logged out, and the
            // payment is not retried.
            AppUtils.logoutUser(getActivity(), true);
        }
    }

    public final void showConfirmDialog(BillPaymentRequest billPaymentRequest) {
        if (getActivity() != null) {
            // The password dialog is told whether biometric login is enabled, presumably so it can
            // offer that option.
            boolean isBiometricEnabled = AppUtils.isBiometricEnabled(getActivity());
            TransactionPasswordDialog transactionPasswordDialog = new TransactionPasswordDialog(getActivity(), isBiometricEnabled);
            // Once authentication succeeds, the dialog's listener carries the request forward.
            // Showing this dialog is the step that leads to payment.
            transactionPasswordDialog.listener = new ProfileAuthTask(this, billPaymentRequest, transactionPasswordDialog, 1);
            transactionPasswordDialog.show();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement ActionCallbacks. Any other context fails at once with a
        // RuntimeException.
        if (context instanceof ActionCallbacks) {
            this.interactionListener = (ActionCallbacks) context;
            return;
        }
        throw new RuntimeException(context + " must implement OnBillsFragmentInteractionListener");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Profile pref = SharedPreferencesUtil.getProfile(getActivity());
        this.customerData = pref;
        // serviceMap is built from the same profile that was just loaded.
        this.serviceMap = ServiceItem.getKeyValueAllServices(pref);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Arguments are optional, and without them billRequest, biller, service and
            // inquiryData stay null.
            this.billRequest = (BillPaymentRequest) bundle.getSerializable("BILLS");
            this.biller = (Biller) getArguments().getSerializable("BILLER");
            this.service = (BillerService) getArguments().getSerializable("SERVICE");
            this.inquiryData = (Map) getArguments().getSerializable("INQUIRY_DATA");
        }
        // Each level of the profile is checked for null before the account list is walked, so a
        // partial profile leaves selectedBills empty.
        if (this.customerData != null && this.customerData.getParams() != null && this.customerData.getParams().getAccounts() != null) {
            Iterator it = ((List) this.customerData.getParams().getAccounts()).iterator();
            while (it.hasNext()) {
                WalletAccount walletAccount = (WalletAccount) it.next();
                // Comparing against TRUE treats a null flag as not authorized.
                if (Boolean.TRUE.equals(walletAccount.getPayAuthorized())) {
                    this.selectedBills.add(walletAccount);
                }
            }
        }
    }
}
