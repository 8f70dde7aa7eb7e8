/*
 * A phone-number form field whose text can be typed or filled from a picked contact. The
 * constructor inflates the row and binds its views by hand, adding a formatting watcher and a side
 * drawable that starts contact picking through SideSheetStateAction. Picking registers the
 * component as PendingResultActivity.pendingCallback, so onActivityResult, filtered by
 * REQUEST_PHONE, can load the contact's numbers. isRequired copies the normalized text into the
 * descriptor value, which the phone check in isValid reads.
 */
package app.form;

import android.content.Intent;
import android.net.Uri;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.ClickableFieldBinding;
import contacts.ContactResultHandler;
import app.dispatch2.ViewFinder;
import app.listeners.PendingResultActivity;
import app.permission.ContactsUtils;
import app.rules.AppUtils;
import app.text.watch.TextTransformWatcher;
import app.wallet.ViewState;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.widgets.views.EditTextWithClickableDrawable;

import app.model.DynamicFieldParam;

/**
 * Generic component for editText 
 */

public final class PhoneFieldComponent extends GenericComponent {		
	
		public final ClickableFieldBinding binding;
		
		/**
		 * The request code for the contact picker. It is also passed as state to
		 * SideSheetStateAction, whose onDialogChoice uses it as the pick request code.
		 */
		public final int REQUEST_PHONE;
		
		public PhoneFieldComponent(DynamicFieldParam descriptor, int REQUEST_PHONE) {
			super(descriptor);
			this.REQUEST_PHONE = REQUEST_PHONE;		

			View vieww = inflater.inflate(R.layout.cs_input,container,false);

			container.addView(vieww);        
			
			// Look up the required child views of the inflated row
			int missingId = 2131362197;
			// missingId always holds the ID being looked up, so if either lookup returns null the
			// exception below names that view.
			EditTextWithClickableDrawable clickableField = (EditTextWithClickableDrawable) ViewFinder.findChildViewById(vieww, 2131362197);
			if (clickableField != null) {
				missingId = 2131362934;
				TextView label = (TextView) ViewFinder.findChildViewById(vieww, 2131362934);
				if (label != null) {
					binding = new ClickableFieldBinding((LinearLayout) vieww, clickableField, label, 1);
					
					binding.clickableField.setId(View.generateViewId());

					// Only an explicit TRUE makes the field non-focusable; a null readonly counts
					// as editable.
					binding.clickableField.setFocusable(!Boolean.TRUE.equals(descriptor.getReadonly()));
					
					binding.clickableField.setText(TextUtils.isEmpty(descriptor.getDefaultValue()) ? "" : AppUtils.normalizePhoneNumber(descriptor.getDefaultValue()));
					
					  binding.clickableField.setInputType(InputType.TYPE_CLASS_PHONE);

					  binding.clickableField.setDrawableClickListener(new SideSheetStateAction(REQUEST_PHONE, this));
					  
					  binding.clickableField.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.ic_smartphone, 0);      
					  
					  //FORMAT
					  ViewState log = new ViewState();
					  log.enabled = true;
					  
					  binding.clickableField.addTextChangedListener(new TextTransformWatcher(binding.clickableField, log));
					  
					// A set length becomes a LengthFilter, so input stops at that many characters.
					if (descriptor.getLength() != null) {
						binding.clickableField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(descriptor.getLength()) });
					}
					
					// Display TextView label
					binding.label.setText(descriptor.getLabel());
						
					// A favourite value replaces the default and is then set to "", so it is
					// applied only once per descriptor.
					if (descriptor.getFavoriteValue() != null && !descriptor.getFavoriteValue().isEmpty()) {
			
						binding.clickableField.setText(AppUtils.normalizePhoneNumber(descriptor.getFavoriteValue()));
						descriptor.setFavoriteValue("");
						
						binding.clickableField.getText().toString();	
					}
			
			
					if (!descriptor.getVisibility()) {
						binding.root.setVisibility(View.GONE);
					}
					// Returning here skips the missing-view exception below.
					return;
				}
			}
			String resourceName = vieww.getResources().getResourceName(missingId);
			throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}
		
	
	
	
		@Override
		public final boolean isValid() {
	
			if (!validateRequired(binding.clickableField)) {
				return false;
			}
	
			if (!validateMinLength(binding.clickableField)) {
				return false;
			}
	
			if (!validateMaxLength(binding.clickableField)) {
				return false;
			}
	
			if (!validatePattern(binding.clickableField)) {
				return false;
			}
		
			// Runs after the generic checks and reads the descriptor value, which isRequired here
			// writes from the text. An empty value passes this check.
			if(!TextUtils.isEmpty(descriptor.getValue())&&  !AppUtils.isValidPhone(descriptor.getValue())){
				binding.clickableField.setError(activity.getString(R.string.error_invalid_phone));
				binding.clickableField.requestFocus();
				return false;
			}

			return true;
		}
		

		@Override
		public final boolean isReadOnly() {
			
			final DynamicFieldParam component = valuesByKey.get(descriptor.getIden());
			if(component != null ){
				
				
				// An empty stored value leaves the current text as it is, but the method still
				// returns true.
				if (!TextUtils.isEmpty(component.getValue())) {
	
					binding.clickableField.setText(component.getValue());
				}
				return true;	
					
			}
			
			
			return false;
		}



		@Override
		public final void onIndexChanged(int position) {
			// Only position 7000 acts. The component is registered as the pending callback before
			// picking, so the picker result reaches onActivityResult. If checkReadContacts returns
			// false, no picker starts.
			if (position == 7000) {
			
				PendingResultActivity.pendingCallback = this;
				
				if(ContactsUtils.checkReadContacts(activity)){	   
					ContactsUtils.pickContact(activity, REQUEST_PHONE);
				}
			}
			
		}
		

		@Override
		public final void onIndexSelected(int position) {
			if (position == 7000) {
				ContactsUtils.checkReadContacts(activity);	
			}
		}

	
		@Override
		public final boolean isClickable() {
		
			DynamicFieldParam field = new DynamicFieldParam();
			// The snapshot holds the raw text, not the normalized number.
			field.setValue(binding.clickableField.getText().toString());
			field.setIden(descriptor.getIden());	
			
			valuesByKey.put(descriptor.getIden(), field);		
			return true;
		}



		@Override
		public final void onAction(int mColor) {
			
			binding.label.setTextColor(mColor);
			
		}
		
		
		@Override
		public final boolean isRequired() {

		
				// Always returns true. Normalizing here keeps the descriptor value in step with
				// the text before validation reads it.
				String value = AppUtils.normalizePhoneNumber(binding.clickableField.getText().toString());
				descriptor.setValue(value);

			return true;
		}


		@Override
		public final void onActivityResult(int requestCode, Intent data) {
			// Results for other request codes, or without a contact URI, are ignored.
			if (requestCode != REQUEST_PHONE || data == null || data.getData() == null) {
				return;
			}

			Uri contactData = data.getData();
			
			ContactsUtils.loadPhoneNumbers(activity, contactData, new ContactResultHandler(this, requestCode, 12));
		}

		
		
}
