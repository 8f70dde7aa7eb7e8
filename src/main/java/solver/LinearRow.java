/*
 * Linear equation row for a solver, read as variable = constant + the sum of coefficient times
 * variable over the terms. The create methods fill the row from two variables, a slack and a
 * margin; pivot solves the row for one of its terms; updateFromRow substitutes another row's
 * definition for that row's variable; removeVariable folds a restricted variable's computed value
 * into the constant. The last two flag the row done and mark the system changed when no terms
 * remain.
 */
package solver;

import cache.VariableCache;

import java.util.ArrayList;

public class LinearRow {
    /**
     * The variable this row defines, or null when it defines none.
     */
    public SolverVariable variable = null;
    public float constant = 0;

    public final ArrayLinkedVariables variables; // Contains variables & multiplying value to apply

    public final ArrayList<Object> unusedList  = new ArrayList<>();

    // set once the row holds no more variables
    public boolean done = false;

    public LinearRow(VariableCache cache) {
        variables = new ArrayLinkedVariables(this, cache);
    }

    public final void addSingleError(LinearSystem system, final int sign) {
        // Both error variables come from the system with the same sign and enter with coefficients
        // +1 and -1.
        variables.put(system.createErrorVariable(sign), 1);
        variables.put(system.createErrorVariable(sign), -1);
    }

    /**
     * For margin m >= 0 the row is m - A + B + slack; a negative margin stores -m and flips every
     * sign, giving -(m - A + B + slack), so the constant is never negative. Example: margin -5
     * gives 5 + A - B - slack.
     */
    public final void createRowGreaterThan(SolverVariable variableA, SolverVariable variableB, SolverVariable variableSlack, int margin) {
        boolean addSlack = false;
        if (margin != 0) {

            if (margin < 0) {
                margin = margin * -1;
                addSlack = true;
            }
            constant = margin;

        }
        if (!addSlack) {
            variables.put(variableA, -1);
            variables.put(variableB, 1);
            variables.put(variableSlack, 1);
        } else {
            variables.put(variableA, 1);
            variables.put(variableB, -1);
            variables.put(variableSlack, -1);
        }
    }

    /**
     * As createRowGreaterThan with the slack's sign reversed: plus or minus (m - A + B - slack),
     * constant kept non-negative.
     */
    public final void createRowLowerThan(SolverVariable variableA, SolverVariable variableB, SolverVariable variableSlack, int margin) {
        boolean addSlack = false;
        if (margin != 0) {

            if (margin < 0) {
                margin = margin * -1;
                addSlack = true;
            }
            constant = margin;

        }
        if (!addSlack) {
            variables.put(variableA, -1);
            variables.put(variableB, 1);
            variables.put(variableSlack, -1);
        } else {
            variables.put(variableA, 1);
            variables.put(variableB, -1);
            variables.put(variableSlack, 1);
        }
    }

    public SolverVariable pickPivot(boolean[] dontUse) {
        return getPivotCandidate(dontUse, null);
    }

    public boolean isEmpty() {
        return variable == null && constant == 0 && variables.getSize() == 0;
    }

    // picks the slack or error variable with the most negative coefficient
    public final SolverVariable getPivotCandidate(boolean[] dontUse, SolverVariable exclude) {
        SolverVariable pivotCandidate = null;

        float ratio = 0f;
        // Ties keep the first candidate, since only a strictly lower value replaces it; with no
        // eligible negative term the result is null. dontUse is indexed by variable id, and each
        // positional read walks the list, so the loop costs quadratic time in the term count.
        final int n = variables.getSize();
        for (int i = 0; i < n; i++){
            float value = variables.getValueAt(i);
            if (value < 0) {
                SolverVariable v = variables.getVariable(i);
                if (dontUse != null && dontUse[v.id]) {
                    continue;
                }
                if (v == exclude) {
                    continue;
                }
                if (v.type == VariableType.SLACK || v.type == VariableType.ERROR) {
                    if (value < ratio) {
                        ratio = value;
                        pivotCandidate = v;
                    }
                }
            }

        }

        return pivotCandidate;
    }

    /**
     * Example: x = 4 + 2v + 3y pivoted on v first moves x in as -1x, removes v (amount -2), then
     * divides: v = -2 - 1.5y + 0.5x. v must be a term with a non-zero coefficient; otherwise
     * amount is 0 and the division gives infinities or NaN.
     */
    public final void pivot(SolverVariable v) {
        if (variable != null) {
            variables.put(variable, -1);
            variable.index = -1;
            variable = null;
        }

        float amount = variables.remove(v, true) * -1;
        variable = v;

        if (amount == 1) {
            return;
        }

        constant = constant / amount;
        int n = variables.getSize();
        int index = variables.head;
        for (int i = 0; index != -1 && i < n; i++) {
            variables.values[index] = variables.values[index] / amount;
            index = variables.nextIndices[index];
        }
    }

    public final void removeVariable(LinearSystem system, SolverVariable v, boolean removeFromDefinition) {
        // Example: coefficient 3 and computedValue 2 add 6 to constant; if v is not a term the
        // coefficient read is 0 and the constant is unchanged.
        if (v != null && v.restricted) {
            float value = variables.getVariableValue(v);
            constant += (value * v.computedValue);
            variables.remove(v, removeFromDefinition);
            if (removeFromDefinition) {
                v.removeFromRow(this);
            }
            if (variables.getSize() == 0) {
                done = true;
                system.changed = true;
            }
        }
    }

    /**
     * Example: this row z = 1 + 2x + y and row x = 3 + y - w; the coefficient 2 scales row's terms
     * and constant, giving z = 7 + 3y - 2w, with add merging y and dropping sums within 0.001 of
     * zero.
     */
    public void updateFromRow(LinearSystem system, LinearRow row, boolean removeFromDefinition) {
        float value = variables.getVariableValue(row.variable);
        variables.remove(row.variable, removeFromDefinition);
        final ArrayLinkedVariables rowVariables = row.variables;
        final int n = rowVariables.getSize();
        for (int i = 0; i < n; i++) {
            SolverVariable v = rowVariables.getVariable(i);
            variables.add(v, rowVariables.getVariableValue(v) * value, removeFromDefinition);
        }
        constant += row.constant * value;

        if (removeFromDefinition) {
            row.variable.removeFromRow(this);
        }
        // Unlike removeVariable, done is only set when this row also defines a variable.
        if (variable != null && variables.getSize() == 0) {
            done = true;
            system.changed = true;
        }
    }


    @Override
    public String toString() {
        // Example: no defined variable, constant 0 and terms -1 a and 2 b print as "0 = - a + 2.0
        // b"; a coefficient of 1 omits the number and an empty right side prints 0.0.
        String s = "";
        s += (variable == null) ? "0" : "" + variable;
        s += " = ";

        boolean addedVariable = false;
        if (constant != 0) {
            s += constant;
            addedVariable = true;
        }

        int count = variables.getSize();
        for (int i = 0; i < count; i++) {
            SolverVariable v = variables.getVariable(i);
            if (v == null) {
               continue;
            }
            float amount = variables.getValueAt(i); // Get the value to apply to the multiplying value
            if (amount == 0) {
                continue;
            }
            String name = v.toString();

            if (!addedVariable) {
                if (amount < 0) {
                    s += "- ";
                    amount *= -1;
                }
            } else {
                if (amount > 0) {
                    s += " + ";
                } else {
                    s += " - ";
                    amount *= -1;
                }
            }


            if (amount == 1) {
                s += name;
            } else {
                s += amount + " " + name;
            }

            addedVariable = true;
        }
        if (!addedVariable) {
            s += "0.0";
        }

        return s;
    }
}
