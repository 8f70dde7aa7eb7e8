/*
 * Handles the buttons of the personal-details dialog, chosen by the action code. Action 0 closes
 * the dialog and action 1 validates the form and sends a profile update. Action 2 asks for
 * location data for the typed country together with a region, action 3 asks for the country alone,
 * and any other action opens the birth date picker. Every path reads the dialog's bound fields and
 * shared state: the parallel countryNames and countryItems lists, plus formData, contactSource and
 * birthDateMillis, which the choice listener and the date picker set. Network calls go through
 * apiService, and each call is given a callback object that carries the progress dialog.
 */
package app.dialogs;

import app.listeners.RequestCallback;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import app.callback.ResultRouter;
import app.locationrequest.LocationRequest;
import app.model.Profile;
import app.model.ProfileField;
import location.FormDataHolder;
import app.request.WProfileUpdateRequestObj;
import app.dispatch2.DispatchHolder;
import app.dispatch2.TaskHandler;
import startup.AppInitializer;
import app.rules.AppUtils;
import com.garsazo.amamobileapp.activity.ProfileActivity;
import app.api.ApiException;

import java.util.Calendar;

import ralriro.com.walletkit.model.obj.Country;

public final class ProfileFormClickListener implements View.OnClickListener {

    /**
     * 0 closes, 1 submits, 2 requests data for country and region, 3 requests data for the country
     * only, and every other value opens the date picker.
     */
    public final int action;
    public final PersonalDetailsDialog owner;

    public ProfileFormClickListener(PersonalDetailsDialog owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Closing saves nothing, and the typed values are lost with the dialog.
                this.owner.dismiss();
                return;
            case 1: {
                PersonalDetailsDialog personal = this.owner;

                // Each text field is read through formatInput with its ProfileField. The country
                // text is read raw because it must match an entry in countryNames exactly.
                String firstName = personal.formatInput(((EditText) personal.binding.field6).getText(), ProfileField.FIRSTNAME);
                String middleName = personal.formatInput(((EditText) personal.binding.field8).getText(), ProfileField.MIDDLENAME);
                String lastName = personal.formatInput(((EditText) personal.binding.field12).getText(), ProfileField.SURNAME);
                String last2 = personal.formatInput(((EditText) personal.binding.field11).getText(), ProfileField.LASTNAME);
                String corporateName = personal.formatInput(((EditText) personal.binding.field4).getText(), ProfileField.CORPORATENAME);
                String mobilePhone = personal.formatInput(((EditText) personal.binding.field9).getText(), ProfileField.MOBILEPHONE);
                String mail =  personal.formatInput(((EditText) personal.binding.field7).getText(), ProfileField.MAIL);
                String countryInput = ((AutoCompleteTextView) personal.binding.autoCompleteField).getText().toString();
                String address = personal.formatInput(((EditText) personal.binding.field1).getText(), ProfileField.ADDRESS);

                // The checks don't stop at the first failure, so each invalid field gets its own
                // error mark. Focus ends on the last failing field checked: country before mail,
                // and mail before phone.
                boolean errorExist = false;
                // An empty phone, mail or country skips its check, so leaving these fields blank
                // is allowed.
                if (!TextUtils.isEmpty(mobilePhone)) {
                    boolean pass = AppUtils.isValidPhone(mobilePhone);
                    if (!pass) {
                        ((EditText) personal.binding.field9).setError(personal.getContext().getString(2131952147));
                        ((EditText) personal.binding.field9).requestFocus();
                        errorExist = true;
                    }
                }

                if (!TextUtils.isEmpty(mail)) {
                    boolean valid = AppUtils.isValidEmail(mail);
                    if (!valid) {
                        ((EditText) personal.binding.field7).setError(personal.getContext().getString(2131952146));
                        ((EditText) personal.binding.field7).requestFocus();
                        errorExist = true;
                    }
                }

                if (!TextUtils.isEmpty(countryInput)) {
                    // List.contains uses equals, so the case and spacing of the typed text must
                    // match a listed name exactly.
                    if (!personal.countryNames.contains(countryInput)) {
                        ((AutoCompleteTextView) personal.binding.autoCompleteField).setError(personal.getContext().getString(2131952494));
                        ((AutoCompleteTextView) personal.binding.autoCompleteField).requestFocus();
                        errorExist = true;
                    }
                }

                if (!errorExist) {
                    String locale = AppInitializer.getSavedLocale(personal.getContext()).getLanguage();
                    String country = null;
                    if (!TextUtils.isEmpty(countryInput)) {
                        // countryNames and countryItems must be parallel lists. Because contains
                        // passed above, the index is at least 0 and picks the matching Country.
                        int index = personal.countryNames.indexOf(countryInput);
                        country = ((Country) personal.countryItems.get(index)).getIsoAlph3Code();
                    }

                    // The birth date may be null. formData and contactSource are whatever the
                    // choice dialogs last set, null if they were cleared, and country is the ISO
                    // alpha-3 code or null for a blank field.
                    WProfileUpdateRequestObj data = new WProfileUpdateRequestObj(AppUtils.getLastLoginName(
                            personal.getContext()), firstName, middleName, lastName, last2,
                            corporateName, address, mail, mobilePhone, personal.birthDateMillis, locale,
                            personal.contactSource, personal.formData, country);

                    ResultRouter router = personal.resultRouter;
                    // With no resultRouter nothing is sent and the dialog stays open without any
                    // message.
                    if (router != null) {
                        ProfileActivity activity = (ProfileActivity) router.target;
                        // The loading state is shown on profileMapper, the same dialog handed to
                        // RequestCallback with code 5.
                        activity.profileMapper.setLoading(true);
                        BaseDialog dialog = activity.profileMapper;
                        try {
                            activity.apiService.sendProof(data, new RequestCallback(activity, data, dialog, 5));
                        } catch (ApiException ex) {
                            dialog.dismiss();
                            AppUtils.logoutUser(activity, true);
                        }
                    }
                }
                return;
            }
            case 2: {
                PersonalDetailsDialog pd = this.owner;
                String selectedCountryStr = ((AutoCompleteTextView) pd.binding.autoCompleteField).getText().toString();
                // A blank country shows the message dialog and sends nothing.
                if (TextUtils.isEmpty(selectedCountryStr)) {
                    AppUtils.showLinkifiedDialog(pd.getContext(), pd.getContext().getString(2131952004),
                            pd.getContext().getString(2131951937));
                } else {
                    String countryCode = null;
                    int countryIndex = pd.countryNames.indexOf(selectedCountryStr);
                    // Typed text that matches no listed country has no code
                    String selectedCountryIso = countryIndex != -1 && countryIndex < pd.countryItems.size()
                            ? ((Country) pd.countryItems.get(countryIndex)).getIsoAlph3Code() : null;
                    if (TextUtils.isEmpty(selectedCountryIso)) {
                        AppUtils.showLinkifiedDialog(pd.getContext(), pd.getContext().getString(2131952004),
                                pd.getContext().getString(2131951937));
                    } else {
                        // Despite its name, countryCode ends up holding the region value, not the
                        // country.
                        Profile profile = pd.userProfile;
                        FormDataHolder formData = pd.formData;
                        // A region chosen in the form wins over the one stored in the profile
                        if (formData != null) {
                            countryCode = formData.getValue();
                        } else if (profile.getRegion() != null) {
                            countryCode = profile.getRegion().getValue();
                        }
                        // When neither the form nor the profile gives a region, a different
                        // message is shown than for a missing country.
                        if (TextUtils.isEmpty(countryCode)) {
                            AppUtils.showLinkifiedDialog(pd.getContext(), pd.getContext().getString(2131952004),
                                    pd.getContext().getString(2131952556));
                        } else {
                            // The progress dialog is shown before the request is sent. It is
                            // passed, together with the owner and the region code, to the
                            // VariableCache callback so the reply can reach all three.
                            ProgressDialog progressDialog = ProgressDialog.show(pd.getContext(), "",
                                    pd.getContext().getString(2131952187));
                            // The request carries the country's ISO alpha-3 code, the region value
                            // and the saved locale's language.
                            LocationRequest voucher = new LocationRequest();
                            voucher.setCountry(selectedCountryIso);
                            voucher.setRegion(countryCode);
                            String locale = AppInitializer.getSavedLocale(pd.getContext()).getLanguage();
                            voucher.setLanguage(locale);
                            TaskHandler handler = pd.apiService;
                            VariableCache cache = new VariableCache();
                            cache.owner = pd;
                            cache.progressDialog = progressDialog;
                            cache.regionCode = countryCode;
                            handler.requestVoucher(voucher, cache);
                        }
                    }
                }
                return;
            }
            case 3: {
                PersonalDetailsDialog pd2 = this.owner;
                String countryName = ((AutoCompleteTextView) pd2.binding.autoCompleteField).getText().toString();
                if (TextUtils.isEmpty(countryName)) {
                    AppUtils.showLinkifiedDialog(pd2.getContext(), pd2.getContext().getString(2131952004),
                            pd2.getContext().getString(2131951937));
                } else {
                    int index = pd2.countryNames.indexOf(countryName);
                    // The bounds check covers typed text that matches no name, and a countryItems
                    // list shorter than countryNames.
                    if (index == -1 || index >= pd2.countryItems.size()) {
                        AppUtils.showLinkifiedDialog(pd2.getContext(), pd2.getContext().getString(2131952004),
                                pd2.getContext().getString(2131951937));
                    } else {
                        String countryIso = ((Country) pd2.countryItems.get(index)).getIsoAlph3Code();
                        if (TextUtils.isEmpty(countryIso)) {
                            AppUtils.showLinkifiedDialog(pd2.getContext(), pd2.getContext().getString(2131952004),
                                    pd2.getContext().getString(2131951937));
                        } else {
                            ProgressDialog progressDialog = ProgressDialog.show(pd2.getContext(), "",
                                    pd2.getContext().getString(2131952187));
                            LocationRequest voucher = new LocationRequest();
                            voucher.setCountry(countryIso);
                            String locale = AppInitializer.getSavedLocale(pd2.getContext()).getLanguage();
                            voucher.setLanguage(locale);
                            // Unlike action 2, no region is set. The reply goes to a
                            // DispatchHolder with code 26 and the progress dialog.
                            pd2.apiService.requestVoucher(voucher, new DispatchHolder(pd2, 26, progressDialog));
                        }
                    }
                }
                return;
            }
            default: {
                // Opens the birth date picker, limited to today and preset to the stored date if any
                PersonalDetailsDialog d = this.owner;
                Calendar calendar = Calendar.getInstance();
                // The end bound is the current moment, so a birth date in the future can't be
                // picked.
                d.suggestionLoader.setEndDate(calendar.getTimeInMillis());
                if (d.birthDateMillis != null) {
                    calendar.setTimeInMillis(d.birthDateMillis);
                } else {
                    calendar.setTimeInMillis(calendar.getTimeInMillis());
                }
                // With no stored birth date, both bounds are the same current moment.
                d.suggestionLoader.setStartDate(calendar.getTimeInMillis());
                d.suggestionLoader.show();
            }
        }
    }
}
