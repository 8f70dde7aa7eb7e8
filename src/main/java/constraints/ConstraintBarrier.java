/*
 * Barrier helper that keeps a solver Barrier for its margin and gone-widget settings and stores a
 * requested barrier type. When layout is applied it resolves the stored type against the layout
 * direction into effectiveType and pushes that onto the solver widget.
 */
package constraints;

import android.content.Context;

import androidx.constraintlayout.solver.widgets.Barrier;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;

public final class ConstraintBarrier extends ConstraintHelper {
    public Barrier layoutParams;
    public int barrierType;
    public int effectiveType;

    public boolean getAllowsGoneWidget(){
        return this.layoutParams.allowsGoneWidget();
    }

    /**
     * Margin is read from and written to the held Barrier, not kept on this view.
     */
    public int getMargin(){
        return this.layoutParams.getMargin();
    }

    public int getType(){
        return this.barrierType;
    }

    @Override
    public final void applyLayout(ConstraintWidget widget, boolean isRtl) {

        // Type 5 becomes 1 in right-to-left layouts and 0 otherwise. Type 6 becomes 0 in
        // right-to-left layouts and 1 otherwise. Every other value passes through unchanged.
        this.effectiveType = this.barrierType;

        if (isRtl){
            if (this.barrierType == 5){
                this.effectiveType = 1;
            }else if (this.barrierType == 6){
                this.effectiveType = 0;
            }
        }else if (this.barrierType == 5){
            this.effectiveType = 0;
        }else if (this.barrierType == 6){
            this.effectiveType = 1;
        }

        // The resolved type only reaches widgets that are Barrier instances; others keep their own
        // type.
        if (widget instanceof Barrier){
            ((Barrier)widget).setBarrierType(this.effectiveType);
        }



    }

    public void setAllowsGoneWidget(boolean allowsGone){
        this.layoutParams.setAllowsGoneWidget(allowsGone);
    }

    public void setDpMargin(int dpMargin){
        // Converts dp to pixels, and the +0.5 before truncation rounds to the nearest pixel. For
        // example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, so the margin is 5 px.
        this.layoutParams.setMargin((int)((float)dpMargin * this.getResources().getDisplayMetrics().density + 0.5F));
    }

    public void setMargin(int margin){
        this.layoutParams.setMargin(margin);
    }

    /**
     * Only stored here; it takes effect the next time applyLayout resolves it.
     */
    public void setType(int type){
        this.barrierType = type;
    }

    public ConstraintBarrier(Context context) {
        super(context);
        this.layoutParams = new Barrier();
        this.barrierType = 0;
        this.effectiveType = 0;
    }



}
