/*
 * Wraps a mutable float in an object, created only through the of factory.
 */
package unnamed;

public final class FloatValue {

    public float value = 0.0f;

    private FloatValue(float floatValue) {
        value = floatValue;
    }

    public static FloatValue of(float floatValue) {
        return new FloatValue(floatValue);
    }
}
