package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;

import com.garsazo.amamobileapp.AmaMobileApplication;
import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import java.util.Map;

import app.billing.model.AccountBalance;
import app.binding.ChartCardBinding;
import app.binding.RadioRowBinding;
import app.dispatch2.TaskHandler;
import app.form.MultiHandler;
import app.model.Profile;
import app.model.WalletAccount;
import app.payment3.TransactionType;
import app.rules.AppUtils;

/**
 * One page of the home screen's account pager: the account given under "ACCOUNT", its balance and
 * chart, a star that makes it the default account, a refresh icon and a menu of the preferred
 * services. The balance is loaded through the host when the page becomes the visible one.
 */
public class AccountFragment extends Fragment implements PopupMenu.OnMenuItemClickListener {
    public WalletAccount account;
    /** The home screen's handler, set by AccountPagerAdapter; it starts the picked service. */
    public MultiHandler callback;
    public ChartCardBinding binding;
    public AccountBalance walletSession;
    public View loadingIcon;
    public Profile prefs;
    public TaskHandler apiService;
    /** Preferred services, label to iden, filled when the menu is built. */
    public Map menuItems;
    public AmaMobileApplication app;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = (WalletAccount) requireArguments().getSerializable("ACCOUNT");
        prefs = SharedPreferencesUtil.getProfile(requireContext());
        apiService = TaskHandler.getInstance(SharedPreferencesUtil.getPref(requireContext(), "BASE_URL"));
        app = (AmaMobileApplication) requireActivity().getApplication();
        walletSession = AmaMobileApplication.findByIden(account.getId());
        if (walletSession == null) {
            walletSession = new AccountBalance(account);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_account, container, false);
        binding = ChartCardBinding.bind(root);
        loadingIcon = ((RadioRowBinding) binding.content).view;
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.label1.setText(AppUtils.formatDisplayName(getActivity(), account));
        binding.label5.setText(account.getId());
        binding.label7.setText(account.getAccountType());
        updateFavoriteIcon(true, walletSession.getAccount().isDefaultAccount());
        setBoxChecked(getResources().getBoolean(R.bool.account_balance_box_checked));
        // Modes of ActionClickListener: 0 makes this the default account, 1 opens the service
        // menu, 2 reloads the balance, 3 shows or hides it.
        binding.icon1.setOnClickListener(new ActionClickListener(this, 0));
        binding.divider4.setOnClickListener(new ActionClickListener(this, 1));
        binding.divider5.setOnClickListener(new ActionClickListener(this, 2));
        binding.divider3.setOnClickListener(new ActionClickListener(this, 3));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            loadBalance();
        }
    }

    /** The pager marks the page on screen as visible; that page loads its account. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            loadBalance();
        }
    }

    /**
     * Asks the host for this account's balance and history; the balance comes back to this page.
     * The star shows the default again, which another page's star may have moved.
     */
    public final void loadBalance() {
        updateFavoriteIcon(true, walletSession.getAccount().isDefaultAccount());
        binding.label4.setVisibility(View.GONE);
        binding.row1.setVisibility(View.VISIBLE);
        showLoading(true);
        ((MainActivity) requireActivity()).loadHomeData(account, new MultiHandler(8, this));
    }

    /** showLoading under the name the balance callbacks use. */
    public final void setLoading(boolean loading) {
        showLoading(loading);
    }

    public final void showLoading(boolean loading) {
        int visibility = loading ? View.VISIBLE : View.GONE;
        loadingIcon.setVisibility(visibility);
        binding.divider1.setVisibility(visibility);
    }

    /** Checked shows the balance amount, unchecked hides it. */
    public final void setBoxChecked(boolean checked) {
        ((CheckBox) binding.divider3).setChecked(checked);
        binding.label2.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
    }

    /** The star shows whether this is the default account. */
    public final void updateFavoriteIcon(boolean visible, boolean isDefault) {
        binding.icon1.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.icon1.setImageResource(isDefault ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    /** A preferred service picked from the menu starts as from the home screen's service list. */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        String iden = menuItems != null ? (String) menuItems.get(String.valueOf(item.getTitle())) : null;
        if (iden == null || callback == null) {
            return false;
        }
        callback.handlePaymentType(TransactionType.parse(iden));
        return true;
    }
}
