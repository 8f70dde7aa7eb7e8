/*
 * Binds the views of two row layouts: one that inflate creates on its own, and one that
 * inflateIntoTable adds straight into a TableLayout. A third constructor takes its variant from
 * the caller. Every constructor mirrors titleBinding, subtitleBinding and countBinding into
 * titleView, subtitleView and countView, and only the first also fills the tv* statement fields.
 * inflate builds variant 2 and inflateIntoTable variant 4; getRoot returns root, cast to TableRow
 * for variant 4 and above.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.dispatch2.ViewFinder;
import androidx.viewbinding.ViewBinding;

//Привязка представлений; mSwitch задаёт вариант макета
public final class TableRowBinding implements ViewBinding {
    public final int mSwitch;
    /**
     * Typed as LinearLayout so it can also hold the TableRow that variant 4 uses, since TableRow
     * is a LinearLayout subclass.
     */
    public final LinearLayout root;
    public final TextView titleBinding;
    public final TextView subtitleBinding;
    public final TextView countBinding;
    /** The title, subtitle and count texts under the names the dialogs read them by. */
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView countView;
    public final View flagBinding;
    /**
     * A View from the first constructor, a LinearLayout from inflate, and any Object from the
     * third constructor.
     */
    public final Object extraBinding;
    public final TextView valueBinding;
    /**
     * From inflate this is the RadioRowBinding built around the image view. From inflateIntoTable
     * it is a TextView, also exposed as tvRemark.
     */
    public final Object contentBinding;
    public final View dividerBinding;
    /**
     * The statement row's (variant 4's) columns under the names the statement PDF reads them by;
     * set by the first constructor, which inflateIntoTable uses.
     */
    public TextView tvEntity, tvCredit, tvDate, tvDebit, tvDescription;
    /**
     * tvRemark is contentBinding and tvAccount is dividerBinding. The second and third
     * constructors leave these and the other tv* fields null.
     */
    public Object tvRemark;
    public View tvAccount;

    /**
     * The rightBinding parameter is kept in valueBinding and tvDate. flagBinding arrives as a
     * TextView, is stored in the View field, and is also kept as tvDescription.
     */
    public TableRowBinding(LinearLayout root,
                           TextView titleBinding,
                           TextView subtitleBinding,
                           TextView rightBinding,
                           TextView countBinding,
                           TextView flagBinding,
                           View extraBinding,
                           Object contentBinding,
                           View dividerBinding,
                           int variant) {
        mSwitch = variant;
        this.root = root;
        this.titleBinding = titleBinding;
        this.subtitleBinding = subtitleBinding;
        this.valueBinding = rightBinding;
        this.countBinding = countBinding;
        this.titleView = this.titleBinding;
        this.subtitleView = this.subtitleBinding;
        this.countView = this.countBinding;
        this.flagBinding = flagBinding;
        this.extraBinding = extraBinding;
        this.contentBinding = contentBinding;
        this.dividerBinding = dividerBinding;
        this.tvEntity = titleBinding;
        this.tvCredit = subtitleBinding;
        this.tvDate = rightBinding;
        this.tvDebit = countBinding;
        this.tvDescription = flagBinding;
        this.tvRemark = contentBinding;
        this.tvAccount = dividerBinding;
    }

    /**
     * inflate uses this constructor, with variant fixed to 2. It takes a ProgressBar for
     * flagBinding and a RadioRowBinding for contentBinding, and sets no tv* field.
     */
    public TableRowBinding(LinearLayout root,
                           TextView titleView,
                           TextView subtitleView,
                           LinearLayout extraBinding,
                           TextView rightView,
                           RadioRowBinding contentBinding,
                           ProgressBar flagBinding,
                           LinearLayout dividerBinding,
                           TextView countView) {
        mSwitch = 2;
        this.root = root;
        this.titleBinding = titleView;
        this.subtitleBinding = subtitleView;
        this.valueBinding = rightView;
        this.countBinding = countView;
        this.titleView = this.titleBinding;
        this.subtitleView = this.subtitleBinding;
        this.countView = this.countBinding;
        this.flagBinding = flagBinding;
        this.extraBinding = extraBinding;
        this.contentBinding = contentBinding;
        this.dividerBinding = dividerBinding;
    }

    /**
     * Takes the same fields as the first constructor in another order, with extraBinding widened
     * to Object and no tv* aliases.
     */
    public TableRowBinding(LinearLayout root,
                           Object extraBinding,
                           View contentBinding,
                           TextView titleBinding,
                           View dividerBinding,
                           TextView subtitleBinding,
                           TextView rightBinding,
                           TextView countBinding,
                           TextView flagBinding,
                           int variant) {
        mSwitch = variant;
        this.root = root;
        this.extraBinding = extraBinding;
        this.contentBinding = contentBinding;
        this.titleBinding = titleBinding;
        this.dividerBinding = dividerBinding;
        this.subtitleBinding = subtitleBinding;
        this.valueBinding = rightBinding;
        this.countBinding = countBinding;
        this.titleView = this.titleBinding;
        this.subtitleView = this.subtitleBinding;
        this.countView = this.countBinding;
        this.flagBinding = flagBinding;
    }

    public static TableRowBinding inflate(LayoutInflater inflater) {
        // With no parent the inflated root comes back detached. The cast at the end requires that
        // root to be a LinearLayout.
        View rootView = inflater.inflate(2131558498, null, false);
        int id;
        // Eight required children are looked up in turn. id is updated before each one, so a break
        // leaves it naming the first missing child for the message below.
        Bindings:
        {
            id = 2131362010;
            TextView labelBinding = (TextView) ViewFinder.findChild(rootView, id);
            if (labelBinding == null) {
                break Bindings;
            }
            id = 2131362587;
            TextView infoBinding = (TextView) ViewFinder.findChild(rootView, id);
            if (infoBinding == null) {
                break Bindings;
            }
            id = 2131362588;
            LinearLayout labelBinding2 = (LinearLayout) ViewFinder.findChild(rootView, id);
            if (labelBinding2 == null) {
                break Bindings;
            }
            id = 2131362589;
            TextView labelBinding3 = (TextView) ViewFinder.findChild(rootView, id);
            if (labelBinding3 == null) {
                break Bindings;
            }
            id = 2131362621;
            View imageRoot = ViewFinder.findChild(rootView, id);
            if (imageRoot == null) {
                break Bindings;
            }
            // The image is wrapped in a RadioRowBinding, built with 6 and the same ImageView
            // passed twice, and that wrapper becomes contentBinding.
            ImageView imageView = (ImageView) imageRoot;
            RadioRowBinding labelBinding4 = new RadioRowBinding(6, imageView, imageView);
            id = 2131362622;
            ProgressBar labelBinding5 = (ProgressBar) ViewFinder.findChild(rootView, id);
            if (labelBinding5 == null) {
                break Bindings;
            }
            id = 2131362636;
            LinearLayout text1Binding = (LinearLayout) ViewFinder.findChild(rootView, id);
            if (text1Binding == null) {
                break Bindings;
            }
            id = 2131362783;
            TextView text2Binding = (TextView) ViewFinder.findChild(rootView, id);
            if (text2Binding == null) {
                break Bindings;
            }
            // The arguments feed the second constructor: labelBinding to titleBinding, infoBinding
            // to subtitleBinding, labelBinding2 to extraBinding and labelBinding3 to valueBinding.
            // The wrapper goes to contentBinding, the ProgressBar to flagBinding, text1Binding to
            // dividerBinding and text2Binding to countBinding.
            return new TableRowBinding((LinearLayout) rootView, labelBinding, infoBinding, labelBinding2, labelBinding3, labelBinding4, labelBinding5, text1Binding, text2Binding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    //Создаёт строку и сразу добавляет её в таблицу
    public static TableRowBinding inflateIntoTable(LayoutInflater inflater, TableLayout parent) {
        // Inflating against the table with attachToRoot false applies the table's layout params,
        // and addView then appends the row. parent must be non-null, and the row stays attached if
        // a later lookup throws.
        View rootView = inflater.inflate(2131558578, parent, false);
        parent.addView(rootView);
        int id;
        Bindings:
        {
            id = 2131361955;
            TextView labelBinding = (TextView) ViewFinder.findChild(rootView, id);
            if (labelBinding == null) {
                break Bindings;
            }
            id = 2131362109;
            TextView infoBinding = (TextView) ViewFinder.findChild(rootView, id);
            if (infoBinding == null) {
                break Bindings;
            }
            id = 2131362132;
            TextView labelBinding2 = (TextView) ViewFinder.findChild(rootView, id);
            if (labelBinding2 == null) {
                break Bindings;
            }
            id = 2131362135;
            TextView labelBinding3 = (TextView) ViewFinder.findChild(rootView, id);
            if (labelBinding3 == null) {
                break Bindings;
            }
            id = 2131362147;
            TextView labelBinding4 = (TextView) ViewFinder.findChild(rootView, id);
            if (labelBinding4 == null) {
                break Bindings;
            }
            id = 2131362156;
            TextView text1Binding = (TextView) ViewFinder.findChild(rootView, id);
            if (text1Binding == null) {
                break Bindings;
            }
            id = 2131362360;
            TextView text2Binding = (TextView) ViewFinder.findChild(rootView, id);
            if (text2Binding == null) {
                break Bindings;
            }
            id = 2131362555;
            TextView text3Binding = (TextView) ViewFinder.findChild(rootView, id);
            if (text3Binding == null) {
                break Bindings;
            }
            // The (View) and (Object) casts make only the first constructor applicable; with eight
            // plain TextView arguments the third would also apply and the call would be ambiguous.
            // The TableRow cast requires a TableRow root. Traced through, labelBinding becomes
            // tvEntity, infoBinding tvCredit, labelBinding2 tvDate, labelBinding3 tvDebit,
            // labelBinding4 tvDescription, text2Binding tvRemark and text3Binding tvAccount.
            // text1Binding is kept only as extraBinding.
            return new TableRowBinding((LinearLayout) (TableRow) rootView, labelBinding, infoBinding, labelBinding2, labelBinding3, labelBinding4, (View) text1Binding, (Object) text2Binding, (View) text3Binding, 4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    //Корневой View с типом, зависящим от варианта макета
    @Override
    public View getRoot() {
        // Variants 0 to 3 return root as it is. Variant 4, from inflateIntoTable, and any higher
        // number cast root to TableRow, so a caller passing another number above 3 must supply a
        // TableRow root.
        switch (mSwitch) {
            case 0:
                return root;
            case 1:
                return root;
            case 2:
                return root;
            case 3:
                return root;
            default:
                return (TableRow) root;
        }
    }
}
