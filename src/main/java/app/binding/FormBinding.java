/*
 * One binding type serves two layouts whose fields share names but hold different views. The first
 * constructor (variant 0) takes input fields, their TextInputLayout wrappers, an icon, a
 * RadioRowBinding, a progress bar and a button, and sets birthDateInput. inflate() builds variant
 * 1 from initial_call_details_screen_top_layout, finding 30 children by numeric id and passing 29
 * of them to the second constructor, which also fills the label, table and footer aliases. Code
 * reading a field must know which variant it has.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garsazo.amamobileapp.R;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import app.dispatch2.ViewFinder;

/**
 * Binding shared by two layouts: variant 0 holds input fields with their layouts,
 * variant 1 (created by {@link #inflate}) holds labels, sections and tables in the same fields.
 */
@SuppressWarnings("unused")
public final class FormBinding implements ViewBinding {
  /**
   * 0 for the input-form constructor and 1 for the constructor inflate() uses; set only by the
   * constructors.
   */
  public final int variant;
  @NonNull public final LinearLayout root;
  /**
   * Field types are the common supertypes of what the two constructors store. For example,
   * input3Layout holds a TextInputLayout in variant 0 and a TableLayout in variant 1, and field8
   * holds an EditText or a LinearLayout. iconBinding holds a RadioRowBinding or a TableLayout, which
   * is why it is declared as Object.
   */
  @NonNull public final TextView field1;
  @NonNull public final View input1Layout;
  @NonNull public final TextView field2;
  @NonNull public final View input2Layout;
  @NonNull public final TextView field3;
  @NonNull public final LinearLayout input3Layout;
  @NonNull public final TextView field4;
  @NonNull public final View input4Layout;
  /**
   * An AutoCompleteTextView in variant 0; in variant 1 the twentieth text found by inflate().
   */
  @NonNull public final TextView autoCompleteField;
  @NonNull public final View input5Layout;
  /**
   * An ImageView in variant 0 and a TextView in variant 1.
   */
  @NonNull public final View icon;
  @NonNull public final LinearLayout linearSection;
  @NonNull public final TextView field6;
  @NonNull public final LinearLayout input6Layout;
  @NonNull public final TextView field7;
  @NonNull public final View input7Layout;
  @NonNull public final View field8;
  @NonNull public final LinearLayout input8Layout;
  @NonNull public final TextView field9;
  @NonNull public final View input9Layout;
  @NonNull public final Object iconBinding;
  /**
   * A ProgressBar in variant 0; in variant 1 a TextView, the same one stored as footerLabel.
   */
  @NonNull public final View progressBar;
  @NonNull public final TextView field10;
  @NonNull public final View input10Layout;
  /**
   * A Button in variant 0; in variant 1 the last TextView looked up, also stored as footerNote.
   */
  @NonNull public final TextView submitButton;
  @NonNull public final TextView field11;
  @NonNull public final View input11Layout;
  @NonNull public final TextView field12;
  @NonNull public final View input12Layout;
  /**
   * Variant 1's views under the names the statement PDF reads them by (null in variant 0): the
   * header texts (labelN is the Nth text looked up in inflate), the totals table, the header and
   * totals sections and the footer.
   */
  public TextView label2, label4, label6, label9, label10, footerLabel, footerNote;
  /**
   * Declared Object like iconBinding; in variant 1 it holds the same TableLayout as iconBinding.
   */
  public Object summaryTable;
  public LinearLayout accountInfoLayout;
  public View bottomLayout, creditTotalLabel;
  /** Variant 0's birth date field (field2) under the name the personal details date picker reads. */
  public EditText birthDateInput;
  /**
   * Variant 0 constructor. It leaves the variant 1 aliases null, from label2 through footerNote
   * plus summaryTable, accountInfoLayout, bottomLayout and creditTotalLabel.
   */
  public FormBinding(@NonNull LinearLayout root, @NonNull EditText field1, @NonNull TextInputLayout input1Layout, @NonNull EditText field2, @NonNull TextInputLayout input2Layout, @NonNull EditText field3, @NonNull TextInputLayout input3Layout, @NonNull EditText field4, @NonNull TextInputLayout input4Layout, @NonNull AutoCompleteTextView autoCompleteField, @NonNull TextInputLayout input5Layout, @NonNull ImageView icon, @NonNull LinearLayout linearSection, @NonNull EditText field6, @NonNull TextInputLayout input6Layout, @NonNull EditText field7, @NonNull TextInputLayout input7Layout, @NonNull EditText field8, @NonNull TextInputLayout input8Layout, @NonNull EditText field9, @NonNull TextInputLayout input9Layout, @NonNull RadioRowBinding iconBinding, @NonNull ProgressBar progressBar, @NonNull EditText field10, @NonNull TextInputLayout input10Layout, @NonNull Button submitButton, @NonNull EditText field11, @NonNull TextInputLayout input11Layout, @NonNull EditText field12, @NonNull TextInputLayout input12Layout) {
    this.variant = 0;
    this.root = root;
    this.field1 = field1;
    this.input1Layout = input1Layout;
    this.field2 = field2;
    this.input2Layout = input2Layout;
    this.field3 = field3;
    this.input3Layout = input3Layout;
    this.field4 = field4;
    this.input4Layout = input4Layout;
    this.autoCompleteField = autoCompleteField;
    this.input5Layout = input5Layout;
    this.icon = icon;
    this.linearSection = linearSection;
    this.field6 = field6;
    this.input6Layout = input6Layout;
    this.field7 = field7;
    this.input7Layout = input7Layout;
    this.field8 = field8;
    this.input8Layout = input8Layout;
    this.field9 = field9;
    this.input9Layout = input9Layout;
    this.iconBinding = iconBinding;
    this.progressBar = progressBar;
    this.field10 = field10;
    this.input10Layout = input10Layout;
    this.submitButton = submitButton;
    this.field11 = field11;
    this.input11Layout = input11Layout;
    this.field12 = field12;
    this.input12Layout = input12Layout;
    // The same EditText as field2. It is set only here, so it stays null in a variant 1 binding.
    this.birthDateInput = field2;
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // Inflated with no parent and not attached. The root must be a LinearLayout for the cast at
    // the return to succeed.
    View root = layoutInflater.inflate(R.layout.initial_call_details_screen_top_layout, null, false);
    // i is set to each id just before its lookup, so when a lookup returns null the throw at the
    // end names that id through getResourceName. Each literal is written twice, once in the
    // assignment and once in the lookup, so both must change together for the message to name the
    // view that was searched for.
    int i = 2131361858;
    TextView text1 = (TextView) ViewFinder.findChildView(root, 2131361858);
    if (text1 != null) {
      i = 2131361861;
      TextView text2 = (TextView) ViewFinder.findChildView(root, 2131361861);
      if (text2 != null) {
        i = 2131361866;
        TextView text3 = (TextView) ViewFinder.findChildView(root, 2131361866);
        if (text3 != null) {
          i = 2131361869;
          TextView text4 = (TextView) ViewFinder.findChildView(root, 2131361869);
          if (text4 != null) {
            i = 2131362114;
            TextView text5 = (TextView) ViewFinder.findChildView(root, 2131362114);
            if (text5 != null) {
              i = 2131362116;
              TextView text6 = (TextView) ViewFinder.findChildView(root, 2131362116);
              if (text6 != null) {
                i = 2131362120;
                // The two LinearLayouts found here become linearSection and field8; field8 is also
                // bottomLayout.
                LinearLayout section1 = (LinearLayout) ViewFinder.findChildView(root, 2131362120);
                if (section1 != null) {
                  i = 2131362121;
                  LinearLayout section2 = (LinearLayout) ViewFinder.findChildView(root, 2131362121);
                  if (section2 != null) {
                    i = 2131362123;
                    TextView text7 = (TextView) ViewFinder.findChildView(root, 2131362123);
                    if (text7 != null) {
                      i = 2131362124;
                      TextView text8 = (TextView) ViewFinder.findChildView(root, 2131362124);
                      if (text8 != null) {
                        i = 2131362131;
                        TextView text9 = (TextView) ViewFinder.findChildView(root, 2131362131);
                        if (text9 != null) {
                          i = 2131362155;
                          TextView text10 = (TextView) ViewFinder.findChildView(root, 2131362155);
                          if (text10 != null) {
                            i = 2131362240;
                            TextView text11 = (TextView) ViewFinder.findChildView(root, 2131362240);
                            if (text11 != null) {
                              i = 2131362241;
                              TextView text12 = (TextView) ViewFinder.findChildView(root, 2131362241);
                              if (text12 != null) {
                                i = 2131362242;
                                // The first TableLayout becomes input3Layout, whose declared type
                                // LinearLayout accepts it.
                                TableLayout table1 = (TableLayout) ViewFinder.findChildView(root, 2131362242);
                                if (table1 != null) {
                                  i = 2131362273;
                                  TextView text13 = (TextView) ViewFinder.findChildView(root, 2131362273);
                                  if (text13 != null) {
                                    i = 2131362275;
                                    TextView text14 = (TextView) ViewFinder.findChildView(root, 2131362275);
                                    if (text14 != null) {
                                      i = 2131362308;
                                      LinearLayout section3 = (LinearLayout) ViewFinder.findChildView(root, 2131362308);
                                      if (section3 != null) {
                                        i = 2131362458;
                                        // This ImageView must be present for inflate() to succeed,
                                        // but it is not kept: none of the constructor's parameters
                                        // receives it.
                                        if ((ImageView) ViewFinder.findChildView(root, 2131362458) != null) {
                                          i = 2131362566;
                                          TextView text15 = (TextView) ViewFinder.findChildView(root, 2131362566);
                                          if (text15 != null) {
                                            i = 2131362945;
                                            LinearLayout section4 = (LinearLayout) ViewFinder.findChildView(root, 2131362945);
                                            if (section4 != null) {
                                              i = 2131362955;
                                              TextView text16 = (TextView) ViewFinder.findChildView(root, 2131362955);
                                              if (text16 != null) {
                                                i = 2131362957;
                                                TextView text17 = (TextView) ViewFinder.findChildView(root, 2131362957);
                                                if (text17 != null) {
                                                  i = 2131362968;
                                                  TextView text18 = (TextView) ViewFinder.findChildView(root, 2131362968);
                                                  if (text18 != null) {
                                                    i = 2131362969;
                                                    TextView text19 = (TextView) ViewFinder.findChildView(root, 2131362969);
                                                    if (text19 != null) {
                                                      i = 2131362970;
                                                      TextView text20 = (TextView) ViewFinder.findChildView(root, 2131362970);
                                                      if (text20 != null) {
                                                        i = 2131362971;
                                                        TextView text21 = (TextView) ViewFinder.findChildView(root, 2131362971);
                                                        if (text21 != null) {
                                                          i = 2131362990;
                                                          // The second TableLayout becomes both iconBinding
                                                          // and summaryTable.
                                                          TableLayout table2 = (TableLayout) ViewFinder.findChildView(root, 2131362990);
                                                          if (table2 != null) {
                                                            i = 2131363043;
                                                            TextView text22 = (TextView) ViewFinder.findChildView(root, 2131363043);
                                                            if (text22 != null) {
                                                              i = 2131363044;
                                                              TextView text23 = (TextView) ViewFinder.findChildView(root, 2131363044);
                                                              if (text23 != null) {
                                                                // Arguments go to the variant 1 constructor by
                                                                // position. text1 to text10 with section1 and
                                                                // section2 fill field1 to field12 and linearSection;
                                                                // there is no field5. text11 to text19 with table1,
                                                                // section3 and section4 fill input1Layout to
                                                                // input12Layout. text20, text21, table2, text22 and
                                                                // text23 fill autoCompleteField, icon, iconBinding,
                                                                // progressBar and submitButton.
                                                                return new FormBinding((LinearLayout) root, text1, text2, text3, text4, text5, text6, section1, section2, text7, text8, text9, text10, text11, text12, table1, text13, text14, section3, text15, section4, text16, text17, text18, text19, text20, text21, table2, text22, text23);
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
    // Reached when any lookup returned null; i still holds that lookup's id.
    String missingId = root.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    // Both branches return root, so variant does not change the result.
    switch (variant) {
      case 0:
        return root;
      default:
        return root;
    }
  }

  /**
   * Variant 1 constructor, used by inflate(). Its parameter order differs from the field order, so
   * callers must follow inflate()'s argument list. birthDateInput stays null.
   */
  public FormBinding(@NonNull LinearLayout root, @NonNull TextView field1, @NonNull TextView field2, @NonNull TextView field3, @NonNull TextView field4, @NonNull TextView field6, @NonNull TextView field7, @NonNull LinearLayout linearSection, @NonNull LinearLayout field8, @NonNull TextView field9, @NonNull TextView field10, @NonNull TextView field11, @NonNull TextView field12, @NonNull TextView input1Layout, @NonNull TextView input2Layout, @NonNull TableLayout input3Layout, @NonNull TextView input4Layout, @NonNull TextView input5Layout, @NonNull LinearLayout input6Layout, @NonNull TextView input7Layout, @NonNull LinearLayout input8Layout, @NonNull TextView input9Layout, @NonNull TextView input10Layout, @NonNull TextView input11Layout, @NonNull TextView input12Layout, @NonNull TextView autoCompleteField, @NonNull TextView icon, @NonNull TableLayout iconBinding, @NonNull TextView progressBar, @NonNull TextView submitButton) {
    this.variant = 1;
    this.root = root;
    this.field1 = field1;
    this.field2 = field2;
    this.field3 = field3;
    this.field4 = field4;
    this.field6 = field6;
    this.field7 = field7;
    this.linearSection = linearSection;
    this.field8 = field8;
    this.field9 = field9;
    this.field10 = field10;
    this.field11 = field11;
    this.field12 = field12;
    this.input1Layout = input1Layout;
    this.input2Layout = input2Layout;
    this.input3Layout = input3Layout;
    this.input4Layout = input4Layout;
    this.input5Layout = input5Layout;
    this.input6Layout = input6Layout;
    this.input7Layout = input7Layout;
    this.input8Layout = input8Layout;
    this.input9Layout = input9Layout;
    this.input10Layout = input10Layout;
    this.input11Layout = input11Layout;
    this.input12Layout = input12Layout;
    this.autoCompleteField = autoCompleteField;
    this.icon = icon;
    this.iconBinding = iconBinding;
    this.progressBar = progressBar;
    this.submitButton = submitButton;
    // label2, label4, label6, label9 and label10 reuse field2, field4, field7, field11 and
    // field12, so each alias and its field are one view.
    this.label2 = field2;
    this.label4 = field4;
    this.label6 = field7;
    this.label9 = field11;
    this.label10 = field12;
    // summaryTable is the second table and accountInfoLayout the third LinearLayout looked up.
    // bottomLayout is the second LinearLayout, creditTotalLabel is the text in input11Layout, and
    // footerLabel and footerNote are the last two texts.
    this.summaryTable = iconBinding;
    this.accountInfoLayout = input6Layout;
    this.bottomLayout = field8;
    this.creditTotalLabel = input11Layout;
    this.footerLabel = progressBar;
    this.footerNote = submitButton;
  }
}
