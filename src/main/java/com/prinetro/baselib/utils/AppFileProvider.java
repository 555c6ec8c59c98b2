/*
 * A distinct provider class that inherits all of FileProvider's behaviour unchanged.
 */
package com.prinetro.baselib.utils;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider {
}
