/*
 * Shows the stored profile's saved addresses in a list and sends address requests to the server.
 * onCreate binds a header, three buttons and the list, and reads the profile and a service for the
 * stored base URL. It then registers an activity-result launcher, calls loadAddresses, and wires
 * the buttons to ManageAddressRunnable in modes 0, 1 and 2. submitAddress is static and takes the
 * activity as self. It shows a loading dialog, builds a request from the address, the action and
 * the last login name, and passes all of them to a Coordinator callback.
 */
package com.garsazo.amamobileapp.activity.settings;

import app.dispatch.TaskDispatcher;

import app.dispatch2.Coordinator;
import app.dispatch2.TaskHandler;
import app.dispatch2.ViewFinder;

import app.listeners.ViewClickListener;

import app.ui.list.ManageAddressAdapter;

import app.rules.AppUtils;

import app.binding.ButtonRowBinding;
import app.binding.RelativeRowBinding;

import app.settings.ManageAddressRunnable;

import app.clicks.ClickListenerWrapper;

import app.callback.ResultRouter;

import androidx.activity.result.contract.ActivityResultContracts;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.activity.BaseActivity;
import com.garsazo.amamobileapp.widgets.views.AmaRecyclerView;

import app.request.ManageAction;
import app.request.ManageAddressRequestObj;

import java.util.ArrayList;
import java.util.List;

import app.dialogs.LoadingDialog;

import app.model.AddressInfo;
import app.model.Profile;

import app.api.ApiException;

import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

public class ManageAddressActivity extends BaseActivity {

    public TaskHandler apiService;
    public ButtonRowBinding binding;
    /**
     * Must be non-null before loadAddresses runs, because that method iterates
     * profile.getAddresses() without a null check.
     */
    public Profile profile;
    public ManageAddressAdapter adapter;
    public AddressInfo selectedAddress;
    public ActivityResultLauncher launcher;
    /**
     * Replaced with a new list on each loadAddresses call, not appended to.
     */
    public ArrayList<AddressInfo> addresses = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // bind views, failing on the first missing one
        View view = getLayoutInflater().inflate(2131558458, null, false);
        // Holds the ID currently being looked up, so the exception at the end names the first view
        // that was not found.
        int missingId = 2131361877;
        View headerView = ViewFinder.findChildViewById(view, 2131361877);
        if (headerView != null) {
            RelativeRowBinding header = RelativeRowBinding.bind(headerView);
            missingId = 2131361899;
            Button button = (Button) ViewFinder.findChildViewById(view, 2131361899);
            if (button != null) {
                missingId = 2131361910;
                AmaRecyclerView listView = (AmaRecyclerView) ViewFinder.findChildViewById(view, 2131361910);
                if (listView != null) {
                    missingId = 2131362142;
                    Button button1 = (Button) ViewFinder.findChildViewById(view, 2131362142);
                    if (button1 != null) {
                        missingId = 2131362191;
                        Button button2 = (Button) ViewFinder.findChildViewById(view, 2131362191);
                        if (button2 != null) {
                            LinearLayout root = (LinearLayout) view;
                            binding = new ButtonRowBinding(root, header, button, listView, button1, button2);
                            setContentView(root);

                            ((TextView) ((RelativeRowBinding) binding.header).titleView).setText(getString(R.string.manage_my_address));

                            profile = SharedPreferencesUtil.getProfile(this);
                            apiService = TaskHandler.getInstance(SharedPreferencesUtil.getPref(this, "BASE_URL"));

                            // The launcher is registered during onCreate, since AndroidX only
                            // allows registerForActivityResult before the activity is started.
                            ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
                            launcher = this.registerForActivityResult(
                                    contract, new TaskDispatcher(10, this));

                            // init list & adapter
                            loadAddresses();

                            ((ImageView) ((RelativeRowBinding) binding.header).imageView).setOnClickListener(new ViewClickListener(9, this));

                            ((Button) binding.button1).setOnClickListener(new ClickListenerWrapper(new ManageAddressRunnable(this, DEFAULT_MODE)));

                            ((Button) binding.button3).setOnClickListener(new ClickListenerWrapper(new ManageAddressRunnable(this, 1)));

                            ((Button) binding.button2).setOnClickListener(new ClickListenerWrapper(new ManageAddressRunnable(this, 2)));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Rebuilds the list and a new adapter from the profile on each call. Each default address is
     * inserted at index 0 and the others are appended. For example, A, B (default), C becomes B,
     * A, C; with two defaults D1 then D2, D2 ends up first.
     */
    public final void loadAddresses() {
        // init list & adapter, default address first
        addresses = new ArrayList<>();
        for(AddressInfo address : (List<AddressInfo>) profile.getAddresses()) {
            if(address.isDefaultAddress()) {
                addresses.add(0, address);
            } else {
                addresses.add(address);
            }
        }

        adapter = new ManageAddressAdapter(this, addresses);
        // The adapter reports selections through this ResultRouter, which is given the activity.
        adapter.selectionListener = new ResultRouter(28, this);
        AmaRecyclerView recyclerView = (AmaRecyclerView) binding.recyclerView;
        recyclerView.setAdapter(adapter);
    }

    /**
     * The loading dialog is shown before the request is sent. The only dismiss in this method is
     * on the ApiException path, so on the normal path the dialog is left to the Coordinator it is
     * handed to.
     */
    public static void submitAddress(ManageAddressActivity self, AddressInfo selectedAddress, ManageAction action) {

        LoadingDialog dialog = LoadingDialog.show(self, "", self.getString(R.string.please_wait));

        // prepare req.
        ManageAddressRequestObj requestObj = new ManageAddressRequestObj();
        // The action travels as its enum constant name, so renaming a ManageAction constant
        // changes the value sent.
        requestObj.setAction(action.name());
        requestObj.setAddress(selectedAddress);
        requestObj.setLoginName(AppUtils.getLastLoginName(self));

        try {
            self.apiService.sendDeclaration(requestObj, new Coordinator(self, action, dialog, requestObj, 8));
        } catch (ApiException e) {
            e.toString();

            // dismiss progress
            dialog.dismiss();

            // logout
            AppUtils.logoutUser(self, true);
        }
    }


    /**
     * Mode number given to the first button's ManageAddressRunnable.
     */
    public static final int DEFAULT_MODE = 0;

}
