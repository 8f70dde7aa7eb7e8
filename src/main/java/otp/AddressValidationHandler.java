package otp;

import app.dispatch2.DispatchHolder;
import app.dispatch2.TaskDispatcher;
import app.model.AddressInfo;
import app.model.Profile;
import app.request.ManageAddressRequestObj;
import app.request.ValidateAddressOtpRequestObj;
import app.response.OtpResponseObj;

import com.garsazo.amamobileapp.activity.OtpActivity;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Confirms an address change with the code sent for it: the code goes to applyaddressotp with the
 * change's external id, and a new code is asked for by sending the address change again.
 */
public final class AddressValidationHandler extends OtpHandler {
    public String externalId;
    public ManageAddressRequestObj manageAddress;
    public boolean completed;

    public AddressValidationHandler(OtpActivity activity, OtpResponseObj otp) {
        super(activity, otp);
    }

    @Override
    public void verifyOtp(char[] code) {
        ValidateAddressOtpRequestObj request = new ValidateAddressOtpRequestObj();
        request.setOtp(new String(code));
        request.setExternalId(externalId);
        request.setChannelType(otp != null ? otp.getChannelType() : null);
        request.setRegId(SharedPreferencesUtil.getFirebaseToken(activity, "X"));
        send((api, dialog) -> api.addContact(request, new TaskDispatcher(this, 17, dialog)));
    }

    @Override
    public void resendOtp() {
        send((api, dialog) -> api.sendDeclaration(manageAddress, new DispatchHolder(this, 24, dialog)));
    }

    /**
     * Keeps the confirmed address in the saved profile, in place of an equal entry (an edited
     * address), as the address screen does with the ADDRESS result.
     */
    public static void saveAddress(AddressValidationHandler handler, ManageAddressRequestObj request, AddressInfo address) {
        Profile profile = SharedPreferencesUtil.getProfile(handler.activity);
        if (profile == null) {
            return;
        }
        List addresses = profile.getAddresses() != null ? profile.getAddresses() : new ArrayList();
        addresses.remove(address);
        addresses.add(address);
        profile.setAddresses(addresses);
        SharedPreferencesUtil.setProfile(handler.activity, profile);
    }
}
