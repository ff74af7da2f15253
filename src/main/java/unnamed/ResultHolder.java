package unnamed;

import dev.xdark.clientapi.util.ActionResult;
import dev.xdark.clientapi.util.ProceedActionResult;

/**
 * Pairs a result type with any value. getValue and getRawValue return the same object, and
 * getResult converts the type on every call.
 */
public final class ResultHolder implements ProceedActionResult {
    private final ActionResultType resultType;
    private final Object value;

    public ResultHolder(ActionResultType resultType, Object value) {
        this.resultType = resultType;
        this.value = value;
    }

    public ActionResultType getResultType() {
        return resultType;
    }

    public Object getRawValue() {
        return value;
    }

    @Override
    public ActionResult getResult() {
        return (ActionResult) Adapters.toActionResult(resultType);
    }

    @Override
    public Object getValue() {
        return value;
    }
}
