package app.dialogs;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ErrorCallback;
import app.location.LocationResponse;
import app.response.ErrorResponseObj;
import app.rules.AppUtils;
import location.City;
import location.FormDataHolder;

/**
 * The answer to the profile form's request for the cities of a region (ProfileFormClickListener,
 * action 2): the form's dialog (owner), the progress dialog shown meanwhile and the region asked
 * for. The cities are kept on the form and offered in a list, as the regions of a country are.
 */
public final class VariableCache implements ErrorCallback {
    public PersonalDetailsDialog owner;
    public ProgressDialog progressDialog;
    public String regionCode;

    @Override
    public void onResult(LocationResponse response) {
        progressDialog.dismiss();
        List items = response != null && response.getData() != null ? response.getData().getItems() : null;
        if (items == null || items.isEmpty()) {
            onComplete();
            return;
        }
        owner.optionalFields = new ArrayList();
        ArrayList names = new ArrayList();
        for (FormDataHolder item : (List<FormDataHolder>) items) {
            owner.optionalFields.add(new City(item));
            names.add(item.getName());
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.getContext());
        builder.setItems((CharSequence[]) names.toArray(new String[0]), new ProfileChoiceClickListener(owner, 2));
        builder.setPositiveButton(2131951977, null);
        builder.setNegativeButton(2131951976, new ProfileChoiceClickListener(owner, 3));
        builder.create().show();
    }

    /** The region has no cities. */
    @Override
    public void onComplete() {
        progressDialog.dismiss();
        Context context = owner.getContext();
        AppUtils.showLinkifiedDialog(context, context.getString(2131952004), context.getString(2131952555));
    }

    @Override
    public void onErrorResponse(ErrorResponseObj e) {
        progressDialog.dismiss();
        Context context = owner.getContext();
        AppUtils.showLinkifiedDialog(context, context.getString(2131952004), e.getErrorDescription());
    }

    @Override
    public void onFailure(Throwable t) {
        progressDialog.dismiss();
        AppUtils.showError(owner.getContext(), t);
    }
}
