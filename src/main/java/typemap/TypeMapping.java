package typemap;

/**
 * One way the image loader can turn a model into a result (a library piece): the model class it
 * takes and the result class it gives.
 */
public final class TypeMapping {
    public final Class modelClass;
    public final Class resultClass;

    public TypeMapping(Class modelClass, Class resultClass) {
        this.modelClass = modelClass;
        this.resultClass = resultClass;
    }
}
