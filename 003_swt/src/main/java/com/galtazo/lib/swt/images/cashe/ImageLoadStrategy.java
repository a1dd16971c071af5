/*
 * Supplies an Image for a given string key.
 */
package com.galtazo.lib.swt.images.cashe;

import org.eclipse.swt.graphics.Image;

public interface ImageLoadStrategy {
public Image loadImage(String key);
}
