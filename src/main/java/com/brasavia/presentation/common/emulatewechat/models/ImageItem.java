/*
 * One image's id, paths, name, date and selection flag, usable with Java serialization.
 */
package com.brasavia.presentation.common.emulatewechat.models;

import java.io.Serializable;

public class ImageItem implements Serializable {
	public String imageId;

	public String thumbnailPath;

	public String imagePath;

	public String name;

	public long date;

	public boolean isSelected = false;
}
