/*
 * Serves files from a zip archive. The archive is opened on the first getInputStream or exists
 * call and released by close, after which the next call reopens it. On opening, findRootPrefix
 * works out whether the files sit at the top or inside one folder, and every lookup trims slashes
 * from the name and prepends that prefix. I/O failures come back as null or false rather than as
 * exceptions.
 */
package unnamed;

import com.google.common.base.Joiner;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ZipResourcePack2 implements ResourcePack2 {
    protected File file;
    protected ZipFile zipFile;
    protected String rootPrefix;

    public ZipResourcePack2(String name, File file) {
        this.file = file;
        zipFile = null;
        rootPrefix = "";
    }

    @Override
    public void close() {
        if (zipFile != null) {
            try {
                // Errors while closing are ignored; the field is cleared either way, so the next
                // access reopens the file.
                zipFile.close();
            } catch (Exception e) {
            }

            zipFile = null;
        }

    }

    @Override
    public InputStream getInputStream(String name) {
        try {
            if (zipFile == null) {
                zipFile = new ZipFile(file);
                rootPrefix = findRootPrefix(zipFile);
            }

            name = StringUtil.trim(name, "/");
            // Only names containing .. are normalised; all others are looked up as trimmed.
            if (name.contains("..")) {
                name = normalizePath(name);
            }

            ZipEntry entry = zipFile.getEntry(rootPrefix + name);
            return entry == null ? null : zipFile.getInputStream(entry);
        } catch (Exception e) {
            return null;
        }
    }

    // Resolves ".." segments; a path escaping the root becomes empty
    private String normalizePath(String path) {
        // For example, a/b/../c yields a/c, while ../x returns empty at the first segment.
        Deque path2 = new ArrayDeque();
        String[] segments = CollectionUtil.split(path, "/");

        for (int i = 0; i < segments.length; ++i) {
            String segment = segments[i];
            if (segment.equals("..")) {
                if (path2.isEmpty()) {
                    return "";
                }

                path2.removeLast();
            } else {
                path2.add(segment);
            }
        }

        return Joiner.on('/').join(path2);
    }

    /**
     * A top-level shaders/ directory means no prefix. Otherwise the first entry in archive order
     * whose whole name is one folder followed by shaders/ gives that folder, so pack/shaders/
     * yields pack/. If no entry matches, the prefix stays empty.
     */
    private String findRootPrefix(ZipFile zip) {
        ZipEntry shaders = zip.getEntry("shaders/");
        if (shaders != null && shaders.isDirectory()) {
            return "";
        } else {
            Pattern shadersPattern = Pattern.compile("([^/]+/)shaders/");
            Enumeration entries = zip.entries();

            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                String name = entry.getName();
                Matcher matcher = shadersPattern.matcher(name);
                if (matcher.matches()) {
                    String match = matcher.group(1);
                    if (match != null) {
                        // A folder that is itself named shaders (shaders/shaders/) also maps to no
                        // prefix.
                        if (match.equals("shaders/")) {
                            return "";
                        }

                        return match;
                    }
                }
            }

            return "";
        }
    }

    @Override
    public boolean exists(String name) {
        try {
            if (zipFile == null) {
                zipFile = new ZipFile(file);
                rootPrefix = findRootPrefix(zipFile);
            }

            name = StringUtil.trim(name, "/");
            ZipEntry entry = zipFile.getEntry(rootPrefix + name);
            return entry != null;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public String getName2() {
        return file.getName();
    }
}
