/*
 * Declares an empty model type with no fields or methods.
 */
package com.brasavia.presentation.modules.main.models;

public class MessageModel {
}
