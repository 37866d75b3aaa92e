package com.brasavia.data.base;

/**
 * Base of the response beans that feed the tree list (a chapter and its resources in
 * CourseContentBean); the tree items hold them as their data.
 */
public class BaseItemData {
}
