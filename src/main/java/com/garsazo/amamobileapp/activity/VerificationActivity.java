/*
 * Builds a verification form screen: onCreate inflates activity_verification and looks up each
 * required child view in a fixed order. Only when every lookup succeeds does it wrap the views in
 * a FormLayoutBinding, show the layout and configure it; the first missing view instead ends in a
 * NullPointerException that names that view's id. Configuration decides which rows are visible,
 * makes one input a non-focusable wallet field filled from the stored Profile, and attaches click
 * handlers and validators. The wallet shown is the Profile's own wallet holder, matched by iden,
 * or the first holder in the list when none matches. When the isBowser boolean resource is true,
 * analyticsTracker is registered in onResume and unregistered in onStop.
 */
package com.garsazo.amamobileapp.activity;

import app.beneficiary.ActionRunnable;
import app.beneficiary.StringFormatter;

import app.model.Profile;
import app.model.WalletHolder;

import app.callback.ResultRouter;

import app.listeners.ViewClickListener;

import app.form.MultiHandler;

import app.binding.FormLayoutBinding;
import app.binding.RelativeRowBinding;

import app.wallet.ViewState;

import app.clicks.ClickListenerWrapper;

import app.text.watch.TextTransformWatcher;

import app.dialogs.TransactionPasswordDialog;

import app.dispatch2.TaskHandler;
import app.dispatch2.ViewFinder;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsazo.amamobileapp.widgets.views.EditTextWithClickableDrawable;

import java.util.Iterator;

/**
 * The fields are set up in onCreate, and onResume and onStop rely on analyticsTracker having been
 * created there.
 */
public class VerificationActivity extends BaseActivity {

    /**
     * Assigned in onCreate only after every view has been found. onResume and onStop call it
     * whenever isBowser is true, so they depend on that assignment.
     */
    public MultiHandler analyticsTracker;
    /**
     * Obtained from TaskHandler.getInstance using the base URL stored under the BASE_URL
     * preference key.
     */
    public TaskHandler apiClient;
    /**
     * Holds every view found in onCreate. The code below uses the binding's own field names
     * (summaryRow, firstRow through twelfthRow, the Input and Label fields), not the lookup
     * variable names; the FormLayoutBinding constructor decides which argument becomes which
     * field.
     */
    public FormLayoutBinding views;
    /**
     * Read from shared preferences in onCreate and may be null, so the wallet setup checks it, its
     * params and its wallet holder list before use.
     */
    public Profile profile;

    public TransactionPasswordDialog paymentRepository;
    /**
     * Handles clicks on the right-hand drawable of eleventhInput. It is created with the value 22
     * and this activity.
     */
    public ResultRouter drawableClickHandler;

    /**
     * Iden of the wallet whose description is shown in eleventhInput. It stays null when the
     * profile, its params or its wallet holder list is missing or empty.
     */
    public String walletId;
    public String address;
    public String email;
    public String country;
    public String postalCode;
    public String idNumber;
    public String firstName;
    public String city;
    public String lastName;
    public String nationality;
    public String phone;
    /**
     * Zero, used in two roles: as the "no drawable" resource id in
     * setCompoundDrawablesWithIntrinsicBounds, and as index 0 when falling back to the first
     * wallet holder.
     */
    public static final int DEFAULT_MODE = 0;

    /**
     * Each findChildViewById runs only after the previous one succeeded, so only the first missing
     * view in lookup order is reported. Before each lookup, i is set to the id about to be
     * searched so the closing throw can name it. Success reaches the return inside the innermost
     * block; every failed check falls out through the closing braces to the throw.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and attachToRoot false, so the layout's own root becomes the
        // content view. FormLayoutBinding later receives that root cast to LinearLayout, so the
        // layout's root element must be a LinearLayout or a ClassCastException follows.
        View rootView = getLayoutInflater().inflate(R.layout.activity_verification, null, false);
        // i starts at the first id searched; if fifth is absent the message names fifth.
        int i = R.id.fifth;
        // fifth is a nested row. It is bound on its own as a RelativeRowBinding, and that binding,
        // not the raw view, is passed to FormLayoutBinding.
        View fifth = ViewFinder.findChildViewById(rootView, R.id.fifth);
        if (fifth != null) {
            RelativeRowBinding fifth2 = RelativeRowBinding.bind(fifth);
            i = R.id.fifthKey;
            // Each lookup casts to the widget type FormLayoutBinding expects. A view that has this
            // id but a different type raises ClassCastException here instead of the missing-view
            // message.
            EditText fifthKey = (EditText) ViewFinder.findChildViewById(rootView, R.id.fifthKey);
            if (fifthKey != null) {
                i = R.id.fifthKeyTxtVw;
                TextView fifthKeyTxtVw = (TextView) ViewFinder.findChildViewById(rootView, R.id.fifthKeyTxtVw);
                if (fifthKeyTxtVw != null) {
                    i = R.id.fifthTxtVw;
                    LinearLayout fifthTxtVw = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.fifthTxtVw);
                    if (fifthTxtVw != null) {
                        i = R.id.fourthKey;
                        EditText fourthKey = (EditText) ViewFinder.findChildViewById(rootView, R.id.fourthKey);
                        if (fourthKey != null) {
                            i = R.id.fourthKeyTxtVw;
                            TextView fourthKeyTxtVw = (TextView) ViewFinder.findChildViewById(rootView, R.id.fourthKeyTxtVw);
                            if (fourthKeyTxtVw != null) {
                                i = R.id.fourthTxtVw;
                                LinearLayout fourthTxtVw = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.fourthTxtVw);
                                if (fourthTxtVw != null) {
                                    i = R.id.idHolder;
                                    EditText idHolder = (EditText) ViewFinder.findChildViewById(rootView, R.id.idHolder);
                                    if (idHolder != null) {
                                        i = R.id.idHolderTxtVw;
                                        TextView idHolderTxtVw = (TextView) ViewFinder.findChildViewById(rootView, R.id.idHolderTxtVw);
                                        if (idHolderTxtVw != null) {
                                            i = R.id.idHolderTxtVwLayout;
                                            LinearLayout idHolderTxtVwLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.idHolderTxtVwLayout);
                                            if (idHolderTxtVwLayout != null) {
                                                i = R.id.idType;
                                                LinearLayout idType = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.idType);
                                                if (idType != null) {
                                                    i = R.id.iqamaId;
                                                    EditText iqamaId = (EditText) ViewFinder.findChildViewById(rootView, R.id.iqamaId);
                                                    if (iqamaId != null) {
                                                        i = R.id.iqamaIdKeyTxtVw;
                                                        TextView iqamaIdKeyTxtVw = (TextView) ViewFinder.findChildViewById(rootView, R.id.iqamaIdKeyTxtVw);
                                                        if (iqamaIdKeyTxtVw != null) {
                                                            i = R.id.iqamaIdTxtVw;
                                                            LinearLayout iqamaIdTxtVw = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.iqamaIdTxtVw);
                                                            if (iqamaIdTxtVw != null) {
                                                                i = R.id.nationalId;
                                                                EditText nationalId = (EditText) ViewFinder.findChildViewById(rootView, R.id.nationalId);
                                                                if (nationalId != null) {
                                                                    i = R.id.nationalIdKeyTxtVw;
                                                                    TextView nationalIdKeyTxtVw = (TextView) ViewFinder.findChildViewById(rootView, R.id.nationalIdKeyTxtVw);
                                                                    if (nationalIdKeyTxtVw != null) {
                                                                        i = R.id.nationalIdTxtVw;
                                                                        LinearLayout nationalIdTxtVw = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.nationalIdTxtVw);
                                                                        if (nationalIdTxtVw != null) {
                                                                            i = R.id.secondKey;
                                                                            EditText secondKey = (EditText) ViewFinder.findChildViewById(rootView, R.id.secondKey);
                                                                            if (secondKey != null) {
                                                                                i = R.id.secondKeyTxtVw;
                                                                                TextView secondKeyTxtVw = (TextView) ViewFinder.findChildViewById(rootView, R.id.secondKeyTxtVw);
                                                                                if (secondKeyTxtVw != null) {
                                                                                    i = R.id.secondTxtVw;
                                                                                    LinearLayout secondTxtVw = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.secondTxtVw);
                                                                                    if (secondTxtVw != null) {
                                                                                        i = R.id.sixthKey;
                                                                                        EditText sixthKey = (EditText) ViewFinder.findChildViewById(rootView, R.id.sixthKey);
                                                                                        if (sixthKey != null) {
                                                                                            i = R.id.sixthTxtVw;
                                                                                            LinearLayout sixthTxtVw = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.sixthTxtVw);
                                                                                            if (sixthTxtVw != null) {
                                                                                                i = R.id.thirdKey;
                                                                                                EditText thirdKey = (EditText) ViewFinder.findChildViewById(rootView, R.id.thirdKey);
                                                                                                if (thirdKey != null) {
                                                                                                    i = R.id.thirdKeyTxtVw;
                                                                                                    TextView thirdKeyTxtVw = (TextView) ViewFinder.findChildViewById(rootView, R.id.thirdKeyTxtVw);
                                                                                                    if (thirdKeyTxtVw != null) {
                                                                                                        i = R.id.thirdTxtVw;
                                                                                                        LinearLayout thirdTxtVw = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.thirdTxtVw);
                                                                                                        if (thirdTxtVw != null) {
                                                                                                            i = R.id.txtProfileName;
                                                                                                            // txtProfileName must exist in the layout, since a
                                                                                                            // null here ends in the throw, even though it is not
                                                                                                            // among the arguments given to FormLayoutBinding.
                                                                                                            LinearLayout txtProfileName = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.txtProfileName);
                                                                                                            if (txtProfileName != null) {
                                                                                                                i = R.id.txtVwNationality;
                                                                                                                EditText txtVwNationality = (EditText) ViewFinder.findChildViewById(rootView, R.id.txtVwNationality);
                                                                                                                if (txtVwNationality != null) {
                                                                                                                    i = R.id.txtVwNationalityTxtVw;
                                                                                                                    TextView txtVwNationalityTxtVw = (TextView) ViewFinder.findChildViewById(rootView, R.id.txtVwNationalityTxtVw);
                                                                                                                    if (txtVwNationalityTxtVw != null) {
                                                                                                                        i = R.id.txtVwNationalityTxtVwLayout;
                                                                                                                        LinearLayout txtVwNationalityTxtVwLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.txtVwNationalityTxtVwLayout);
                                                                                                                        if (txtVwNationalityTxtVwLayout != null) {
                                                                                                                            i = R.id.txtVwPassword;
                                                                                                                            EditText txtVwPassword = (EditText) ViewFinder.findChildViewById(rootView, R.id.txtVwPassword);
                                                                                                                            if (txtVwPassword != null) {
                                                                                                                                i = R.id.txtVwPasswordTxtVw;
                                                                                                                                TextView txtVwPasswordTxtVw = (TextView) ViewFinder.findChildViewById(rootView, R.id.txtVwPasswordTxtVw);
                                                                                                                                if (txtVwPasswordTxtVw != null) {
                                                                                                                                    i = R.id.txtVwPasswordTxtVwLayout;
                                                                                                                                    LinearLayout txtVwPasswordTxtVwLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.txtVwPasswordTxtVwLayout);
                                                                                                                                    if (txtVwPasswordTxtVwLayout != null) {
                                                                                                                                        i = R.id.txtVwUserName;
                                                                                                                                        // Cast to the custom EditTextWithClickableDrawable,
                                                                                                                                        // the type that offers setDrawableClickListener. A
                                                                                                                                        // plain EditText with this id would fail the cast.
                                                                                                                                        EditTextWithClickableDrawable txtVwUserName = (EditTextWithClickableDrawable) ViewFinder.findChildViewById(rootView, R.id.txtVwUserName);
                                                                                                                                        if (txtVwUserName != null) {
                                                                                                                                            i = R.id.txtVwUserNameTxtVw;
                                                                                                                                            TextView txtVwUserNameTxtVw = (TextView) ViewFinder.findChildViewById(rootView, R.id.txtVwUserNameTxtVw);
                                                                                                                                            if (txtVwUserNameTxtVw != null) {
                                                                                                                                                i = R.id.txtVwUserNameTxtVwLayout;
                                                                                                                                                LinearLayout txtVwUserNameTxtVwLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.txtVwUserNameTxtVwLayout);
                                                                                                                                                if (txtVwUserNameTxtVwLayout != null) {
                                                                                                                                                    i = R.id.userName;
                                                                                                                                                    TextView userName = (TextView) ViewFinder.findChildViewById(rootView, R.id.userName);
                                                                                                                                                    if (userName != null) {
                                                                                                                                                        i = R.id.userNameKey;
                                                                                                                                                        // Like txtVwUserName, this must be the custom
                                                                                                                                                        // drawable-click widget, not a plain EditText.
                                                                                                                                                        EditTextWithClickableDrawable userNameKey = (EditTextWithClickableDrawable) ViewFinder.findChildViewById(rootView, R.id.userNameKey);
                                                                                                                                                        if (userNameKey != null) {
                                                                                                                                                            i = R.id.userNameKeyTxtVw;
                                                                                                                                                            LinearLayout userNameKeyTxtVw = (LinearLayout) ViewFinder.findChildViewById(rootView, R.id.userNameKeyTxtVw);
                                                                                                                                                            if (userNameKeyTxtVw != null) {
                                                                                                                                                                // Arguments are positional and follow the lookup
                                                                                                                                                                // order. Reordering them here would silently put
                                                                                                                                                                // views into the wrong binding fields, with no error
                                                                                                                                                                // at runtime as long as the types still fit.
                                                                                                                                                                this.views = new FormLayoutBinding((LinearLayout) rootView, fifth2, fifthKey, fifthKeyTxtVw, fifthTxtVw, fourthKey, fourthKeyTxtVw, fourthTxtVw, idHolder, idHolderTxtVw, idHolderTxtVwLayout, iqamaId, iqamaIdKeyTxtVw, iqamaIdTxtVw, nationalId, nationalIdKeyTxtVw, nationalIdTxtVw, secondKey, secondKeyTxtVw, secondTxtVw, sixthKey, sixthTxtVw, thirdKey, thirdKeyTxtVw, thirdTxtVw, txtVwNationality, txtVwNationalityTxtVw, txtVwNationalityTxtVwLayout, txtVwPassword, txtVwPasswordTxtVw, txtVwPasswordTxtVwLayout, txtVwUserName, txtVwUserNameTxtVw, txtVwUserNameTxtVwLayout, userName, userNameKey, userNameKeyTxtVw);
                                                                                                                                                                // Set only after every view is confirmed, so a
                                                                                                                                                                // layout missing a required view is never displayed.
                                                                                                                                                                setContentView(rootView);

                                                                                                                                                                // Created here rather than at declaration, so it
                                                                                                                                                                // exists only once onCreate has passed the view
                                                                                                                                                                // checks.
                                                                                                                                                                analyticsTracker = new MultiHandler();

                                                                                                                                                                ((TextView) this.views.summaryRow.titleView).setText(R.string.key_values);

                                                                                                                                                                // May be null when no profile is stored. The wallet
                                                                                                                                                                // block below then leaves eleventhInput with its
                                                                                                                                                                // layout text and walletId null.
                                                                                                                                                                this.profile = SharedPreferencesUtil.getProfile(this);
                                                                                                                                                                // The stored base URL decides which TaskHandler
                                                                                                                                                                // instance this screen talks through.
                                                                                                                                                                this.apiClient = TaskHandler.getInstance(SharedPreferencesUtil.getPref(this, "BASE_URL"));
                                                                                                                                                                // Must exist before eleventhInput receives it as its
                                                                                                                                                                // drawable click listener a few steps below.
                                                                                                                                                                this.drawableClickHandler = new ResultRouter(22, this);
                                                                                                                                                                // 0 is View.VISIBLE and 8 is View.GONE. The seven
                                                                                                                                                                // rows set to 0 form the shown form, and the five
                                                                                                                                                                // set to 8 below are removed from layout so they
                                                                                                                                                                // take no space.
                                                                                                                                                                this.views.twelfthRow.setVisibility(0);
                                                                                                                                                                this.views.eleventhRow.setVisibility(0);
                                                                                                                                                                this.views.fifthRow.setVisibility(0);
                                                                                                                                                                this.views.eighthRow.setVisibility(0);
                                                                                                                                                                this.views.tenthRow.setVisibility(0);
                                                                                                                                                                this.views.seventhRow.setVisibility(0);
                                                                                                                                                                this.views.sixthRow.setVisibility(0);
                                                                                                                                                                // GONE rather than INVISIBLE, so hidden rows leave
                                                                                                                                                                // no gap in the parent LinearLayout.
                                                                                                                                                                this.views.firstRow.setVisibility(8);
                                                                                                                                                                this.views.secondRow.setVisibility(8);
                                                                                                                                                                this.views.thirdRow.setVisibility(8);
                                                                                                                                                                this.views.ninthRow.setVisibility(8);
                                                                                                                                                                this.views.fourthRow.setVisibility(8);
                                                                                                                                                                // A resource id of 0 means no drawable, so passing
                                                                                                                                                                // DEFAULT_MODE for all four sides clears any
                                                                                                                                                                // drawable the layout gave twelfthInput. The next
                                                                                                                                                                // line drops its drawable click listener to match.
                                                                                                                                                                this.views.twelfthInput.setCompoundDrawablesWithIntrinsicBounds(DEFAULT_MODE, DEFAULT_MODE, DEFAULT_MODE, DEFAULT_MODE);
                                                                                                                                                                this.views.twelfthInput.setDrawableClickListener(null);
                                                                                                                                                                // Only the right-hand slot, the third argument, gets
                                                                                                                                                                // iv_show_password; the left, top and bottom slots
                                                                                                                                                                // are cleared with 0.
                                                                                                                                                                this.views.eleventhInput.setCompoundDrawablesWithIntrinsicBounds(DEFAULT_MODE, DEFAULT_MODE, R.drawable.iv_show_password, DEFAULT_MODE);
                                                                                                                                                                // Taps on that right-hand drawable go to
                                                                                                                                                                // drawableClickHandler, which was created earlier in
                                                                                                                                                                // this method.
                                                                                                                                                                this.views.eleventhInput.setDrawableClickListener(this.drawableClickHandler);
                                                                                                                                                                // Not focusable, so the user cannot type into the
                                                                                                                                                                // field; its text is set only by the wallet
                                                                                                                                                                // selection below.
                                                                                                                                                                this.views.eleventhInput.setFocusable(false);
                                                                                                                                                                // Runs only when profile, its params and a non-empty
                                                                                                                                                                // wallet holder list all exist; any of them missing
                                                                                                                                                                // skips the whole wallet setup.
                                                                                                                                                                if (!(this.profile == null || this.profile.getParams() == null || this.profile.getParams().getWalletHolders() == null || this.profile.getParams().getWalletHolders().isEmpty())) {
                                                                                                                                                                    // Use the default account's wallet, falling back to the first one
                                                                                                                                                                    WalletHolder selectedWallet = null;
                                                                                                                                                                    // Scans in list order and stops at the first holder
                                                                                                                                                                    // whose iden equals the iden of the profile's own
                                                                                                                                                                    // wallet holder. For example, with holders A (iden
                                                                                                                                                                    // 7) and B (iden 9), a profile wallet iden of 9
                                                                                                                                                                    // selects B, while an iden of 4 matches none and
                                                                                                                                                                    // falls back to A.
                                                                                                                                                                    Iterator it = this.profile.getParams().getWalletHolders().iterator();
                                                                                                                                                                    while (it.hasNext()) {
                                                                                                                                                                        WalletHolder wallet = (WalletHolder) it.next();
                                                                                                                                                                        // The comparison calls equals on the profile's
                                                                                                                                                                        // wallet holder iden, so the match is by value, not
                                                                                                                                                                        // by object identity.
                                                                                                                                                                        if (this.profile.getWalletholder().getIden().equals(wallet.getIden())) {
                                                                                                                                                                            selectedWallet = wallet;
                                                                                                                                                                            break;
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                    // Still null only when the loop found no iden match.
                                                                                                                                                                    if (selectedWallet == null) {
                                                                                                                                                                        // Index DEFAULT_MODE (0) is in range because the
                                                                                                                                                                        // guard above has already rejected an empty list.
                                                                                                                                                                        selectedWallet = (WalletHolder) this.profile.getParams().getWalletHolders().get(DEFAULT_MODE);
                                                                                                                                                                    }
                                                                                                                                                                    // The field shows the wallet's description, and the
                                                                                                                                                                    // next line keeps its iden separately in walletId.
                                                                                                                                                                    this.views.eleventhInput.setText(selectedWallet.getDescription());
                                                                                                                                                                    this.walletId = selectedWallet.getIden();
                                                                                                                                                                }

                                                                                                                                                                ((ImageView) this.views.summaryRow.imageView).setOnClickListener(new ViewClickListener(8, this));
                                                                                                                                                                // The ActionRunnable, built with 17 and this
                                                                                                                                                                // activity, reaches twelfthLabel only through
                                                                                                                                                                // ClickListenerWrapper, which is what is set as the
                                                                                                                                                                // click listener.
                                                                                                                                                                this.views.twelfthLabel.setOnClickListener(new ClickListenerWrapper(new ActionRunnable(17, this)));

                                                                                                                                                                // A single ViewState, tagged with the password
                                                                                                                                                                // string and with enabled set to false, is passed to
                                                                                                                                                                // fifthInput, eighthInput and tenthInput's watcher.
                                                                                                                                                                // All three receive this same instance.
                                                                                                                                                                ViewState passwordDrawableState = new ViewState();
                                                                                                                                                                passwordDrawableState.tag = getString(R.string.password);
                                                                                                                                                                passwordDrawableState.enabled = false;
                                                                                                                                                                // fifthInput and eighthInput get their checks
                                                                                                                                                                // through StringFormatter.addValidator, which takes
                                                                                                                                                                // the input and the shared state.
                                                                                                                                                                StringFormatter.addValidator(this.views.fifthInput, passwordDrawableState);
                                                                                                                                                                StringFormatter.addValidator(this.views.eighthInput, passwordDrawableState);
                                                                                                                                                                // tenthInput instead gets a TextTransformWatcher
                                                                                                                                                                // added directly as its text listener, built with
                                                                                                                                                                // the input itself and the same shared state.
                                                                                                                                                                this.views.tenthInput.addTextChangedListener(new TextTransformWatcher(this.views.tenthInput, passwordDrawableState));

                                                                                                                                                                // A separate ViewState, tagged with the
                                                                                                                                                                // confirm_password string and with enabled not set
                                                                                                                                                                // here, is used only for ninthInput.
                                                                                                                                                                ViewState passwordState = new ViewState();
                                                                                                                                                                passwordState.tag = getString(R.string.confirm_password);
                                                                                                                                                                StringFormatter.addValidator(this.views.ninthInput, passwordState);
                                                                                                                                                                // Leaves onCreate on success; without this return,
                                                                                                                                                                // control would fall through to the missing-view
                                                                                                                                                                // throw.
                                                                                                                                                                return;
                                                                                                                                                            }
                                                                                                                                                            // Reached only when userNameKeyTxtVw is null. i
                                                                                                                                                            // already holds this id, so the throw names
                                                                                                                                                            // userNameKeyTxtVw.
                                                                                                                                                            i = R.id.userNameKeyTxtVw;
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some required view is missing from activity_verification.
        // getResourceName gives "package:type/entry", so a failed fifthKey lookup reads "Missing
        // required view with ID: com.garsazo.amamobileapp:id/fifthKey".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Registers only when the isBowser boolean resource is true. onStop reads the same resource,
     * so unregister runs on exactly the builds where register does.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (getResources().getBoolean(R.bool.isBowser)) {
            analyticsTracker.register(this);
        }
    }

    /**
     * Unregisters in onStop, pairing with the register in onResume, behind the same isBowser
     * check.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (getResources().getBoolean(R.bool.isBowser)) {
            analyticsTracker.unregister();
        }
    }
}
