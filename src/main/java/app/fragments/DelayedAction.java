/*
 * Runs one of two submit flows for a RemitFormFragment. The branch number given at construction
 * picks the flow: 0 builds and sends a PaymentRequest, and any other value takes the
 * favourite-based transaction path. Both flows first clear errors and copy the host listener's
 * member into purposeCode and the purpose field. They then read the form fields and continue only
 * when validateForm returns false. The fragment is the shared state: this action reads its fields
 * and writes purposeCode and the purpose text, so the member's id is in place before the request
 * is built.
 */
package app.fragments;

import app.listeners.RequestCallback;
import app.listeners.ProfileAuthTask;

import java.util.Calendar;

import wallet.payment.PaymentRequest;
import wallet.payment.RemittanceCustomer;
import app.rules.AppUtils;
import app.dialogs.LoadingDialog;
import app.dialogs.TransactionPasswordDialog;
import app.model.RemittanceMember;
import app.api.ApiException;

/**
 * Reads and validates the remittance form, then runs one of its submit actions.
 */
public final class DelayedAction implements Runnable {
    /**
     * Chooses the flow in run: 0 selects the PaymentRequest case, and every other value falls to
     * the default case.
     */
    public final int branch;
    public final RemitFormFragment fragment;

    public DelayedAction(RemitFormFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        switch (branch) {
            case 0:// Build a payment request from the form and send it.
                RemitFormFragment form = fragment;
                form.clearErrors();
                // The host's member id goes into purposeCode here, and the request below sends it
                // as tomember, so this step has to come before the request is built.
                RemittanceMember remittanceMember = form.hostListener.getSettings();
                form.purposeCode = remittanceMember.getIden();
                form.binding.purposeInput.setText(remittanceMember.getDescription());
                form.readFormFields();
                // The request is built only when validateForm returns false; otherwise this case
                // ends without sending anything.
                if (!form.validateForm()) {
                    // Current time in epoch milliseconds, stored as the request's create time.
                    Long currentTimestamp = Calendar.getInstance().getTime().getTime();
                    PaymentRequest paymentRequest = new PaymentRequest();
                    paymentRequest.setLoginName(AppUtils.getLastLoginName(form.getActivity()));
                    paymentRequest.setFromaccount(form.selectedAccountId);
                    paymentRequest.setAmount(form.amount);
                    paymentRequest.setDescription(form.remarks);
                    paymentRequest.setCreatetime(currentTimestamp);
                    paymentRequest.setCurrency(form.currencyCode);
                    paymentRequest.setIntent(form.selectedRemitType);
                    paymentRequest.setTomember(form.purposeCode);
                    paymentRequest.setIscommissionincluded(form.binding.feeCheckBox.isChecked());
                    // Sender and receiver data are attached only when the form holds that party's
                    // details; otherwise that party's customer object is left unset on the
                    // request.
                    if (form.hasSenderInfo) {
                        RemittanceCustomer senderCustomerData = new RemittanceCustomer();
                        senderCustomerData.setFirstname(form.senderFirstName);
                        senderCustomerData.setMiddlename(form.senderMiddleName);
                        senderCustomerData.setSurname(form.senderSurname);
                        senderCustomerData.setSecondname(form.senderLastName);
                        senderCustomerData.setIdnumber(form.senderAddressLine2);
                        senderCustomerData.setAddress(form.senderCity);
                        senderCustomerData.setCity(form.senderState);
                        senderCustomerData.setCountry(form.senderPostcode);
                        senderCustomerData.setPhone(form.senderPhone);
                        senderCustomerData.setIdtype(form.senderAddressLine1);
                        paymentRequest.setSendercustomerdata(senderCustomerData);
                    }
                    if (form.hasReceiverInfo) {
                        RemittanceCustomer receivercustomerdata = new RemittanceCustomer();
                        receivercustomerdata.setFirstname(form.receiverFirstName);
                        receivercustomerdata.setMiddlename(form.receiverMiddleName);
                        receivercustomerdata.setSurname(form.receiverSurname);
                        receivercustomerdata.setSecondname(form.receiverLastName);
                        receivercustomerdata.setIdnumber(form.receiverAddressLine2);
                        receivercustomerdata.setAddress(form.receiverCity);
                        receivercustomerdata.setCity(form.receiverState);
                        receivercustomerdata.setCountry(form.receiverPostcode);
                        receivercustomerdata.setPhone(form.receiverPhone);
                        receivercustomerdata.setIdtype(form.receiverAddressLine1);
                        paymentRequest.setReceivercustomerdata(receivercustomerdata);
                    }
                    // A boolean resource picks the send path. When it is true, the request goes
                    // straight to sendDeliveryRequest behind a loading dialog, and the
                    // RequestCallback receives that dialog and the request. When it is false, a
                    // transaction password dialog opens first, and its ProfileAuthTask listener
                    // holds the request.
                    if (form.getResources().getBoolean(2131034117)) {
                        LoadingDialog loadingDialog = LoadingDialog.show(form.getActivity(), "", AppUtils.getStringResource(form, form.app, 2131952188));
                        try {
                            form.remitService.sendDeliveryRequest(paymentRequest, new RequestCallback(form, loadingDialog, paymentRequest, 19));
                        } catch (ApiException apiException) {
                            // When the call throws ApiException, the loading dialog is dismissed
                            // before logging out so it does not stay on screen.
                            loadingDialog.dismiss();
                            AppUtils.logoutUser(form.getActivity(), true);
                        }
                    } else {
                        // The biometric flag read from the activity decides how the password
                        // dialog is built.
                        TransactionPasswordDialog transactionPasswordDialog = new TransactionPasswordDialog(form.getActivity(), AppUtils.isBiometricEnabled(form.getActivity()));
                        transactionPasswordDialog.show();
                        transactionPasswordDialog.listener = new ProfileAuthTask(form, paymentRequest, transactionPasswordDialog, 2);
                    }
                }
                return;
            default:// Prepare the transaction and submit it.
                RemitFormFragment fragment = this.fragment;
                fragment.clearErrors();
                RemittanceMember member = fragment.hostListener.getSettings();
                fragment.purposeCode = member.getIden();
                fragment.binding.purposeInput.setText(member.getDescription());
                fragment.readFormFields();
                if (!fragment.validateForm()) {
                    // prepareTransaction must run first, since submitTransaction sends the
                    // favourite it prepared: the edited one, else the created one.
                    fragment.prepareTransaction();
                    fragment.submitTransaction(fragment.favEdit != null ? fragment.favEdit : fragment.favCreate);
                }
        }
    }
}
