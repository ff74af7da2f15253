/*
 * Unchecked exception that carries a CrashReport; its cause and message are read from the report
 * on each call.
 */
package unnamed;

public final class WrappedErrorException extends RuntimeException {

  private final CrashReport detail;

  public WrappedErrorException(CrashReport detail) {
    this.detail = detail;
  }

  public CrashReport getDetail() {
    return detail;
  }

  @Override
  public Throwable getCause() {
    return detail.getCause();
  }

  @Override
  public String getMessage() {
    return detail.getDescription();
  }
}
