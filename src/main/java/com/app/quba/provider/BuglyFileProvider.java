/*
 * Adds no overrides; all file-sharing behaviour comes from androidx FileProvider.
 */
package com.app.quba.provider;

import androidx.core.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
    public BuglyFileProvider() {
    }
}
