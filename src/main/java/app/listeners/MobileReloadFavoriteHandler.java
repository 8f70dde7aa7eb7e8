/*
 * Loads a saved favourite into MobileReloadActivity when the favourites screen returns, and passes
 * list picks on to the activity. onActivityResult matches the favourite's tomember against the
 * profile's operators, then its SERVICE_REF against activity.selectedOperator's services, then its
 * OFFER_REF against activity.selectedPlan's offers, selecting each match by index. Each lookup
 * reads the activity field right after the previous select call, so the three steps must stay in
 * this order. Only a full match puts the form into favourite edit mode. Any empty key or unmatched
 * value shows a service-unavailable dialog and clears the form. onItemSelected picks a provider in
 * mode 0 and the payer account in any other mode.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.MobileReloadActivity;
import com.garsazo.amamobileapp.widgets.views.ClickToSelectEditText;
import com.garsazo.amamobileapp.widgets.views.EditTextWithClickableDrawable;

import app.events.PaymentListener;
import app.model.Mno;
import app.model.MnoService;
import app.model.QueryOffer;
import app.model.WalletAccount;
import app.payment.FavoriteAction;
import app.payment.FavoriteResponse;
import app.payment.TransferField;
import app.rules.AppUtils;
import ralriro.com.walletkit.model.obj.Listable;

import java.util.List;

public final  class MobileReloadFavoriteHandler implements PaymentListener, ActivityResultCallback {

    public final MobileReloadActivity activity;
    public final int mode;

    public MobileReloadFavoriteHandler(final MobileReloadActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(final Object obj) {
        ActivityResult result = (ActivityResult) obj;
        Intent intent = result.getData();
        // -1 is Activity.RESULT_OK. Any other result code, such as a cancel, leaves the form
        // untouched.
        if (result.getResultCode() == -1) {
            FavoriteResponse favoriteResponse = (FavoriteResponse) intent.getSerializableExtra("favorite");
            // When the "favorite" extra is missing, nothing happens and no dialog is shown.
            if (favoriteResponse != null) {
                int i = MobileReloadActivity.pendingRequestCode;
                MobileReloadActivity activity = this.activity;
                // An empty tomember gives msg_invalid_service; an unmatched one falls out of the
                // loop to msg_invalid_data.
                if (!TextUtils.isEmpty(favoriteResponse.getTomember())) {
                    List<Mno> h = activity.profile.getParams().getMnos();
                    // Linear search by reference, and the first match wins. Its index is passed to
                    // selectProvider.
                    for (int i2 = 0; i2 < h.size(); i2++) {
                        Mno mno = h.get(i2);
                        if (favoriteResponse.getTomember().equals(mno.getReference())) {
                            activity.selectProvider(i2);
                            // An empty SERVICE_REF gives msg_invalid_service. A value with no
                            // matching service reaches msg_invalid_data after the loop.
                            if (!TextUtils.isEmpty(favoriteResponse.getFavoriteKYC().get(TransferField.SERVICE_REF.getKey()))) {
                                List<MnoService> d = activity.selectedOperator.getServices();
                                String str = favoriteResponse.getFavoriteKYC().get(TransferField.SERVICE_REF.getKey());
                                for (int i3 = 0; i3 < d.size(); i3++) {
                                    if (str.equals(d.get(i3).getServiceRef())) {
                                        activity.selectVariant(i3);
                                        // An empty OFFER_REF gives msg_invalid_service; an
                                        // unmatched offer gives msg_invalid_data. Both then clear
                                        // the form.
                                        if (!TextUtils.isEmpty(favoriteResponse.getFavoriteKYC().get(TransferField.OFFER_REF.getKey()))) {
                                            List<QueryOffer> c = activity.selectedPlan.getListOffers();
                                            String str2 = favoriteResponse.getFavoriteKYC().get(TransferField.OFFER_REF.getKey());
                                            for (int i4 = 0; i4 < c.size(); i4++) {
                                                if (str2.equals(c.get(i4).getIden())) {
                                                    activity.selectOffer(i4);
                                                    // The favourite is marked EDIT before it is stored
                                                    // as pendingRequest, so saving it again updates the
                                                    // existing favourite.
                                                    favoriteResponse.setAction(FavoriteAction.EDIT.name());
                                                    activity.pendingRequest = favoriteResponse;
                                                    activity.setResultsVisible(false);
                                                    activity.favoriteLabel = favoriteResponse.getLabel();
                                                    // With newRequest null, MobileReloadCallback's
                                                    // success path submits pendingRequest instead of a
                                                    // new request.
                                                    activity.newRequest = null;
                                                    ((ClickToSelectEditText) activity.binding.label5).setVisibility(View.GONE);
                                                    ((ClickToSelectEditText) activity.binding.label7).setVisibility(View.GONE);
                                                    ((EditTextWithClickableDrawable) activity.binding.divider5).setText(favoriteResponse.getIdentifier());
                                                    // The return skips every clearForm call below, which
                                                    // only the failure paths reach.
                                                    activity.setFavoriteState(true);
                                                    return;
                                                }
                                            }
                                            AppUtils.showLinkifiedDialog(activity, activity.getString(R.string.title_dialog_service_unavailable), activity.getString(R.string.msg_invalid_data));
                                        } else {
                                            AppUtils.showLinkifiedDialog(activity, activity.getString(R.string.title_dialog_service_unavailable), activity.getString(R.string.msg_invalid_service));
                                        }
                                        // Clears the form after an offer-level failure, once the
                                        // operator and service were already selected.
                                        MobileReloadActivity.clearForm(activity);
                                        return;
                                    }
                                }
                                AppUtils.showLinkifiedDialog(activity, activity.getString(R.string.title_dialog_service_unavailable), activity.getString(R.string.msg_invalid_data));
                            } else {
                                AppUtils.showLinkifiedDialog(activity, activity.getString(R.string.title_dialog_service_unavailable), activity.getString(R.string.msg_invalid_service));
                            }
                            // Clears the form after a service-level failure, once the operator was
                            // already selected.
                            MobileReloadActivity.clearForm(activity);
                            return;
                        }
                    }
                    AppUtils.showLinkifiedDialog(activity, activity.getString(R.string.title_dialog_service_unavailable), activity.getString(R.string.msg_invalid_data));
                } else {
                    AppUtils.showLinkifiedDialog(activity, activity.getString(R.string.title_dialog_service_unavailable), activity.getString(R.string.msg_invalid_service));
                }
                // Clears the form after an operator-level failure, so no partial selection is left
                // on screen.
                MobileReloadActivity.clearForm(activity);
            }
        }
    }

    @Override
    public void onItemSelected(final Listable listable, final Integer num) {
        switch (this.mode) {
            case 0:
                MobileReloadActivity activity = this.activity;
                int i = MobileReloadActivity.pendingRequestCode;
                // In mode 0 only the position is used; the listable itself is ignored.
                activity.selectProvider(num);
                break;
            default:
                MobileReloadActivity activity2 = this.activity;
                WalletAccount walletAccount = (WalletAccount) listable;
                // A null account clears payerContactId. The setError(null) below removes any
                // earlier error on the field.
                activity2.payerContactId = walletAccount != null ? walletAccount.getId() : null;
                ((ClickToSelectEditText) activity2.binding.divider2).setText(AppUtils.formatDisplayName(activity2, walletAccount));
                ((ClickToSelectEditText) activity2.binding.divider2).setError(null);
                break;
        }
    }
}
