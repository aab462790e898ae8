/*
 * Extracts every entry of the zip at zipPath under installPath, creating directories as needed and
 * copying each file's bytes in 8 KB chunks. install is the entry point, and makeDirectory turns a
 * failed mkdirs into an IOException for it.
 */
package installer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Unzips a map archive into a world folder; the callers have already refused entries leaving it. */
public final class MapInstaller {

    /**
     * Path of an existing zip; ZipFile throws an IOException if it cannot open it.
     */
    public final String zipPath;
    public final String installPath;

    public MapInstaller(String zipPath, String installPath) {
        this.zipPath = zipPath;
        this.installPath = installPath;
    }

    public void install() throws IOException {
        try (ZipFile zipFile = new ZipFile(zipPath)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Entry names resolve relative to installPath, so entry "a/b.txt" becomes
                // installPath/a/b.txt.
                File file = new File(installPath, entry.getName());
                if (entry.isDirectory()) {
                    makeDirectory(file);
                    continue;
                }
                // An archive may list a file without a separate entry for its folder, so the
                // parent is created before writing.
                makeDirectory(file.getParentFile());
                try (InputStream input = zipFile.getInputStream(entry);
                     OutputStream output = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int count;
                    while ((count = input.read(buffer)) != -1) {
                        output.write(buffer, 0, count);
                    }
                }
            }
        }
    }

    public static void makeDirectory(File dir) throws IOException {
        // mkdirs is tried only when the path is not already a directory. It returns false if the
        // path is a plain file or cannot be created, and that becomes the IOException.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Can not create dir " + dir);
        }
    }
}
