/*
 * A named group of images with a count and a date, set directly.
 */
package com.brasavia.presentation.common.emulatewechat.models;

import java.util.List;

public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
	public Long date;
}
