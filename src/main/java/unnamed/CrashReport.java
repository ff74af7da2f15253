/*
 * Collects a crash description, its throwable and named detail sections, renders them as one text
 * report, and writes that report to a file at most once. System details are gathered in the
 * constructor, with memory given as a lambda detail instead of a fixed string. Sections made
 * through makeCategory print in creation order, before the system details.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * What went wrong: a description, the error and the sections of details gathered on the way
 * out, written as text into the crash-reports folder.
 */
public class CrashReport {
    private final String description;
    private final Throwable cause;
    private final List<CrashReportCategory> categories = new ArrayList<>();
    private final CrashReportCategory systemDetails = new CrashReportCategory("System Details");
    private File file;

    public CrashReport(String description, Throwable cause) {
        this.description = description;
        this.cause = cause;
        this.systemDetails.addDetail("Operating System", System.getProperty("os.name") + " (" + System.getProperty("os.arch") + ") version " + System.getProperty("os.version"));
        this.systemDetails.addDetail("Java Version", System.getProperty("java.version") + ", " + System.getProperty("java.vendor"));
        this.systemDetails.addDetail("Memory", (ReportDetail) () -> {
            Runtime runtime = Runtime.getRuntime();
            // Bytes are divided by 1024 twice to give whole megabytes; for example, 536870912
            // bytes prints as 512 MB.
            return runtime.freeMemory() / 1024L / 1024L + " MB free of " + runtime.totalMemory() / 1024L / 1024L + " MB, up to " + runtime.maxMemory() / 1024L / 1024L + " MB";
        });
    }

    /** The report for the error; an error that already carries a report gives that one. */
    public static CrashReport makeCrashReport(Throwable cause, String description) {
        // The carried report is reused, so the description passed in is ignored in this case.
        if (cause instanceof WrappedErrorException) {
            return ((WrappedErrorException) cause).getDetail();
        }
        return new CrashReport(description, cause);
    }

    public CrashReportCategory getSystemDetails() {
        return this.systemDetails;
    }

    public CrashReportCategory makeCategory(String name) {
        CrashReportCategory category = new CrashReportCategory(name);
        this.categories.add(category);
        return category;
    }

    public String getDescription() {
        return this.description;
    }

    public Throwable getCause() {
        return this.cause;
    }

    public File getFile() {
        return this.file;
    }

    public String getCauseStackTrace() {
        Writer text = new StringWriter();
        try (PrintWriter out = new PrintWriter(text)) {
            Throwable shown = this.cause;
            // A cause with no message is wrapped in a RuntimeException that carries the
            // description, so the printed trace still starts with readable text.
            if (shown.getMessage() == null) {
                shown = new RuntimeException(this.description, shown);
            }
            shown.printStackTrace(out);
        }
        return text.toString();
    }

    public String getCompleteReport() {
        StringBuilder builder = new StringBuilder();
        builder.append("==== Crash report ====\n");
        // The no-argument SimpleDateFormat uses the default locale's pattern.
        builder.append("Time: ").append(new SimpleDateFormat().format(new Date())).append('\n');
        builder.append("Description: ").append(this.description).append("\n\n");
        builder.append(this.getCauseStackTrace());
        builder.append("\n\nDetails gathered when it happened:\n\n");
        for (CrashReportCategory category : this.categories) {
            category.appendToStringBuilder(builder);
            builder.append("\n\n");
        }
        this.systemDetails.appendToStringBuilder(builder);
        return builder.toString();
    }

    public boolean saveToFile(File target) {
        // After a successful save, file is set and later calls return false without writing; a
        // failed write leaves file null, so the save can be tried again.
        if (this.file != null) {
            return false;
        }
        File dir = target.getParentFile();
        // getParentFile is null for a bare file name, so folders are created only when a parent
        // exists; the result of mkdirs is ignored, and a missing folder shows up as an IOException
        // below.
        if (dir != null) {
            dir.mkdirs();
        }
        try {
            Files.writeString(target.toPath(), this.getCompleteReport(), StandardCharsets.UTF_8);
            this.file = target;
            return true;
        } catch (IOException e) {
            // Logs the path and exception, then reports failure instead of throwing.
            GameClient.LOGGER.error("Writing the crash report {} failed", target, e);
            return false;
        }
    }
}
