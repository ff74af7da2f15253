/*
 * Result carrier handed to the mod API as a ProceedActionResult. It holds a client result type and
 * any value, and exposes the type in API form.
 */
package unnamed;

import dev.xdark.clientapi.util.ProceedActionResult;

/**
 * Pairs a result type with any value. getValue and getRawValue return the same object, and
 * getResult converts the type on every call.
 */
public final class ActionResult<T> implements ProceedActionResult {
    private final ActionResultType resultType;
    private final T value;

    /**
     * Neither argument is checked, so both may be null.
     */
    public ActionResult(ActionResultType resultType, T value) {
        this.resultType = resultType;
        this.value = value;
    }

    public ActionResultType getResultType() {
        return resultType;
    }

    public T getRawValue() {
        return value;
    }

    @Override
    public dev.xdark.clientapi.util.ActionResult getResult() {
        // Adapters.toActionResult returns the constant itself, because ActionResultType implements
        // the API type; the cast only narrows the declared type.
        return (dev.xdark.clientapi.util.ActionResult) Adapters.toActionResult(resultType);
    }

    @Override
    public Object getValue() {
        return value;
    }
}
