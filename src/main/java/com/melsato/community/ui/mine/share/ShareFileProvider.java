/*
 * Subclasses FileProvider without adding behaviour, giving a separate class that can be registered
 * as its own provider.
 */
package com.melsato.community.ui.mine.share;

import androidx.core.content.FileProvider;

public class ShareFileProvider extends FileProvider {
    public ShareFileProvider() {
    }
}
