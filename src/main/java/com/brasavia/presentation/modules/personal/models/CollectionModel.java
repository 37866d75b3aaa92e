package com.brasavia.presentation.modules.personal.models;

/**
 * 我的收藏
 */

public class CollectionModel {

}
