/*
 * Routes list-item clicks by a kind code fixed at construction, casting target to whatever that
 * kind expects. Kind 0 serves the main navigation drawer: it matches the tapped entry by identity
 * against the activity's drawer item fields, then swaps a fragment, starts an activity, sends a
 * request or shows a dialog, and finally closes the drawer. Kinds 1 to 9 pick a remittance
 * recipient or bank, or open notification and transaction details. Kind 10 and the default pass a
 * choice made in a dropdown popup on to its spinner and its listener. Several branches index the
 * target's own list by position without a bounds check, so kind, target and list must agree.
 */
package app.items;

import app.listeners.HistoryType;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import app.fragments.DialogListener;
import app.fragments.CardHistoryFragment;
import app.fragments.ListListener;
import app.fragments.HistoryFragment;
import app.fragments.HistoryListener;
import app.fragments.HomeFragment;

import com.garsazo.amamobileapp.MainActivity;
import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.AddFavoriteActivity;
import com.garsazo.amamobileapp.activity.BillingServiceActivity;
import com.garsazo.amamobileapp.activity.ConsumeVoucherActivity;
import com.garsazo.amamobileapp.activity.ContactUsActivity;
import com.garsazo.amamobileapp.activity.DynamicQrCodeGenerator;
import com.garsazo.amamobileapp.activity.EnrollmentInquiryActivity;
import com.garsazo.amamobileapp.activity.ExchangeCurrencyTransferActivity;
import com.garsazo.amamobileapp.activity.ExternalRemittanceActivity;
import com.garsazo.amamobileapp.activity.InternalTransferActivity;
import com.garsazo.amamobileapp.activity.MiniStatementConfigActivity;
import com.garsazo.amamobileapp.activity.MobileReloadActivity;
import com.garsazo.amamobileapp.activity.NfcHomeActivity;
import com.garsazo.amamobileapp.activity.NotificationListActivity;
import com.garsazo.amamobileapp.activity.NotificationMsgDetailActivity;
import com.garsazo.amamobileapp.activity.PaymentActivity2;
import com.garsazo.amamobileapp.activity.RequestHistoryActivity;
import com.garsazo.amamobileapp.activity.TransactionDetailsActivity;
import com.garsazo.amamobileapp.activity.UpdatePreferredServiceActivity;
import com.garsazo.amamobileapp.activity.VerificationActivity;
import com.garsazo.amamobileapp.activity.WecashAlnajmRemittanceActivity;
import com.garsazo.amamobileapp.activity.WecashEmtiazRemittanceActivity;
import com.garsazo.amamobileapp.activity.WecashPassRemittanceActivity;
import com.garsazo.amamobileapp.activity.WecashYemenExpressRemittanceActivity;
import com.garsazo.amamobileapp.activity.settings.SettingsActivity;
import com.google.android.material.tabs.TabLayout;

import app.dialogs.LoadingDialog;
import app.dispatch2.MultiCallback;
import app.rules.AppUtils;
import app.model.Profile;
import app.model.RemittanceMember;
import app.request.ProfileRequestObj;
import app.payment3.ActivityKind;
import app.billing.model.AccountBalance;
import app.wallet.model.TransactionHistoryItem;
import app.notification.Notification;
import app.api.ApiException;
import cards.CardTransaction;
import ralriro.com.walletkit.model.obj.MenuItem2;
import popup.DropdownHost;
import popup.DropdownPopup;
import dropdown.DropdownSpinner;

public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    /**
     * Selects the branch in onItemClick: 0 to 10 each expect a specific target type, and any other
     * value, negative ones included, goes to the default branch, which needs a DropdownSpinner.
     */
    public final int kind;
    /**
     * Held as Object and cast on every click. The kinds need a MainActivity, various remittance or
     * list activities, a fragment, a DropdownPopup or a DropdownSpinner; a mismatch throws
     * ClassCastException only when a row is tapped.
     */
    public final Object target;

    public ItemClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(final AdapterView adapterView, final android.view.View clickedView, final int position, final long id) {
        switch (kind) {
            case 0: {
                final MainActivity activity = (MainActivity) target;
                // A position at or past the end of the drawer items yields null, and the whole
                // drawer branch, including the closing step, is then skipped.
                final MenuItem2 menuItem = activity.drawerAdapter.items.size() <= position ?
                        null : (MenuItem2) activity.drawerAdapter.items.get(position);
                if (menuItem != null) {

                    // Only the first two entries, which swap a fragment inside this activity, move
                    // the highlighted row. Every other entry leaves the highlight where it was.
                    if (menuItem == activity.drawerItemOne || menuItem == activity.drawerItemTwo) {
                        if (activity.drawerAdapter != null) {
                            activity.drawerAdapter.selectedIndex = position;
                            activity.drawerAdapter.notifyDataSetChanged();
                        }
                    }

                    if (menuItem == activity.drawerItemOne) {
                        // Home opens only when the session has accounts. Otherwise a warning
                        // dialog appears, and the drawer is still closed at the end of this
                        // branch.
                        if (MainActivity.hasAccounts(activity.session)) {
                            activity.showHomeFragment();
                        } else {
                            AppUtils.showLinkifiedDialog(activity, activity.getString(R.string.dialog_title_exclamation),
                                    activity.getString(R.string.error_has_not_account));
                        }
                    } else if (menuItem == activity.drawerItemTwo) {
                        final Profile sessionProfile = activity.session;
                        // Any missing link from session to params to attached cards, or an empty
                        // card list, counts as having no cards and shows the warning instead.
                        if (sessionProfile == null || sessionProfile.getParams() == null ||
                                sessionProfile.getParams().getAttachedCards() == null ||
                                sessionProfile.getParams().getAttachedCards().isEmpty()) {
                            AppUtils.showLinkifiedDialog(activity, activity.getString(R.string.dialog_title_exclamation),
                                    activity.getString(R.string.error_has_not_cards));
                        } else {
                            activity.titleText.setText(activity.getString(R.string.page_title_card_history));
                            // Reuses a fragment already registered under the CardHistoryFragment
                            // tag instead of building a new one. Only a new fragment gets an empty
                            // arguments Bundle.
                            Fragment f = activity.getSupportFragmentManager().findFragmentByTag("CardHistoryFragment");
                            if (f == null) {
                                f = new CardHistoryFragment();
                                f.setArguments(new Bundle());
                            }
                            final FragmentManager fm = activity.getSupportFragmentManager();
                            final FragmentTransaction fragmentTransactionCompat = fm.beginTransaction();
                            // The same tag is used for lookup and replace, so the next tap finds
                            // this instance.
                            fragmentTransactionCompat.replace(R.id.content_frame,
                                    f, "CardHistoryFragment");
                            fragmentTransactionCompat.commit();
                        }
                    } else if (menuItem == activity.drawerItemThirteen) {
                        // Most plain entries start their activity and close the drawer at once.
                        // The check at the end of the branch covers entries that do not close it
                        // themselves.
                        activity.startActivity(new Intent(activity, NfcHomeActivity.class));
                        activity.drawerLayout.closeDrawers();
                    } else if (menuItem == activity.drawerItemFive) {
                        // Billing is gated on the session having addresses, and mobile reload
                        // below is gated on it having contacts. Each shows its own warning text
                        // when the check fails.
                        if (AppUtils.hasAddresses(activity.session)) {
                            activity.startActivity(new Intent(activity, BillingServiceActivity.class));
                            activity.drawerLayout.closeDrawers();
                        } else {
                            AppUtils.showLinkifiedDialog(activity, activity.getString(R.string.dialog_title_exclamation),
                                    activity.getString(R.string.error_has_no_service));
                        }
                    } else if (menuItem == activity.drawerItemSix) {
                        if (AppUtils.hasContacts(activity.session)) {
                            activity.startActivity(new Intent(activity, MobileReloadActivity.class));
                            activity.drawerLayout.closeDrawers();
                        } else {
                            AppUtils.showLinkifiedDialog(activity, activity.getString(R.string.dialog_title_exclamation),
                                    activity.getString(R.string.err_send_not_setup));
                        }
                    } else if (menuItem == activity.drawerItemSeven) {
                        activity.startActivity(new Intent(activity, ExternalRemittanceActivity.class));
                        activity.drawerLayout.closeDrawers();
                    } else if (menuItem == activity.drawerItemEight) {
                        activity.startActivity(new Intent(activity, InternalTransferActivity.class));
                        activity.drawerLayout.closeDrawers();
                    } else if (menuItem == activity.drawerItemFour) {
                        activity.startActivity(new Intent(activity, DynamicQrCodeGenerator.class));
                        activity.drawerLayout.closeDrawers();
                    } else if (menuItem == activity.drawerItemSixteen) {
                        activity.startActivity(new Intent(activity, UpdatePreferredServiceActivity.class));
                        activity.drawerLayout.closeDrawers();
                    } else if (menuItem == activity.drawerItemEleven) {
                        activity.startActivity(new Intent(activity, MiniStatementConfigActivity.class));
                        activity.drawerLayout.closeDrawers();
                    } else if (menuItem == activity.drawerItemTwelve) {
                        activity.startActivity(new Intent(activity, ConsumeVoucherActivity.class));
                        activity.drawerLayout.closeDrawers();
                    } else if (menuItem == activity.drawerItemNine) {
                        activity.startActivity(new Intent(activity, PaymentActivity2.class));
                        activity.drawerLayout.closeDrawers();

                    } else if (menuItem == activity.drawerItemFourteen) {
                        activity.startActivity(new Intent(activity, ExchangeCurrencyTransferActivity.class));
                        activity.drawerLayout.closeDrawers();
                    } else if (menuItem == activity.drawerItemFifteen) {
                        activity.startActivity(new Intent(activity, VerificationActivity.class));
                        activity.drawerLayout.closeDrawers();
                    } else if (menuItem == activity.drawerItemTwenty) {
                        // The loading dialog is dismissed here only when updateDevice throws
                        // ApiException. Otherwise it is passed to MultiCallback with kind 9, and
                        // this method never dismisses it.
                        final LoadingDialog progressDialog = LoadingDialog.show
                                (activity, "", activity.getString(R.string.processing));
                        // Builds the device-info request and adds the last login name before it is
                        // sent through apiClient.updateDevice with the loading dialog attached.
                        final ProfileRequestObj requestObj = AppUtils.buildDeviceInfo(activity);
                        requestObj.setLoginName(AppUtils.getLastLoginName(activity));
                        try {
                            activity.apiClient.updateDevice(requestObj, new
                                    MultiCallback(activity, 9, progressDialog));
                        } catch (ApiException e) {
                            progressDialog.dismiss();
                            AppUtils.showError(activity, e);
                        }
                    } else if (menuItem == activity.drawerItemSeventeen) {
                        // Unlike its neighbours, the enrollment inquiry entry adds
                        // FLAG_ACTIVITY_CLEAR_TOP and leaves closing the drawer to the check at
                        // the end.
                        final Intent intent = new Intent(activity, EnrollmentInquiryActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                    } else if (menuItem == activity.drawerItemEighteen) {
                        activity.startActivity(new Intent(activity, ContactUsActivity.class));
                        activity.drawerLayout.closeDrawers();
                    } else if (menuItem == activity.drawerItemNineteen) {
                        final Intent intent = new Intent(activity, SettingsActivity.class);
                        // From the drawer, the settings screen always receives IS_CONNECTED set to
                        // true.
                        intent.putExtra("IS_CONNECTED", true);
                        activity.startActivity(intent);
                        activity.drawerLayout.closeDrawers();
                    } else if (menuItem == activity.drawerItemThree) {
                        // About dialog. Its positive button uses DialogClickHandler kind 0, which
                        // in that class casts target to MainActivity, cancels the dialog, signs
                        // out and opens the login screen. Its negative button only cancels.
                        final android.app.AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(R.string.about_app);
                        builder.setMessage(activity.getString(R.string.app_text_already));
                        builder.setPositiveButton(activity.getResources().getString(R.string.go_google_play)
                                , new DialogClickHandler(0, activity));
                        builder.setNegativeButton(activity.getString(R.string.dialog_button_cancel)
                                , new DialogCancelListener(0));
                        final AlertDialog dialog = builder.create();
                        dialog.show();
                    } else if (menuItem == activity.drawerItemTen) {
                        activity.startActivity(new Intent(activity, AddFavoriteActivity.class));
                        activity.drawerLayout.closeDrawers();
                    } else {
                        // Other entries map by position to an activity class name in the resource array
                        final int idx = activity.allMenuItems.indexOf(menuItem);
                        if (idx != -1) {
                            final String clsName = activity.getResources()
                                    .getStringArray(R.array.menuClasses)[idx];
                            try {
                                // Loads the class by its full name from the resource array. A name
                                // that does not resolve is swallowed, so the tap then opens
                                // nothing.
                                final Class cls = Class.forName(clsName);
                                activity.startActivity(new Intent(activity, cls));
                            } catch (final ClassNotFoundException ignore) {
                            }
                        }

                    }
                    // Runs after every matched entry, including those that only showed a warning
                    // dialog, so the start-side drawer ends up closed whenever it is still open.
                    final boolean isOpen = activity.drawerLayout.isDrawerOpen(GravityCompat.START);
                    if (isOpen) {
                        activity.drawerLayout.closeDrawers();
                    }
                }
                break;
            }
            case 1: {
                final ExternalRemittanceActivity remittanceActivity = (ExternalRemittanceActivity) target;
                // The recipient at the tapped position is selected first; the next line then reads
                // selectedRecipient from the activity.
                remittanceActivity.selectRecipient((RemittanceMember) remittanceActivity.recipients.get(position));
                // Only an iden equal to "34000" sets pendingNavigation to true, which hides the
                // tabs and disables swiping. Any other value, or a null iden, sets it false and
                // restores both. equals is called on the literal, so a null iden does not throw.
                remittanceActivity.pendingNavigation = "34000".equals(remittanceActivity.selectedRecipient.getIden());
                ((TabLayout) remittanceActivity.binding.tabLayout).setVisibility(remittanceActivity.pendingNavigation ?
                        View.GONE : View.VISIBLE);
                ((ViewPager2) remittanceActivity.binding.viewPager).setUserInputEnabled(!remittanceActivity.pendingNavigation);
                ((ViewPager2) remittanceActivity.binding.viewPager).setCurrentItem(remittanceActivity.pagerAdapter.getFirstIndex(), true);
                break;
            }
            case 2:
                // Negative positions, positions past the notifications list and null entries are
                // all ignored, so a stale position cannot throw here.
                if (position >= 0) {
                    final NotificationListActivity listActivity = (NotificationListActivity) target;
                    if (position < listActivity.notifications.size()) {
                        final Notification notification = (Notification) listActivity.notifications.get(position);
                        if (notification != null) {
                            // Payment notifications open transaction details with FROM set to
                            // NOTIFICATION. Every other kind, including a null kind, opens the
                            // message detail screen, because equals on a constant returns false
                            // for null.
                            if (ActivityKind.PAYMENT.equals(notification.getKind())) {
                                final Intent intent = new Intent(listActivity,
                                        TransactionDetailsActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("FROM", HistoryType.NOTIFICATION);
                                // The notification is cast to Parcelable for the extra; a
                                // Notification that does not implement it throws
                                // ClassCastException at this point.
                                intent.putExtra("NOTIFICATION", (Parcelable) notification);
                                listActivity.startActivity(intent);
                            } else {
                                final Intent intent = new Intent(listActivity,
                                        NotificationMsgDetailActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("NOTIFICATION", (Parcelable) notification);
                                listActivity.startActivity(intent);
                            }
                        }
                    }
                }
                break;
            case 3: {
                // Cases 3 to 6 follow one pattern: index the activity's own list by position with
                // no bounds check, then pass the RemittanceMember to that activity's selection
                // method.
                final WecashAlnajmRemittanceActivity alnajmActivity =
                        (WecashAlnajmRemittanceActivity) target;
                alnajmActivity.selectBank((RemittanceMember) alnajmActivity.bankOptions.get(position));
                break;
            }
            case 4: {
                final WecashEmtiazRemittanceActivity emtiazActivity =
                        (WecashEmtiazRemittanceActivity) target;
                emtiazActivity.selectBeneficiary((RemittanceMember) emtiazActivity.beneficiaries.get(position));
                break;
            }
            case 5: {
                final WecashPassRemittanceActivity passActivity =
                        (WecashPassRemittanceActivity) target;
                passActivity.selectBeneficiary((RemittanceMember) passActivity.beneficiaries.get(position));
                break;
            }
            case 6: {
                final WecashYemenExpressRemittanceActivity yemenExpressActivity =
                        (WecashYemenExpressRemittanceActivity) target;
                yemenExpressActivity.selectBeneficiary((RemittanceMember) yemenExpressActivity.beneficiaries.get(position));
                break;
            }
            case 7: {
                final CardHistoryFragment cardHistoryFragment = (CardHistoryFragment) target;
                // The fragment's listener must be the MainActivity, which starts the details
                // screen; any other listener type fails at the cast below.
                final DialogListener listener = cardHistoryFragment.listener;
                final CardTransaction transaction = (CardTransaction) cardHistoryFragment.adapter.items.get(position);
                final MainActivity activity = (MainActivity) listener;
                final Intent intent = new Intent(activity, TransactionDetailsActivity.class);
                // Card rows travel under CARD_TRANSACTION, while the account history cases 8 and 9
                // use TRANSACTION.
                intent.putExtra("CARD_TRANSACTION", transaction);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                break;
            }
            case 8: {
                final HomeFragment homeFragment = (HomeFragment) target;
                // When getItem returns null, nothing opens; case 9 has no such check and passes
                // the item on as it is.
                final TransactionHistoryItem item = homeFragment.historyAdapter.getItem(position);
                if (item != null) {
                    final ListListener listener = homeFragment.listener;
                    // The account for CURRENT_ACCOUNT_NUMBER comes from the history adapter's
                    // current filter, so the filter must be set whenever a row can be tapped.
                    final AccountBalance accountBalance = homeFragment.historyAdapter.filter;
                    final MainActivity activity = (MainActivity) listener;
                    final Intent intent = new Intent(activity, TransactionDetailsActivity.class);
                    intent.putExtra("TRANSACTION", item);
                    intent.putExtra("CURRENT_ACCOUNT_NUMBER", accountBalance.getAccount().getId());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                }
                break;
            }
            case 9: {
                final HistoryFragment historyFragment = (HistoryFragment) target;
                final HistoryListener historyListener = historyFragment.listener;
                final TransactionHistoryItem item = historyFragment.adapter.getItem(position);
                // Here the listener must be a RequestHistoryActivity rather than MainActivity, and
                // that activity starts the details screen.
                final RequestHistoryActivity historyActivity = (RequestHistoryActivity) historyListener;
                final Intent intent = new Intent(historyActivity, TransactionDetailsActivity.class);
                intent.putExtra("TRANSACTION", item);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                historyActivity.startActivity(intent);
                break;
            }
            case 10: {
                final DropdownPopup popup = (DropdownPopup) target;
                // Sets the spinner's selection first, then replays the click on the spinner only
                // if it has an item listener. The id for that replay comes from the popup adapter
                // at the same position.
                popup.spinner.setSelection(position);
                if (popup.spinner.getOnItemClickListener() != null) {
                    popup.spinner.performItemClick(clickedView, position,
                            popup.adapter.getItemId(position));
                }
                // The popup is dismissed whether or not a listener was called.
                popup.dismiss();
                break;
            }
            default: {
                // Default kind: target is a DropdownSpinner whose popup list was clicked. A
                // negative position means there was no row click, so the spinner takes the list's
                // selected item while the popup window is showing, and null when it is hidden.
                final DropdownSpinner spinner = (DropdownSpinner) target;
                if (position < 0) {
                    final DropdownHost host = spinner.popup;
                    final Object ret = !host.popupWindow.isShowing() ? null : host.listView.getSelectedItem();
                    DropdownSpinner.setSelectedItem(spinner, ret);
                } else {
                    final Object item = spinner.getAdapter().getItem(position);
                    DropdownSpinner.setSelectedItem(spinner, item);
                }
                // The spinner's own listener is then told of the choice, with host.listView passed
                // as the parent view instead of the clicked adapterView.
                final AdapterView.OnItemClickListener itemClickListener = spinner.getOnItemClickListener();
                final DropdownHost host = spinner.popup;
                if (itemClickListener != null) {
                    final View selectedView;
                    final int selectedPosition;
                    final long selectedId;
                    // Without a usable click, report the popup's current selection instead
                    if (clickedView == null || position < 0) {
                        // With the popup hidden, the fallback is a null view, position -1 and id
                        // Long.MIN_VALUE. For example, a negative position while hidden reports
                        // (null, -1, Long.MIN_VALUE), the same values as
                        // AdapterView.INVALID_POSITION and INVALID_ROW_ID.
                        selectedView = host.popupWindow.isShowing() ? host.listView.getSelectedView() : null;
                        selectedPosition = !host.popupWindow.isShowing() ? -1 : host.listView.getSelectedItemPosition();
                        selectedId = !host.popupWindow.isShowing() ? Long.MIN_VALUE : host.listView.getSelectedItemId();
                    } else {
                        selectedView = clickedView;
                        selectedPosition = position;
                        selectedId = id;
                    }
                    // A real click passes its own view, position and id through unchanged, for
                    // example position 3 with the adapter's id for row 3.
                    itemClickListener.onItemClick(host.listView,
                            selectedView, selectedPosition, selectedId);
                }
                // The popup host is dismissed on every path, including when no listener is set.
                host.dismiss();
            }
        }
    }
}
