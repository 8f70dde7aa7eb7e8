/*
 * Builds and tracks the form's dynamic input fields: createComponents turns each DynamicFieldParam
 * into a component of the class its type names, and keeps the list in static state together with
 * the activity, inflater and container. The static helpers then walk that list to validate,
 * refresh, look up, feed values and results to each component, and gather their values into
 * request parameters. createComponents must run first, because findByName, getComponentsOfType,
 * dispatchValues and refreshAll read the list without a null check. Subclasses override the no-op
 * hooks, and the final validate methods check the descriptor's value and put an error on a
 * TextView.
 */
package app.form;

import app.listeners.PendingResultActivity;
import app.model.DefaultValue;
import app.model.DynamicFieldParam;
import app.model.InputFieldType;
import wallet.payment.ReferenceKind;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.PatternSyntaxException;

public class GenericComponent implements Serializable {

    /**
     * Shared by all components; it supplies error strings and starts activities, and it is
     * replaced on each createComponents call.
     */
    public static PendingResultActivity activity;
    public static LayoutInflater inflater;
    /**
     * Raw list whose elements are all cast to GenericComponent by the helpers, so it must only
     * hold components.
     */
    public static ArrayList components;
    public static HashMap<String, DynamicFieldParam> valuesByKey;
    /**
     * Rebuilt as a new list on each collectInvalidFields call that finds components.
     */
    public static ArrayList invalidFieldNames;
    /**
     * Post-incremented for each MOBILE_NUMBER field and never reset by createComponents. For
     * example, the first phone field gets 100000 and the next 100001, and a later form continues
     * from there.
     */
    public static int nextId = 100000;
    public static ViewGroup container;
    public final DynamicFieldParam descriptor;

    public GenericComponent(DynamicFieldParam param) {
        descriptor = param;
    }

    /**
     * With no list it returns true and leaves invalidFieldNames as it was. Otherwise it returns
     * whether any field's iden was added.
     */
    public static boolean collectInvalidFields() {
        if(components == null) return true;
        invalidFieldNames = new ArrayList();
        boolean hasInvalid = false;
        for (Object obj : components) {
            GenericComponent field = (GenericComponent) obj;
            // A field is recorded when either hook returns false. Under the base defaults both
            // return true, so base components add nothing.
            if (!field.isRequired() || !field.isValid()) {
                invalidFieldNames.add(field.descriptor.getIden());
                hasInvalid = true;
            }
        }
        return hasInvalid;
    }

    public static void refreshAll() {
        for (Object obj : components) {
            GenericComponent field = (GenericComponent) obj;
            field.refresh();
        }
    }

    /**
     * The service and query references are put first, then each component's value under its iden.
     * A component whose iden equals one of those field names would overwrite the reference.
     */
    public static HashMap buildRequestParams(String serviceKey, String transactionRefId) {
        HashMap params = new HashMap();
        params.put(ReferenceKind.SERVICE_REF.getFieldName(), serviceKey);
        params.put(ReferenceKind.QUERY_REF.getFieldName(), transactionRefId);
        if (components != null) {
            for (Object obj : components) {
                GenericComponent field = (GenericComponent) obj;
                DynamicFieldParam refData = field.descriptor;
                if (refData.isContract()) {
                    // A contract value that is not one of the offered defaults is sent as a new contract.
                    boolean matchesDefault = false;
                    // An empty value skips the loop, so matchesDefault stays false and the empty
                    // string is also sent as contract_to_add. Matching ignores case: with defaults
                    // A1 and B2, the value b2 matches, but C3 is added.
                    if(refData != null && !refData.getValue().isEmpty()) {
                        for (DefaultValue def : refData.getDefaultValueList()) {
                            if (def.getValue().equalsIgnoreCase(refData.getValue())) {
                                matchesDefault = true;
                                break;
                            }
                        }
                    }
                    if (!matchesDefault) {
                        params.put("contract_to_add", refData.getValue());
                    }
                }
                // Entries are written in list order, so a later component with the same iden
                // replaces an earlier one's value.
                params.put(refData.getIden(), refData.getValue());
            }
        }
        return params;
    }

    /**
     * Returns the first component whose iden equals the name exactly. An empty or null name
     * returns null before the list is read.
     */
    public static GenericComponent findByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        Iterator it = components.iterator();
        while (it.hasNext()) {
            GenericComponent field = (GenericComponent) it.next();
            if (field.descriptor.getIden().equals(name)) {
                return field;
            }
        }
        return null;
    }

    public static ArrayList getComponentsOfType(Class targetClass) {
        ArrayList matched = new ArrayList();
        Iterator it = components.iterator();
        while (it.hasNext()) {
            GenericComponent component = (GenericComponent) it.next();
            // The check is exact class equality, so subclasses of targetClass are not included.
            if (component.getClass().equals(targetClass)) {
                matched.add(component);
            }
        }
        return matched;
    }

    public static void dispatchValues(ArrayList values) {
        // An empty list returns early, so components are never handed an empty list. Otherwise
        // every component receives the same list instance.
        if (values.isEmpty()) {
            return;
        }
        Iterator it = components.iterator();
        while (it.hasNext()) {
            GenericComponent component = (GenericComponent) it.next();
            component.onValues(values);
        }
    }

    /**
     * Replaces the previous list and removes all views from the new container before building, so
     * earlier components are dropped.
     */
    public static void createComponents(PendingResultActivity ControllerActivity, ViewGroup aContainer, List params) {
        components = new ArrayList();
        activity = ControllerActivity;
        inflater = LayoutInflater.from(activity);
        container = aContainer;
        container.removeAllViews();
        Objects.toString(params);
        Iterator iterator = params.iterator();
        while (iterator.hasNext()) {
            DynamicFieldParam descriptor = (DynamicFieldParam) iterator.next();
            // Null descriptors and those with an empty type are skipped and produce no component.
            if (descriptor != null && !TextUtils.isEmpty(descriptor.getType())) {
                // The type is upper-cased with Locale.ROOT, so list_ctr maps to LIST_CTR. A name
                // with no matching constant makes valueOf throw IllegalArgumentException, which
                // stops the loop and keeps the components already added.
                InputFieldType fieldType = InputFieldType.valueOf(descriptor.getType().toUpperCase(Locale.ROOT));
                Objects.toString(fieldType);
                switch (fieldType) {
                    case CAMERA:
                        components.add(new TextFieldComponent(descriptor, true));
                        break;
                    case IMAGE:
                        components.add(new TextFieldComponent(descriptor, false));
                        break;
                    case LIST:
                        components.add(new FormField(descriptor, 1));
                        break;
                    case LIST_CTR:
                        // Marking the descriptor makes buildRequestParams apply its contract
                        // handling to this field.
                        descriptor.markContract();
                        components.add(new SpinnerField(descriptor));
                        break;
                    case AMOUNT:
                        components.add(new FormField(descriptor, 0));
                        break;
                    case CITY:
                        components.add(new LookupField(descriptor));
                        break;
                    case COUNTRY:
                        components.add(new AutocompleteField(descriptor));
                        break;
                    case REGION:
                        components.add(new DialogSelectField(descriptor));
                        break;
                    case PASSWORD:
                        components.add(new TextFieldComponent(descriptor, 3));
                        break;
                    case DATE:
                        components.add(new PickerField(descriptor, 1));
                        break;
                    case CURRENCY:
                        components.add(new PickerField(descriptor, 0));
                        break;
                    case MOBILE_NUMBER:
                        // The current nextId goes to this field, and the counter then moves on by
                        // one.
                        components.add(new PhoneFieldComponent(descriptor, nextId++));
                        break;
                    case BOOLEAN:
                        components.add(new TextFieldComponent(descriptor, 0));
                        break;
                    case MAIL:
                    case TEXT:
                        components.add(new TextFieldComponent(descriptor, 1));
                        break;
                    default:
                        components.add(new GenericComponent(descriptor));
                        break;
                }
            }
        }
    }

    /**
     * Does nothing before createComponents. Otherwise the value goes to every component's
     * onAction, and the component decides whether it applies.
     */
    public static void dispatchAction(int resultCode) {
        if (components == null) {
            return;
        }
        Iterator it = components.iterator();
        while (it.hasNext()) {
            GenericComponent component = (GenericComponent) it.next();
            component.onAction(resultCode);
        }
    }

    public void onAction(int requestCode) {
    }

    public void onActivityResult(int resultCode, Intent data) {
    }

    public void onValues(ArrayList values) {
    }

    /**
     * Passes when there is no descriptor, the field is not mandatory, or a value is present. It
     * returns false even when no view is given, and only marks and focuses the view if one exists.
     */
    public final boolean validateRequired(TextView field) {
        if (descriptor == null || !descriptor.getMandatory() || !TextUtils.isEmpty(descriptor.getValue())) {
            return true;
        }
        if (field != null) {
            field.setError(activity.getString(2131952008));
            field.requestFocus();
        }
        return false;
    }

    public final boolean validateMaxLength(TextView field) {
        // Passes when there is no limit or no value. With a limit of 5, abcdef (6 characters)
        // fails and the error shows the limit.
        if (descriptor.getLength() == null || TextUtils.isEmpty(descriptor.getValue()) || descriptor.getValue().length() <= descriptor.getLength().intValue()) {
            return true;
        }
        if (field != null) {
            field.setError(activity.getString(2131952247) + "\n" +
                    activity.getString(2131952246) + ": " + descriptor.getLength());
                field.requestFocus();
        }
        return false;
    }

    public final boolean validateMinLength(TextView field) {
        // An empty value passes even below the minimum, leaving emptiness to validateRequired.
        // With a minimum of 3, ab fails.
        if (descriptor.getMinLength() == null || TextUtils.isEmpty(descriptor.getValue()) || descriptor.getValue().length() >= descriptor.getMinLength().intValue()) {
            return true;
        }
        if (field != null) {
            field.setError(activity.getString(2131952281) + "\n" +
                    activity.getString(2131952258) + ": " + descriptor.getMinLength());
            field.requestFocus();
        }
        return false;
    }

    public final boolean validatePattern(TextView field) {
        DynamicFieldParam fieldParam = descriptor;
        // Without both a pattern and a value there is nothing to check. String.matches must match
        // the whole value, not a part of it.
        if (TextUtils.isEmpty(fieldParam.getPattern()) || TextUtils.isEmpty(fieldParam.getValue())) {
            return true;
        }
        try {
            if (fieldParam.getValue().matches(fieldParam.getPattern())) {
                return true;
            } else {
                // Build a readable sample of the expected format from the pattern.
                String pattern = fieldParam.getPattern();
                StringBuilder sb = new StringBuilder();
                int index = 0;
                int minLength = 0;
                boolean insideBraces = false;
                boolean insideBrackets = false;
                // Bracket contents are dropped, a brace count becomes that many X characters, and
                // other characters are copied. For example, [0-9]{3}-[0-9]{4} becomes XXX-XXXX.
                while (index < pattern.length()) {
                    char currentChar = pattern.charAt(index);
                    if (currentChar == '[') {
                        insideBrackets = true;
                        index++;
                    } else if (currentChar == ']') {
                        insideBrackets = false;
                        index++;
                    } else if (currentChar == '{') {
                        insideBraces = true;
                        minLength = 0;
                        index++;
                    } else if (currentChar == '}') {
                        if (insideBraces) {
                            insideBraces = false;
                            for (int i = 0; i < minLength; i++) {
                                sb.append("X");
                            }
                            index++;
                        } else {
                            index++;
                        }
                    } else {
                        if (insideBraces && Character.isDigit(currentChar)) {
                            // Each digit replaces the count, so only the last digit is kept: {12}
                            // gives two X characters.
                            minLength = Character.getNumericValue(currentChar);
                        } else if (!insideBrackets) {
                            sb.append(currentChar);
                        }
                        index++;
                    }
                }
                String sb2 = sb.toString();
                // Unlike the other checks, this path calls field with no null check, so a non-null
                // view is a precondition once a mismatch is found.
                field.setError(activity.getString(2131952428) + "\n: " + sb2);
                field.requestFocus();
                return false;
            }
        } catch (PatternSyntaxException e) {
            // A pattern that fails to compile is treated as a pass, so the value is accepted.
            return true;
        }
    }

    public boolean isValid() {
        return true;
    }

    public void refresh() {
    }

    /** Empties the field's value and input; fields with nothing to empty keep this. */
    public void clear() {
    }

    public final boolean isDescriptorEnabled() {
        // True only with a descriptor whose getIsNumeric is true.
        return descriptor != null && descriptor.getIsNumeric();
    }

    /**
     * Returns false in this class.
     */
    public boolean isReadOnly() {
        descriptor.getType();
        return false;
    }

    /**
     * Returns false in this class.
     */
    public boolean isClickable() {
        descriptor.getType();
        return false;
    }

    /**
     * Defaults to true, so the base class counts as required.
     */
    public boolean isRequired() {
        return true;
    }

    public void onIndexChanged(int newIndex) {
    }

    public void onIndexSelected(int index) {
    }

    @Override
    public final String toString() {
        // Embeds the descriptor's own toString result.
        return "GenericComponent{param=" + descriptor + "}";
    }

}
