/*
 * With a single method, a lambda or method reference can supply each report value.
 */
package unnamed;

/**
 * One value of a crash report section, computed only when the report is written. Like a
 * Callable, it may throw; the report then shows the error instead of the value.
 */
public interface ReportDetail {
    Object call() throws Exception;
}
