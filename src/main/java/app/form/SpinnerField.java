/*
 * A form field showing one entry of the descriptor's default value list, or free text when there
 * is no list. selectItem stores the entry's iden as the descriptor value and shows the entry's
 * value as text. The constructor selects entry 0, then the entry whose iden equals the default
 * value. isClickable saves a snapshot into valuesByKey, and isReadOnly restores it by matching
 * iden.
 */
package app.form;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.binding.ClickableFieldBinding;
import app.listeners.MultiCallbackHandler;

import com.garsazo.amamobileapp.R;
import com.garsazo.amamobileapp.widgets.views.EditTextWithClickableDrawable;

import app.model.DynamicFieldParam;

/**
 * Generic component for editText 
 */
public final class SpinnerField extends GenericComponent {		 
		
		public final ClickableFieldBinding binding;
		public final TextView label;
		public final EditTextWithClickableDrawable editText;
		
		public SpinnerField(DynamicFieldParam descriptor) {
			super(descriptor);
			
			binding = ClickableFieldBinding.inflate(inflater, container);
			 
			editText = binding.clickableField;
			label = binding.label;

			editText.setId(View.generateViewId());
			// An explicit TRUE readonly disables both focus and long click; null leaves them
			// enabled.
			editText.setFocusable(!Boolean.TRUE.equals(descriptor.getReadonly()));
			editText.setLongClickable(!Boolean.TRUE.equals(descriptor.getReadonly()));
		
			label.setText(descriptor.getLabel());
			
			if(isDescriptorEnabled()){
				editText.setInputType(InputType.TYPE_CLASS_NUMBER);
			}
			 
			
			if(descriptor.getDefaultValueList()!= null && !descriptor.getDefaultValueList().isEmpty()){
						    
			    editText.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.arrow_calendar, 0);   
			    
				editText.setDrawableClickListener(new MultiCallbackHandler(7, this));	
				// The first entry is selected up front, so a non-empty list always shows a value.
				selectItem(0);
			}else{						
				editText.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);	
				editText.setDrawableClickListener(null);		
			}	
			
			//SET DEFAULT VALUE
			if (!TextUtils.isEmpty(descriptor.getDefaultValue())&& descriptor.getDefaultValueList() != null) {		
				// Example: default "B" with idens A, B and C selects index 1. With no match, entry
				// 0 stays selected.
				for (int i = 0; i < descriptor.getDefaultValueList().size(); i++) {
	
					if (descriptor.getDefaultValue().equals(descriptor.getDefaultValueList().get(i).getIden())) {
						selectItem(i);
						break;
					}
				}	
			}else if(!TextUtils.isEmpty(descriptor.getDefaultValue())){
		
						editText.setText(descriptor.getDefaultValue());
					
			}
	
			if (descriptor.getFavoriteValue() != null && !descriptor.getFavoriteValue().isEmpty()) {
	
				// Only the text changes here; the descriptor value catches up when isRequired
				// copies the text. The favourite is cleared to "" so it applies only once.
				editText.setText(descriptor.getFavoriteValue());
				descriptor.setFavoriteValue("");
			}
	
	
			if (!descriptor.getVisibility()) {
				binding.root.setVisibility(View.GONE);
			}
				
		}
	
	
	
		@Override
		public final boolean isValid() {
	
			if (!validateRequired(editText)) {
				return false;
			}
	
			if (!validateMinLength(editText)) {
				return false;
			}
	
			if (!validateMaxLength(editText)) {
				return false;
			}		
	
			return true;
		}
		
	
		@Override
		public final boolean isReadOnly() {
			
			DynamicFieldParam component = valuesByKey.get(descriptor.getIden());	
			if(component != null ){	
				
				// Example: stored value "B" with idens A and B selects index 1 and returns. With
				// no match or no list, the stored value is shown as plain text.
				if(!TextUtils.isEmpty(component.getValue()) && descriptor.getDefaultValueList() != null){
					//Select the list item matching the stored value
					for(int i=0; i< descriptor.getDefaultValueList().size(); i++){
						
						if (descriptor.getDefaultValueList().get(i).getIden().equals(component.getValue()))
						{
							selectItem(i);
							return true;
							
						}				
					}
				}	
				
				//No matching item: show the stored value as text
				editText.setText(component.getValue());
			 
			
				return true;		
			}
		
			return false;
		}
		
	
		
		@Override
		public final boolean isClickable() {
	
			// Copies the current text into the descriptor value first, so the snapshot stores the
			// displayed text rather than the iden set by selectItem.
			isRequired();
	
			DynamicFieldParam field = new DynamicFieldParam();
			field.setValue(descriptor.getValue());
			field.setIden(descriptor.getIden());	
	
			valuesByKey.put(descriptor.getIden(), field);
	
			return true;
		}



		@Override
		public final void onAction(int mColor) {
			
			label.setTextColor(mColor);
			
		}
		
		@Override
		public final boolean isRequired() {
	
			String value = editText.getText().toString();
			
			// Always returns true; its effect is syncing the descriptor value with the text.
			descriptor.setValue(value);
	
			return true;
		}
	
		public final void selectItem(Integer position) {
		
			// position must be within the list, and the list must be non-null. The iden becomes
			// the value and the entry's value becomes the text.
			descriptor.setValue(descriptor.getDefaultValueList().get(position).getIden());		
			String message = descriptor.getDefaultValueList().get(position).getValue();
			editText.setText(message);
			
		}

}
