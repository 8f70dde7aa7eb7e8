/*
 * A form field whose value is picked from a list that depends on the value of a preceding
 * autocomplete field. loadOptions reads that parent value, then either serves options from a cache
 * keyed by parent value or requests them through the TaskHandler. showOptionsDialog lists the
 * options, and DialogChoiceListener writes the pick back into the descriptor and the text.
 * isClickable saves the value and the shown text into valuesByKey, and isReadOnly restores them.
 * refresh resolves a default value to its display name once options for the parent are cached.
 */
package app.form;

import androidx.appcompat.content.res.AppCompatResources;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import app.binding.ClickableFieldBinding;
import actions.ClickAction;
import location.FormDataHolder;
import app.dispatch2.MultiCallback;
import app.dispatch2.TaskHandler;
import startup.AppInitializer;
import app.listeners.RequestCallback;
import app.locationrequest.LocationRequest;
import app.rules.AppUtils;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.utils.preference.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.model.DynamicFieldParam;

/**
 * Generic component for editText 
 */
public final class DialogSelectField extends GenericComponent {		 
		
		public final ClickableFieldBinding binding;
	
		
		public final TaskHandler service;
	
		/**
		 * Holds the list last shown; DialogChoiceListener reads from it by the tapped index.
		 */
		public List<FormDataHolder> options;

		/* Parent */
		public AutocompleteField parentField;
		
		//CACHE        
		public final HashMap<String, List<FormDataHolder>> cache;

		public LookupField dialog;
		
		
		public DialogSelectField(DynamicFieldParam descriptor) {
			super(descriptor);
	
		 
			 // Built from the BASE_URL preference, so requests go to that configured base.
			 service = TaskHandler.getInstance(SharedPreferencesUtil.getPref(this.activity.getApplicationContext(), "BASE_URL"));
				
				cache = new HashMap<>();
	
			
				binding = ClickableFieldBinding.inflate(inflater, container);
				
	
				binding.clickableField.setId(View.generateViewId());
	
				binding.label.setText(descriptor.getLabel());
	
				Boolean isReadonly = descriptor.getReadonly();
	
				// When readonly is null, neither branch runs, so no drawable click listener or
				// click listener is attached.
				if (isReadonly != null) {
	
					binding.clickableField.setEnabled(!isReadonly);
	
					if (isReadonly) {
		
		                // Read-only styling also removes the arrow icon and its click listener, so
		                // the dialog can't be opened.
		                binding.clickableField.setBackground(android.support.v4.media.session.a_2.m(activity, R.drawable.cs_input));
						binding.clickableField.setTypeface(Typeface.SANS_SERIF);
						binding.clickableField.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0);
						binding.clickableField.setDrawableClickListener(null);			
						binding.clickableField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);	
						
					
					} else {
						binding.clickableField.setBackground(android.support.v4.media.session.a_2.m(activity, R.drawable.custom_input));
						binding.clickableField.setTextAppearance(this.activity, R.style.TextAppearance_AppCompat_Light_Widget_PopupMenu_Large);
		
		                binding.clickableField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);	
		                binding.clickableField.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,R.drawable.arrow_calendar,0);
						binding.clickableField.setDrawableClickListener(new MultiHandler(1, this));
						binding.clickableField.setOnClickListener(new ClickAction(12, this));
					}
				}
	
				// Not focusable, so no keyboard opens and the value changes only through the
				// dialog.
				binding.clickableField.setFocusable(false);
				binding.clickableField.setLongClickable(false);
	
				
				// The default is shown as raw text and stored as the value; refresh later swaps in
				// the matching option name once options for the parent are cached.
				if (!TextUtils.isEmpty(descriptor.getDefaultValue())) {
					binding.clickableField.setText(descriptor.getDefaultValue());
					descriptor.setValue(descriptor.getDefaultValue());
				}
	
	
	
				if (!descriptor.getVisibility()) {
					binding.root.setVisibility(View.GONE);
				}
				
		}
	
	
	
	public static void loadOptions(DialogSelectField pane) {
		final String selectedKey = pane.getParentValue();

		// Without a parent value there is nothing to key the options on, so an error dialog is
		// shown instead.
		if(TextUtils.isEmpty(selectedKey)){
			AppUtils.showLinkifiedDialog(pane.activity,pane.activity.getString(R.string.error_title),pane.activity.getString(R.string.error_missing_parent_choice));
			return;
		}
		List<FormDataHolder> cached = pane.cache.get(selectedKey);
		// An empty cached list counts as a miss and triggers a new request.
		if (cached!=null && !cached.isEmpty()) {
			pane.showOptionsDialog(pane.cache.get(selectedKey));
		}else{
			final ProgressDialog progress = ProgressDialog.show(pane.activity, "", pane.activity.getString(R.string.loading_msg));

			LocationRequest request = new LocationRequest();
			request.setKey(selectedKey);
			request.setLanguage(AppInitializer.getSavedLocale(pane.activity).getLanguage());
			
	        // The callback receives the progress dialog and the key this request was made for.
	        RequestCallback callback = new RequestCallback(pane, progress, selectedKey, 8);
			pane.service.requestVoucher(request, callback);


		}
	}
	
	
	public final String getParentValue(){
		
		// The search runs until a parent is found; after that, parentField is reused. Example:
		// with AutocompleteFields at indexes 0, 2 and 5 and this field at 3, the one at 2 wins as
		// the nearest before it. If none comes before it, the first one in the list is kept.
		if(parentField == null){
			
			
			List<AutocompleteField> parents =  getComponentsOfType(AutocompleteField.class);
			
			if(parents.isEmpty()){
				parentField = null;
			}else{
				parentField = parents.get(0);
				
				if(parents.size()>1){
					int npos = -1;
					for(final AutocompleteField componentParent : parents){
						int pos = components.indexOf(componentParent);
						if(pos < components.indexOf(this) && pos > npos){
							parentField = componentParent;
							npos = pos;
						}									
					}						
				}
			}							
		}
		
		 if(parentField == null){							
			return null;
		 }
		
		// Returns null when the parent's isRequired is false, which loadOptions treats as a
		// missing parent choice.
		if(!parentField.isRequired()){							
			return null;
		}
				
		return  parentField.descriptor.getValue();
	}


	public final void showLabelFor(String parentValue, String value){
		// The text is cleared whenever the value, parent value or cached list is missing, or when
		// no entry matches. Example: value "B" against cached entries A and B shows B's name.
		if(TextUtils.isEmpty(value)){
			binding.clickableField.setText("");
			return;
		}
		
		if(TextUtils.isEmpty(parentValue)){
			binding.clickableField.setText("");
			return;
		}
	
		if(cache==null){
			binding.clickableField.setText("");
			return;
		}
				
		List<FormDataHolder> items = cache.get(parentValue);
		if(items ==  null){
			binding.clickableField.setText("");
			return;
		}
		
		for(FormDataHolder h : items){
 			if(h.getValue().equals(value)){
 				binding.clickableField.setText(h.getName());
 				return;
 			}
 		}
		binding.clickableField.setText("");
		
	}

	public final void showOptionsDialog(List<FormDataHolder> cached) {

		if (cached == null || cached.isEmpty()) {
		    AppUtils.showLinkifiedDialog(activity,activity.getString(R.string.error_title),activity.getString(R.string.no_records_msg));
			return;
		}
		
		// Kept so DialogChoiceListener can map the tapped index back to its entry.
		options = cached;
		
		
		List<String> items = new ArrayList<String>();
		
		for (FormDataHolder data : cached) {
			items.add(data.getName());
		}

		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setItems(items.toArray(new String[0]), new DialogChoiceListener(this, 0));
		// OK only closes the dialog; Clean (kind 1) clears the value and the text.
		builder.setPositiveButton(R.string.ok, null);
		builder.setNegativeButton(R.string.clean, new DialogChoiceListener(this, 1));

		final AlertDialog dialog = builder.create();
		
		dialog.show();
	}


	@Override
	public final boolean isValid() {

		// The checks run in order and stop at the first failure.
		if (!validateRequired(binding.clickableField)) {
			return false;
		}

		if (!validateMinLength(binding.clickableField)) {
			return false;
		}

		if (!validateMaxLength(binding.clickableField)) {
			return false;
		}		

		return true;
	}
	

	@Override
	public final boolean isReadOnly() {
		
		// Restores the snapshot that isClickable saved under the same iden, putting back both the
		// value and the displayed label. Returns true whenever a snapshot exists, even one with an
		// empty value.
		DynamicFieldParam component = valuesByKey.get(descriptor.getIden());	
		if(component != null ){			
			
			String value = component.getValue();
			
			if(!TextUtils.isEmpty(value)){
				descriptor.setValue(value);
				binding.clickableField.setText(component.getLabel());
			}		 
			
			return true;		
		}
	
		return false;
	}


	@Override
	public final void refresh() {

		// Only a default value needs resolving. If the parent value is set but not cached, a
		// request goes out with a MultiCallback keyed by it. Otherwise the label is filled from
		// the cache when that key is present.
		if (!TextUtils.isEmpty(descriptor.getDefaultValue())) {
			String selectedKey = getParentValue();
		
			if(!TextUtils.isEmpty(selectedKey) && !cache.containsKey(selectedKey)){
				
				LocationRequest request = new LocationRequest();
				request.setKey(selectedKey);
				request.setLanguage(AppInitializer.getSavedLocale(activity).getLanguage());
				
				service.requestVoucher(request, new MultiCallback(this, 17, selectedKey));
			}else{
				if(cache.containsKey(selectedKey)){
					showLabelFor(selectedKey,descriptor.getDefaultValue());
				}
				
			}
		}

	}
	



	@Override
	public final boolean isClickable() {

		// The snapshot also keeps the shown text as the label, so isReadOnly can restore the name
		// without loading options.
		DynamicFieldParam field = new DynamicFieldParam();
		field.setValue(descriptor.getValue());
		field.setIden(descriptor.getIden());	
		field.setLabel(binding.clickableField.getText().toString());
		
		valuesByKey.put(descriptor.getIden(), field);
		
		return true;
	}
	
	
	
	@Override
	public final void onAction(int mColor) {
		
		binding.label.setTextColor(mColor);
		
	}

	

}
