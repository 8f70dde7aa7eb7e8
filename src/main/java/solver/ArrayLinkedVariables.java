/*
 * Stores a row's variable coefficients as a singly linked list threaded through three parallel
 * arrays, slot i holding a variable id, the next slot's index and the coefficient. put sets or
 * deletes a coefficient, add accumulates one and deletes it when the sum falls near zero, and
 * remove unlinks an entry and returns its coefficient, each adjusting the variable's usageCount
 * and, by flag, its membership in the owner row. Positional reads walk from head, so reading
 * position i costs i steps. Slots are reused through the tail cursor or a scan for freed slots,
 * and the arrays double when none is free.
 */
package solver;

import cache.VariableCache;

import java.util.Arrays;

/**
 * Coefficients of a row kept as a linked list inside parallel arrays,
 * ordered by variable id.
 */
public final class ArrayLinkedVariables {
    /**
     * The row passed to each variable's addToRow and removeFromRow calls.
     */
    public final LinearRow owner;
    /**
     * Count of live entries; every walk stops after this many steps even if links continue.
     */
    public int size = 0;
    /**
     * Matches the array length and doubles together with all three arrays.
     */
    public int capacity = 8;
    public int[] variables = new int[capacity];
    /**
     * Index of the next slot in list order; -1 ends the list.
     */
    public int[] nextIndices = new int[capacity];
    public float[] values = new float[capacity];
    public int head = -1;
    // while full, tail points at the last freed slot
    public int tail = -1;
    /**
     * Set when tail reaches the array end (and in put when size fills the arrays); new entries
     * then need a freed slot or growth.
     */
    public boolean full = false;
    /**
     * Its solverVariables array is indexed by variable id to turn stored ids back into
     * SolverVariable objects.
     */
    public final VariableCache cache;

    public ArrayLinkedVariables(LinearRow owner, VariableCache cache) {
        this.owner = owner;
        this.cache = cache;
    }

    /**
     * Detaches each listed variable from the owner row but leaves usageCount and the array
     * contents as they are; only head, tail, full and size reset, so the next put starts again at
     * slot 0.
     */
    public final void clear() {
        int index = head;
        for (int j = 0; index != -1 && j < size; j++) {
            final SolverVariable v = ((SolverVariable[]) cache.solverVariables)[variables[index]];
            if (v != null) {
              v.removeFromRow(owner);
            }
            index = nextIndices[index];
        }
        head = -1;
        tail = -1;
        full = false;
        size = 0;
    }

    public final int getSize() {
        return size;
    }

    /**
     * Returns null when i is negative or not below size; getValueAt returns 0 in the same case.
     */
    public final SolverVariable getVariable(int i) {
        int index = head;
        for (int j = 0; index != -1 && j < size; j++) {
            if (j == i) {
                return ((SolverVariable[]) cache.solverVariables)[variables[index]];
            }
            index = nextIndices[index];
        }
        return null;
    }
    public final float getValueAt(int i) {
        int index = head;
        for (int j = 0; index != -1 && j < size; j++) {
            if (j == i) {
                return values[index];
            }
            index = nextIndices[index];
        }
        return 0;
    }

    public final void put(SolverVariable variable, float value) {
        // A zero coefficient means the term is gone, so the entry is removed and the variable
        // detached from the owner row.
        if (value == 0) {
            remove(variable, true);
            return;
        }
        int index = -1;
        // An empty list always restarts at slot 0.
        if (head == -1) {
            head = 0;
            values[head] = value;
            variables[head] = variable.id;
            nextIndices[head] = -1;
            variable.usageCount++;
            variable.addToRow(owner);
            size++;
            if (!full) {
                tail++;
            }
            if (tail >= variables.length) {
                full = true;
                tail = variables.length - 1;
            }
            return;
        }

        int current = head;
        int counter = 0;
        int previous = -1;

        while (current != -1 && counter < size) {
            int idx = variables[current];

            // An existing entry is overwritten in place, so usageCount and row membership do not
            // change.
            if (idx == variable.id) {
                values[current] = value;
                return;
            }
            // previous ends at the last node with a smaller id, and inserting after it keeps
            // ascending id order. Example: ids 2, 5, 9 and a new id 7 give previous at 5 and links
            // 5 to 7 to 9; -1 makes the new entry head.
            if (idx < variable.id) {
                previous = current;
            }
            current = nextIndices[current];
            counter++;
        }

        // we didn't find the variable, time to add it
        if (full) {
            // reuse the last freed slot if it is still empty
            index = tail;
            if (variables[index] != -1) {
                index = variables.length;
            }
        } else {
            index = tail + 1;
        }

        // Falls back to scanning for a slot whose id is -1, the mark remove writes when it frees a
        // slot.
        if (index >= variables.length && size < variables.length) {
            for (int i = 0; i < variables.length; i++) {
                if (variables[i] == -1) {
                    index = i;
                    break;
                }
            }
        }

        // Example: capacity 8 with all slots used gives full and tail 7; the new entry gets slot 8
        // of 16-long arrays, tail becomes 8 and size 9. Arrays.copyOf keeps the old slots and
        // zero-fills the new ones.
        if (index >= variables.length) {
            index = variables.length;
            capacity *= 2;
            full = false;
            tail = index - 1;
            values = Arrays.copyOf(values, capacity);
            variables = Arrays.copyOf(variables, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }

        variables[index] = variable.id;
        values[index] = value;
        if (previous != -1) {
            nextIndices[index] = nextIndices[previous];
            nextIndices[previous] = index;
        } else {
            nextIndices[index] = head;
            head = index;
        }

        variable.usageCount++;
        variable.addToRow(owner);
        size++;
        if (!full) {
            tail++;
        }
        if (size >= variables.length) {
            full = true;
        }
        if (tail >= variables.length) {
            full = true;
            tail = variables.length - 1;
        }
    }

    public final void add(SolverVariable variable, float value, boolean removeFromRow) {
        // Coefficients within 0.001 of zero are ignored.
        if (value > -0.001F && value < 0.001F) {
            return;
        }
        int index = -1;
        if (head == -1) {
            head = 0;
            values[head] = value;
            variables[head] = variable.id;
            nextIndices[head] = -1;
            variable.usageCount++;
            variable.addToRow(owner);
            size++;
            if (!full) {
                tail++;
            }
            if (tail >= variables.length) {
                full = true;
                tail = variables.length - 1;
            }
            return;
        }

        int current = head;
        int counter = 0;
        int previous = -1;

        while (current != -1 && counter < size) {
            int idx = variables[current];

            if (idx == variable.id) {
                // Example: 0.5 added to an existing 0.5 entry... a later -0.5 brings the sum to 0,
                // so the entry is unlinked, usageCount and size drop, and removeFromRow decides
                // whether the variable also leaves the owner row.
                values[current] += value;
                if (values[current] > -0.001F && values[current] < 0.001F) {
                    values[current] = 0;
                    if (current == head) {
                        head = nextIndices[current];
                    } else {
                        nextIndices[previous] = nextIndices[current];
                    }

                    if (removeFromRow) {
                        variable.removeFromRow(owner);
                    }
                    if (full) {
                        tail = current;
                    }
                    variable.usageCount--;
                    size--;
                }
                return;
            }
            if (idx < variable.id) {
                previous = current;
            }
            current = nextIndices[current];
            counter++;
        }

        if (full) {
            // reuse the last freed slot if it is still empty
            index = tail;
            if (variables[index] != -1) {
                index = variables.length;
            }
        } else {
            index = tail + 1;
        }

        if (index >= variables.length && size < variables.length) {
            for (int i = 0; i < variables.length; i++) {
                if (variables[i] == -1) {
                    index = i;
                    break;
                }
            }
        }

        if (index >= variables.length) {
            index = variables.length;
            capacity *= 2;
            full = false;
            tail = index - 1;
            values = Arrays.copyOf(values, capacity);
            variables = Arrays.copyOf(variables, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }

        variables[index] = variable.id;
        values[index] = value;
        if (previous != -1) {
            nextIndices[index] = nextIndices[previous];
            nextIndices[previous] = index;
        } else {
            nextIndices[index] = head;
            head = index;
        }

        variable.usageCount++;
        variable.addToRow(owner);
        size++;
        if (!full) {
            tail++;
        }
        if (tail >= variables.length) {
            full = true;
            tail = variables.length - 1;
        }
    }

    /**
     * Returns the removed coefficient, or 0 when the list is empty or the variable is absent.
     */
    public final float remove(SolverVariable variable, boolean removeFromDefinition) {
        if (head == -1) {
            return 0;
        }

        int current = head;
        int counter = 0;
        int previous = -1;
        while (current != -1 && counter < size) {
            if (variables[current] == variable.id) {
                if (current == head) {
                    head = nextIndices[current];
                } else {
                    nextIndices[previous] = nextIndices[current];
                }
                if (removeFromDefinition) {
                    variable.removeFromRow(owner);
                }
                variable.usageCount--;
                size--;
                // Marking the slot -1 lets the free-slot scan in put and add find it; while full,
                // tail also records it for the next insert.
                variables[current] = -1;
                if (full) {
                    tail = current;
                }
                return values[current];
            }
            previous = current;
            current = nextIndices[current];
            counter++;
        }

        return 0;
    }

    @Override
    public final String toString() {
        String result = "";
        int current = head;
        int counter = 0;
        while (current != -1 && counter < size) {
            result += " -> " + values[current] + " : " + ((SolverVariable[]) cache.solverVariables)[variables[current]];
            current = nextIndices[current];
            counter++;
        }

        return result;
    }

    /**
     * Coefficient of v, or 0 when v is not in the list.
     */
    public final float getVariableValue(SolverVariable v2) {
        int current = head;
        int counter = 0;

        while (current != -1 && counter < size) {
            if (variables[current] == v2.id) {
                return values[current];
            }
            current = nextIndices[current];
            counter++;
        }
        return 0;
    }
}
