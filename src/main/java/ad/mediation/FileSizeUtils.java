/*
 * Sums the lengths of all files under a directory, recursing into subdirectories.
 */
package ad.mediation;

import java.io.File;

public class FileSizeUtils {

    public static long getDirectorySize(java.io.File dir) {
        long total = 0;
        File[] list = dir.listFiles();
        // listFiles returns null for a path that is not a directory or cannot be read, and such a
        // path counts as 0 bytes.
        if (list == null) {
            return 0;
        }
        for (File file : list) {
            if (file.isDirectory()) {
                total += getDirectorySize(file);
            } else {
                total += file.length();
            }
        }
        return total;
    }
}
