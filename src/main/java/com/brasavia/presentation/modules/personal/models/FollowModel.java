package com.brasavia.presentation.modules.personal.models;

/**
 * 我关注的
 */

public class FollowModel {

}
