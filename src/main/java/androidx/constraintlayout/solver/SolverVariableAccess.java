package androidx.constraintlayout.solver;

/**
 * Reads a solver variable's package-private goal strengths, for the goal row printout.
 */
public final class SolverVariableAccess {
    private SolverVariableAccess() {
    }

    public static float[] goalStrengthVector(SolverVariable variable) {
        return variable.goalStrengthVector;
    }
}
