package com.brasavia.presentation.common.rxevents;

/**
 * description：搜索指示器点击
 */
public class SearchIndicatorClickEvent {
}
