/*
 * Empty class with no fields or methods, so it holds no state.
 */
package com.brasavia.presentation.modules.personal.models;

public class CourseModel {

}
